// Stand-in for the maker's SDK request headers: the headers every request of the SDK carries.
package com.syvitia.sdk.service.request;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class IGGDefaultRequestHeaders {
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("X-Device-Model", Build.MODEL);
        return headers;
    }
}

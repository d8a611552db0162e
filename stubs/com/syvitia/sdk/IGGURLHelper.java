// Stand-in for the maker's address helper: the base address is the system property igg.api.base, so
// runs point it at a server on this machine.
package com.syvitia.sdk;

public class IGGURLHelper {
    public static String getWeChatAPI(String path) {
        return System.getProperty("igg.api.base", "http://127.0.0.1:8930") + path;
    }
}

// Stand-in for the maker's SDK request service: a plain HTTP GET, answered on the main thread.
package com.syvitia.sdk.service.request;

import android.os.Handler;
import android.os.Looper;

import com.syvitia.sdk.error.IGGException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class IGGService {
    public interface CGIRequestListener {
        void onCGIRequestFinished(IGGException error, JSONObject responseData, String rawData);
    }

    /**
     * GETs url with params as its query. Error codes: "4000" when nothing answers, "5000" for a
     * status other than 200, "5001" for a body that is not a JSON object.
     */
    public void CGIGetRequest(final String url, final Map<String, String> params,
                              final IGGDefaultRequestHeaders headers, final CGIRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IGGException error = IGGException.noneException();
                JSONObject responseData = null;
                String rawData = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + query(params)).openConnection();
                    for (Map.Entry<String, String> header : headers.getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    int status = connection.getResponseCode();
                    InputStream body = status == 200 ? connection.getInputStream() : connection.getErrorStream();
                    rawData = body == null ? "" : new String(body.readAllBytes(), StandardCharsets.UTF_8);
                    if (status != 200) {
                        error = IGGException.exception("5000");
                    } else {
                        responseData = new JSONObject(rawData);
                    }
                } catch (IOException e) {
                    error = IGGException.exception("4000");
                } catch (JSONException e) {
                    error = IGGException.exception("5001");
                }
                final IGGException finalError = error;
                final JSONObject finalData = responseData;
                final String finalRaw = rawData;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCGIRequestFinished(finalError, finalData, finalRaw);
                    }
                });
            }
        }).start();
    }

    private static String query(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return query.toString();
    }
}

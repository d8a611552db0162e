/*
 * Requests an IM authorization code for a game account and reports the outcome through
 * IGGIMAuthCodeListener. The listener gets either the auth code with a none exception, or a null
 * code with an error. Request failures are remapped into permission error codes by
 * mapToPermissionException. A successful response that lacks auth_code becomes an error built from
 * the server's underlying code.
 */
package com.syvitia.sdk.wegamers;

import android.util.Log;

import com.syvitia.sdk.IGGURLHelper;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.sdk.error.utils.IGGExceptionUtils;
import com.syvitia.sdk.service.request.IGGDefaultRequestHeaders;
import com.syvitia.sdk.service.request.IGGService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IGGIMAuthPermission
{
    private final static String TAG = "IGGIMAuthPermission";

    public interface IGGIMAuthCodeListener{
        void onGetAuthCodeFinished(IGGException error, String authCode);
    }

    /**
     * Sends the four values as parameters of a GET to the permission request path; the listener is
     * called once, from the request callback.
     */
    public void getIMAuthCode(final String gamecode, final String iggID, final String accessKey, final String appID, final IGGIMAuthCodeListener listener)
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_id", appID);
        params.put("game_id", gamecode);
        params.put("igg_id", iggID);
        params.put("access_key", accessKey);
        new IGGService().CGIGetRequest(IGGURLHelper.getWeChatAPI("/permission/request"), params, new IGGDefaultRequestHeaders(), new IGGService.CGIRequestListener() {
            @Override
            public void onCGIRequestFinished(IGGException error, JSONObject responseData, String rawData) {
                if (error.isOccurred()) {
                    Log.w(TAG, "getIMAuthCode request failed: " + rawData);
                    listener.onGetAuthCodeFinished(mapToPermissionException(error), null);
                }else {
                    Log.w(TAG, "getIMAuthCode request: " + rawData);
                    try{
                        // isNull is true both when auth_code is absent and when it is JSON null,
                        // so either case falls through to the underlying error.
                        if (!responseData.isNull("auth_code")) {
                            String authCode = responseData.getString("auth_code");
                            listener.onGetAuthCodeFinished(IGGException.noneException(), authCode);
                        }else{
                            JSONObject underlying = responseData.getJSONObject("underlying");
                            String code = underlying.getString("code");
                            // The message value is dropped, but a missing message still throws
                            // JSONException and lands in the catch below.
                            underlying.getString("message");
                            // The server's code string must parse as an int and becomes the third
                            // argument of error 300104.
                            listener.onGetAuthCodeFinished(IGGExceptionUtils.instantiatedIGGException("300104","10",Integer.parseInt(code)), null);
                        }
                    }catch (JSONException e) {
                        Log.w(TAG, "getIMAuthCode JSONException: " + e.getMessage());
                        // A response that lacks the underlying object, its code or its message
                        // ends here as error 300103 with 301.
                        listener.onGetAuthCodeFinished(IGGExceptionUtils.instantiatedIGGException("300103","20",301), null);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Wraps the original code in an underlying exception and picks an outer code by its number.
     * Example: "5001" maps to 300103 with 20, "6000" to 300102 with 32, and anything else to
     * 300101 with 10.
     */
    private IGGException mapToPermissionException(IGGException origin){
        IGGException underlying = IGGException.exception(origin.getCode());
        int code = 0;
        try {
            // A non-numeric code leaves code at 0, which selects the default mapping.
            code = Integer.parseInt(origin.getCode());
        }catch(Exception e) {
            e.printStackTrace();
        }
        switch (code) {
            case 4000:
            case 6000:
                origin = IGGException.exception("300102", "32")
                        .underlyingException(underlying);
                break;
            case 5000:
            case 5001:
                origin = IGGException.exception("300103", "20")
                        .underlyingException(underlying);
                break;
            default:
                origin = IGGException.exception("300101","10")
                        .underlyingException(underlying);
        }
        return origin;
    }
}

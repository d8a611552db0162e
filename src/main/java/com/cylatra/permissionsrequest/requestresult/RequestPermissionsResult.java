/*
 * Decides whether a runtime permission request succeeded from the grant codes Android passes back.
 * getInstance hands out one shared instance, which the channel adapter uses when a permission
 * answer arrives.
 */
package com.cylatra.permissionsrequest.requestresult;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

/**
 * 文件名：RequestPermissionsResult
 * 功    能：请求权限结果判断逻辑
 */

public class RequestPermissionsResult implements IRequestPermissionsResult {
    private static RequestPermissionsResult requestPermissionsResult;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static RequestPermissionsResult getInstance() {
        if (requestPermissionsResult == null) {
            requestPermissionsResult = new RequestPermissionsResult();
        }
        return requestPermissionsResult;
    }

    /**
     * True only when every answer is PERMISSION_GRANTED. An empty answer, as when the request was
     * cancelled, is not.
     */
    @Override
    public boolean doRequestPermissionsResult(Activity activity, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // Only grantResults decides the answer; activity and permissions are not read. For
        // example, {GRANTED, DENIED} returns false at the second entry.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Requests Android runtime permissions through a lazily created shared instance. Below API 23,
 * requestPermissions does nothing; otherwise it asks CheckPermission which permissions are missing
 * and passes only those to ActivityCompat. A true result means nothing is pending. False means a
 * system dialog was started, and the outcome arrives later in the activity's permission-result
 * callback under the same requestCode.
 */
package com.cylatra.permissionsrequest.request;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * 文件名：RequestPermissions
 * 功    能：请求权限逻辑
 */

public class RequestPermissions implements IRequestPermissions {
    private static RequestPermissions requestPermissions;

    public static RequestPermissions getInstance() {
        if (requestPermissions == null) {
            requestPermissions = new RequestPermissions();
        }
        return requestPermissions;
    }

    @Override
    public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Runtime grants exist only from API 23 (Android 6.0); earlier versions grant at install,
        // so true is returned without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 6.0才用动态权限
            return true;
        }

        return requestNeedPermission(activity, permissions, requestCode);
    }

    /**
     * 请求一组权限
     */
    private boolean requestAllPermission(Activity activity, String[] permissions, int requestCode) {
        // 是否授权全部权限
        if (CheckPermission.checkPermissionAllGranted(activity, permissions)) {
            return true;
        }

        // 请求权限
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    private boolean requestNeedPermission(Activity activity, String[] permissions, int requestCode) {
        List<String> needRequestArr = CheckPermission.checkPermissionDenied(activity, permissions);
        if (needRequestArr.size() == 0) {
            return true;
        }

        // 请求所有被拒绝了的权限
        ActivityCompat.requestPermissions(activity, needRequestArr.toArray(new String[needRequestArr.size()]), requestCode);
        return false;
    }
}

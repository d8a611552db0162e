/*
 * Checks runtime permission grants through ContextCompat. One method answers whether every listed
 * permission is granted; the other returns the ones still ungranted so RequestPermissions can
 * request only those.
 */
package com.cylatra.permissionsrequest.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名：CheckPermission
 * 功    能：权限判断逻辑
 */

public class CheckPermission {
    /**
     * 检查申请的权限是否都已经授权
     */
    public static boolean checkPermissionAllGranted(Context activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first ungranted permission. An empty array never enters the loop, so
            // the method reports true.
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查申请的权限是否已被拒绝
     */
    public static List<String> checkPermissionDenied(Context activity, String[] permissions) {
        List<String> needRequestArr = new ArrayList<String>();
        // Keeps input order and any duplicates. An empty result means nothing needs requesting.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestArr.add(permission);
            }
        }
        return needRequestArr;
    }
}

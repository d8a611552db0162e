package com.cylatra.permissionsrequest.request;

import android.app.Activity;

/**
 * 文件名：IRequestPermissions
 * 功    能：请求权限操作接口
 */

public interface IRequestPermissions {

    /**
     * 请求一组权限
     */
    boolean requestPermissions(Activity activity, String[] permissions, int requestCode);
}

package com.cylatra.permissionsrequest.requestresult;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * 文件名：IRequestPermissionsResult
 * 功    能：请求权限操作结果接口
 */

public interface IRequestPermissionsResult {

    /**
     * 处理请求回来的权限结果
     */
    boolean doRequestPermissionsResult(Activity activity, @NonNull String[] permissions, @NonNull int[] grantResults);
}

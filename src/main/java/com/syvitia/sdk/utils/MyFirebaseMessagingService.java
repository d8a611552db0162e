/*
 * Gives the push base service a message handler whose notifications use the shared library's
 * app_name string as the title and the game's app_icon drawable as the icon, while building the
 * notification itself is left to the parent handler.
 */
package com.syvitia.sdk.utils;

import android.content.Context;

import com.syvitia.common.lib.R;
import com.syvitia.sdk.push.IGGFCMMessagingService;
import com.syvitia.sdk.push.IGGPushMessageHandler;

public class MyFirebaseMessagingService extends IGGFCMMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * @description CN: 自定义通知栏消息处理
     *               EN: Custom notification processing.
     * @return IGGPushMessageHandler
     */
    @Override
    protected IGGPushMessageHandler getIGGPushMessageHandler() {
        // A new handler is built on each call, bound to the application context rather than the
        // service.
        return new IGGPushMessageHandler(getApplicationContext()) {
            @Override
            protected String notificationTitle() {
                // The title comes from com.syvitia.common.lib.R, while the icon below comes from the
                // game's own R class.
                return MyFirebaseMessagingService.this.getApplicationContext().getString(R.string.app_name);
            }

            @Override
            protected boolean generateNotification(Context context, String title, String content, String messageBody, Class<?> resultClz) {
                // Passes every argument through unchanged, so the default notification building
                // applies.
                return super.generateNotification(context, title, content, messageBody, resultClz);
            }

            @Override
            protected int notificationIcon() {
                return com.syvitia.android.gloriouscentury.R.drawable.app_icon;
            }
        };
    }
}

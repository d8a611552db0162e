// Stand-in for the maker's push service: a push arrives as the MESSAGING_EVENT intent, with its
// text in the extras "content" and "message", and goes to the push message handler.
package com.syvitia.sdk.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class IGGFCMMessagingService extends Service {
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    protected abstract IGGPushMessageHandler getIGGPushMessageHandler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && MESSAGING_EVENT.equals(intent.getAction())) {
            getIGGPushMessageHandler().handle(intent.getStringExtra("content"), intent.getStringExtra("message"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Helpers that bridge Android and the Unity player. sendMsgToUnity logs a message and delivers it
 * to the "OnGameSDKCallback" method of the "GameManager" object. ShowExitGame builds a
 * confirmation dialog for quitting, and getString reads a resource string from a Context.
 */
package com.cylatra.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.syvitia.android.gloriouscentury.R;
import com.unity3d.player.UnityPlayer;

public class Utils {
    public static void sendMsgToUnity(String stMsg){
        Log.e("MegSendToUnity", stMsg);
        UnityPlayer.UnitySendMessage("GameManager", "OnGameSDKCallback",stMsg);
    }

    public static void ShowExitGame(Activity activity){
        // The dialog is built on UnityPlayer.currentActivity while its texts come from the
        // activity argument, so both must be available.
        AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
        AlertDialog exitGame = builder.create();

        exitGame.setButton(AlertDialog.BUTTON_POSITIVE,getString(activity,R.string.IC_OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finishing the activity and then calling System.exit(0) ends the whole process,
                // not just the screen.
                UnityPlayer.currentActivity.finish();
                System.exit(0);
            }
        }) ;
        // Cancel sits in the neutral button slot and only dismisses the dialog.
        exitGame.setButton(AlertDialog.BUTTON_NEUTRAL,getString(activity,R.string.IC_CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        TextView titleView = new TextView(UnityPlayer.currentActivity);
        titleView.setText(getString(activity,R.string.IC_EXIT_TITLE));
        titleView.setPadding(10, 10, 10, 10);// 设置内边距
        titleView.setGravity(Gravity.CENTER);// 居中
        titleView.setTextSize(18);// 字体大小

        //设置内容
        TextView msgView = new TextView(UnityPlayer.currentActivity);
        msgView.setText(getString(activity,R.string.IC_EXIT_CONTENT));
        msgView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        msgView.setPadding(10, 20, 10, 20);// 设置内边距
        msgView.setGravity(Gravity.CENTER);// 居中
        msgView.setTextSize(20);// 字体大小

        exitGame.setCustomTitle(titleView);
        exitGame.setView(msgView);
        exitGame.show();

        // getButton returns the buttons only after show() has created the dialog, so these size
        // changes must stay after the show call.
        Button btnOK = exitGame.getButton(AlertDialog.BUTTON_POSITIVE);
        btnOK.setTextSize(20) ;

        Button btnCancel = exitGame.getButton(AlertDialog.BUTTON_NEUTRAL);
        btnCancel.setTextSize(20) ;

    }

    /**
     * 根据id获取字符串
     */
    public static String getString(Context c, int id) {
        return c.getResources().getString(id);
    }
}

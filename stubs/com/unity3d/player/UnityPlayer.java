// Stand-in for Unity's UnityPlayer: the engine that hosts the game is not part of this project.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Prints one line with the receiving object, its method and the message, so a run shows what
     * the game receives.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + methodName + " " + message);
    }
}

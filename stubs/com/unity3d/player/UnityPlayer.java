package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's UnityPlayer: the engine is not rebuilt here. It logs each message that the
 * plugin sends to a Unity object, under the tag "UnityPlayer", so the example and tests can see it.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; Unity's own delivers the message to the named object's method.
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}

package com.unity3d.player;

import android.util.Log;

/** Stand-in for the Unity engine: what the game would receive is written to the log, tag "Unity". */
public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}

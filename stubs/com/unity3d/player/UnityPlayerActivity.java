package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's activity: the engine can't be had here, so a plain Activity. */
public class UnityPlayerActivity extends Activity {
}

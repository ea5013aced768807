package com.bridetra.platform;

import android.content.pm.ActivityInfo;

/** Stand-in for the sign-in and payment platform's settings (see DkPlatform), which reads none of them. */
public class DkPlatformSettings {

	public static final int SCREEN_ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

	public enum GameCategory {
		SINGLE_Game, ONLINE_Game
	}

	public void setGameCategory(GameCategory gameCategory) {
	}

	public void setmAppid(String appId) {
	}

	public void setmAppkey(String appKey) {
	}

	public void setmApp_secret(String appSecret) {
	}
}

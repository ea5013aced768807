package com.bridetra.platform;

import android.content.pm.ActivityInfo;

/** Stand-in for the sign-in and payment platform's settings (see DkPlatform). */
public class DkPlatformSettings {

	public static final int SCREEN_ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

	public enum GameCategory {
		SINGLE_Game, ONLINE_Game
	}

	GameCategory gameCategory;
	String appId, appKey, appSecret;

	public void setGameCategory(GameCategory gameCategory) {
		this.gameCategory = gameCategory;
	}

	public void setmAppid(String appId) {
		this.appId = appId;
	}

	public void setmAppkey(String appKey) {
		this.appKey = appKey;
	}

	public void setmApp_secret(String appSecret) {
		this.appSecret = appSecret;
	}
}

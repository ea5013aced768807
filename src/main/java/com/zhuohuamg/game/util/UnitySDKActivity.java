package com.zhuohuamg.game.util;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's activity as Unity sees it: the game calls the abstract methods, and the platform's
 * answers go back to the game object GAME_OBJECT.
 */
public abstract class UnitySDKActivity extends UnityPlayerActivity {

	public static final String GAME_OBJECT = "SDKManager";

	public abstract void Init(String Params);

	public abstract void StartLogin();

	public abstract void Logout();

	public abstract void StartPay(int PriceRMB, String merchId, String strPayParams);

	public abstract void Exit();

	public void UnitySend(String method, String message) {
		// All answers go to GAME_OBJECT, so the game needs an object by that name.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message);
	}

	/**
	 * Writes name into the caller's object, replacing any earlier "name".
	 */
	public void SendLoginSuccess(String name, JSONObject obj) throws JSONException {
		obj.put("name", name);
		UnitySend("LoginSuccess", obj.toString());
	}
}

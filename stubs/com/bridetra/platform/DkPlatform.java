package com.bridetra.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the sign-in and payment platform, which can't be had here. It keeps the context and
 * the logout listener, answers a login through its listener, logs a charge and answers it unpaid.
 * The app ships placeholder credentials, so a login fails unless a test calls answerLogin.
 */
public class DkPlatform {

	private static final DkPlatform INSTANCE = new DkPlatform();

	private Context applicationContext;
	private DkProCallbackListener.OnUserLogoutLister logoutListener;
	private int loginAnswer = -1;
	private String answerUid, answerSessionId, loginUid, sessionId;

	public static DkPlatform getInstance() {
		return INSTANCE;
	}

	public void init(Context context, DkPlatformSettings settings) {
		applicationContext = context.getApplicationContext();
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public void dkSetScreenOrientation(int screenOrientation) {
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		logoutListener = listener;
	}

	/** For tests only: the code, uid and session that the next logins answer. */
	public void answerLogin(int responseCode, String uid, String session) {
		loginAnswer = responseCode;
		answerUid = uid;
		answerSessionId = session;
	}

	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
		if (loginAnswer == 1021) {
			loginUid = answerUid;
			sessionId = answerSessionId;
		}
		listener.onLoginProcess(loginAnswer);
	}

	public String dkGetLoginUid() {
		return loginUid;
	}

	public String dkGetSessionId() {
		return sessionId;
	}

	public void dkWipeUserLoginInfo() {
		loginUid = null;
		sessionId = null;
	}

	/** The account screen: the player logs out there. */
	public void dkAccountManager(Activity activity) {
		dkWipeUserLoginInfo();
		if (logoutListener != null) {
			logoutListener.onUserLogout();
		}
	}

	public void dkUniPayForCoin(Activity activity, int gameCategory, String coinName, String orderId, int amount,
			String description, DkProCallbackListener.OnExitChargeCenterListener listener) {
		Log.i("DkPlatform", "charge order " + orderId + ": " + amount + " " + coinName);
		listener.doOrderCheck(false, orderId);
	}
}

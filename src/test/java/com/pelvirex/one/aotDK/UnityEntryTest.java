/*
 * Drives UnityEntry as the game would and checks what reaches the game through the log tag Unity,
 * the latest toast, and DkPlatform's charge log. Every test starts from launch(), which
 * NetworkHelperTest also uses to get a running app.
 */
package com.pelvirex.one.aotDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bridetra.platform.DkPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityEntryTest {

	/** Starts the app as Android does, from its launcher intent. */
	public static UnityEntry launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (UnityEntry) Robolectric.buildActivity(activity, intent).setup().get();
	}

	/**
	 * fromEnd 0 is the tag's latest message, and 1 is the one before it.
	 */
	private static String lastLog(String tag, int fromEnd) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1 - fromEnd).msg;
	}

	@Test
	public void launchInitialisesThePlatform() throws Exception {
		launch();
		assertSame(RuntimeEnvironment.getApplication(), DkPlatform.getInstance().getApplicationContext());
	}

	@Test
	public void loginAnswersEachOutcomeAndResumesTheGame() throws Exception {
		UnityEntry entry = launch();
		entry.StartLogin();
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertEquals("SDKManager.OnResume()", lastLog("Unity", 0));

		// Code 1021 makes dkLogin keep u7 and s9. LoginSuccess is then second to last, because
		// OnResume follows it.
		DkPlatform.getInstance().answerLogin(1021, "u7", "s9");
		entry.StartLogin();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("SDKManager.LoginSuccess({\"uid\":\"u7\",\"sid\":\"s9\",\"name\":\"多酷玩家\"})", lastLog("Unity", 1));
		assertEquals("SDKManager.OnResume()", lastLog("Unity", 0));

		// dkLogin leaves the uid untouched on 1106, so the null uid asserted below needs the
		// entry's cancel path to wipe the u7 kept earlier.
		DkPlatform.getInstance().answerLogin(1106, null, null);
		entry.StartLogin();
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
		assertNull(DkPlatform.getInstance().dkGetLoginUid());
		assertEquals("SDKManager.OnResume()", lastLog("Unity", 0));
	}

	@Test
	public void payChargesThePriceForTheOrder() throws Exception {
		launch().StartPay(6, "order-42", "unused");
		assertEquals("charge order order-42: 6 钻石", lastLog("DkPlatform", 0));
	}

	@Test
	public void logoutInTheAccountScreenReachesTheGame() throws Exception {
		// dkAccountManager wipes the login and calls the logout listener, so Logout reaches the
		// game only if launch registered one.
		launch().AccountManager();
		assertEquals("SDKManager.Logout()", lastLog("Unity", 0));
	}
}

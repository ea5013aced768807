package com.pelvirex.one.aotDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app from its launcher intent, then calls it as the Unity game would and
 * prints each message that the game receives (tag Unity), each charge and each toast.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

	@Test
	public void playAsTheGame() throws Exception {
		// Set before the launch, so messages sent while the app starts are printed too.
		ShadowLog.stream = System.out;
		UnityEntry entry = UnityEntryTest.launch();
		entry.StartLogin();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		entry.StartPay(6, "order-1", "");
		entry.AccountManager();
	}
}

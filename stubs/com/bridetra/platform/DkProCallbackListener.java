package com.bridetra.platform;

/** Stand-in for the sign-in and payment platform's listener types (see DkPlatform). */
public class DkProCallbackListener {

	public interface OnUserLogoutLister {
		void onUserLogout();
	}

	public interface OnLoginProcessListener {
		void onLoginProcess(int responseCode);
	}

	public interface OnExitChargeCenterListener {
		void doOrderCheck(boolean isPaySuccess, String orderId);
	}
}

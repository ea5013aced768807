/*
 * Works out whether the current connection needs an HTTP proxy and which host and port to use. The
 * constructor reads the preferred APN row from the telephony provider for non-Wi-Fi networks. If
 * that query throws SecurityException, it falls back to matching the active network's extra info.
 * Both paths write the same useProxy, proxyHost and proxyPort fields that the getters expose.
 * getNetworkType reruns the active-network check on each call and maps Wi-Fi, proxied and direct
 * to "3", "2" and "1".
 */
package com.bridetra.platform.network;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.bridetra.platform.DkPlatform;

public class NetworkHelper {

	public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

	private static final Context CONTEXT;

	static {
		// Captured once during class loading, so whatever context the platform singleton returns
		// at that moment is used by every method, static or not, for the life of the process.
		CONTEXT = DkPlatform.getInstance().getApplicationContext();
	}

	/**
	 * Starts false, and host and port start null; the setters below only overwrite them when a
	 * rule matches, so unmatched cases keep earlier values.
	 */
	private boolean useProxy;

	private String proxyPort;

	private String proxyHost;

	private String apnName;

	public NetworkHelper() {
		try {
			initFromActiveNetwork();
		} catch (SecurityException e) {
			// Reading the APN table is not permitted, fall back to the active network info
			updateFromActiveNetwork();
		}
	}

	/**
	 * Only the first row is read. A null cursor or an empty result leaves all fields untouched.
	 */
	private void loadApnFromProvider() {

		Cursor apn = CONTEXT.getContentResolver().query(PREFERRED_APN_URI, new String[] { "_id", "apn", "proxy", "port" }, null,
				null, null);
		if (apn != null) {
			if (apn.moveToFirst()) {
				int apnIndex = apn.getColumnIndex("apn");
				int proxyIndex = apn.getColumnIndex("proxy");
				int portIndex = apn.getColumnIndex("port");

				apnName = apn.getString(apnIndex);
				proxyHost = apn.getString(proxyIndex);
				proxyPort = apn.getString(portIndex);

				if (proxyHost != null && proxyHost.length() > 0) {
					if ("10.0.0.172".equals(proxyHost.trim())) {
						useProxy = true;
						proxyPort = "80";
					} else if ("10.0.0.200".equals(proxyHost.trim())) {
						useProxy = true;
						proxyPort = "80";
					} else {
						useProxy = false;
					}
				} else {

					if (apnName != null) {
						String upperApnName = apnName.toUpperCase();

						if (upperApnName.equals("CMWAP") || // 中国移动
								upperApnName.equals("UNIWAP") || // 联通
								upperApnName.equals("3GWAP")) {// 3G网络
													// 需要WAP代理的连接

							useProxy = true;
							proxyHost = "10.0.0.172";
							proxyPort = "80";

						} else if (upperApnName.equals("CTWAP")) {// 电信
							useProxy = true;
							proxyHost = "10.0.0.200";
							proxyPort = "80";
						}
					} else {
						// apn is a null
						useProxy = false;
					}
				}
			}
			apn.close();
		}
	}

	/**
	 * 获取当前网络状态信息。
	 */
	public void updateFromActiveNetwork() {
		// Returns early, keeping previous values, when there is no connectivity service or no
		// active network; types other than WIFI and MOBILE also change nothing.
		final ConnectivityManager connMgr = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connMgr == null) {
			return;
		}

		final NetworkInfo info = connMgr.getActiveNetworkInfo();

		if (info == null) {
			return;
		}

		String typename = info.getTypeName();

		if (typename.equalsIgnoreCase("WIFI")) {
			useProxy = false;
		} else if (typename.equalsIgnoreCase("MOBILE")) {
			String extraInfo = info.getExtraInfo();
			// Matching here is case-sensitive, so "CMWAP" fails the "wap" test and ends with
			// useProxy false. Only useProxy is reset, and any earlier host and port remain.
			if (extraInfo != null && extraInfo.indexOf("wap") > -1) {
				if (extraInfo.equals("cmwap") || // 中国移动
						extraInfo.equals("uniwap") || // 联通
						extraInfo.equals("3gwap")) {// 3G网络
					// 需要WAP代理的连接
					useProxy = true;
					proxyHost = "10.0.0.172";
					proxyPort = "80";
				} else if (extraInfo.equals("ctwap")) {// 电信

					useProxy = true;
					proxyHost = "10.0.0.200";
					proxyPort = "80";
				} else {

					useProxy = false;
				}
			} else {

				useProxy = false;
			}
		}
	}

	private void initFromActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) CONTEXT.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();

		if (info != null) {
			String type = info.getTypeName().toLowerCase();

			if ("wifi".equals(type)) {
				useProxy = false;
			} else {
				// Every non-Wi-Fi type goes to the APN table, and no active network leaves the
				// defaults.
				loadApnFromProvider();
			}
		}
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) CONTEXT.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		// Also true while a connection is still being set up.
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean isWifi() {
		ConnectivityManager cm = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public boolean isUseProxy() {
		return useProxy;
	}

	public String getProxyHost() {
		return proxyHost;
	}

	public String getProxyPort() {
		return proxyPort;
	}

	public String getNetworkType() {
		String networkType = "1";

		if (isWifi()) {
			networkType = "3";
		} else {
			// Refreshes this instance's proxy fields as a side effect; if no active network is
			// readable, the stored flag from an earlier check decides between "2" and "1".
			updateFromActiveNetwork();
			if (isUseProxy()) {
				networkType = "2";
			} else {
				networkType = "1";
			}
		}
		return networkType;
	}
}

/*
 * Checks NetworkHelper's proxy choice, network type and availability under Robolectric, using a
 * shadowed active network and a telephony provider that serves one preferred-APN row. Each test
 * sets the network with network(), then the row with proxyWith(), which builds a new NetworkHelper
 * after the row is in place. The apnRow field is shared between proxyWith and the provider's
 * query.
 */
package com.bridetra.platform.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.pelvirex.one.aotDK.UnityEntryTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {

	/** The preferred-APN row (apn, proxy, port) that the telephony provider gives; null throws SecurityException. */
	private String[] apnRow;
	private ConnectivityManager connectivity;

	@Before
	public void launchWithTelephonyProvider() throws Exception {
		UnityEntryTest.launch();
		// launch() runs first because the test reads NetworkHelper's static CONTEXT and calls
		// getSystemService on it, so the ConnectivityManager shadowed below comes from the context
		// NetworkHelper holds.
		Context context = ReflectionHelpers.getStaticField(NetworkHelper.class, "CONTEXT");
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Queries on the telephony authority get one row: id 1, then apn, proxy and port.
		// MatrixCursor.addRow throws unless the caller's projection has exactly four columns.
		ShadowContentResolver.registerProviderInternal("telephony", new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				if (apnRow == null) {
					throw new SecurityException("no permission to read APNs");
				}
				MatrixCursor cursor = new MatrixCursor(projection);
				cursor.addRow(new Object[] { 1, apnRow[0], apnRow[1], apnRow[2] });
				return cursor;
			}

			@Override public boolean onCreate() { return true; }
			@Override public String getType(Uri uri) { return null; }
			@Override public Uri insert(Uri uri, ContentValues values) { return null; }
			@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
			@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
		});
	}

	private void network(int type, String typeName, String extraInfo) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
		// ShadowNetworkInfo.newInstance takes no type name, so the field is set directly.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		shadowOf(info).setExtraInfo(extraInfo);
		shadowOf(connectivity).setActiveNetworkInfo(info);
	}

	private String proxyWith(String... row) {
		apnRow = row;
		NetworkHelper helper = new NetworkHelper();
		return helper.isUseProxy() ? helper.getProxyHost() + ":" + helper.getProxyPort() : "none";
	}

	@Test
	public void wifiNeedsNoProxy() {
		network(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		assertEquals("none", proxyWith("cmwap", "10.0.0.172", "80"));
	}

	@Test
	public void mobileProxyComesFromTheApnRowsHostElseItsName() {
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", null);
		assertEquals("10.0.0.172:80", proxyWith("internet", "10.0.0.172", "8080"));
		assertEquals("10.0.0.200:80", proxyWith("internet", "10.0.0.200", null));
		assertEquals("none", proxyWith("cmwap", "192.168.1.1", "80"));

		assertEquals("10.0.0.172:80", proxyWith("cmwap", null, null));
		assertEquals("10.0.0.172:80", proxyWith("UniWap", "", "8080"));
		assertEquals("10.0.0.172:80", proxyWith("3GWAP", null, null));
		assertEquals("10.0.0.200:80", proxyWith("ctwap", null, null));
		assertEquals("none", proxyWith("cmnet", null, null));
	}

	@Test
	public void deniedApnTableFallsBackToTheNetworksExtraInfo() {
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "ctwap");
		assertEquals("10.0.0.200:80", proxyWith((String[]) null));
	}

	@Test
	public void networkTypeIsWifiWapOrOther() {
		network(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		NetworkHelper helper = new NetworkHelper();
		// One helper is reused: WIFI gives 3, MOBILE with uniwap gives 2, and MOBILE with 3gnet
		// gives 1, so the type is read again on each call.
		assertEquals("3", helper.getNetworkType());
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "uniwap");
		assertEquals("2", helper.getNetworkType());
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", "3gnet");
		assertEquals("1", helper.getNetworkType());
	}

	@Test
	public void availabilityAndWifiFollowTheActiveNetwork() {
		network(ConnectivityManager.TYPE_WIFI, "WIFI", null);
		assertTrue(NetworkHelper.isNetworkAvailable());
		assertTrue(NetworkHelper.isWifi());
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", null);
		assertTrue(NetworkHelper.isNetworkAvailable());
		assertFalse(NetworkHelper.isWifi());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(NetworkHelper.isNetworkAvailable());
		assertFalse(NetworkHelper.isWifi());
	}
}

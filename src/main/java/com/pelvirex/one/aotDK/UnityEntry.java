/*
 * Bridges a Unity game to the platform SDK. onCreate configures the SDK with app credentials, an
 * online game category and landscape orientation, and registers a logout listener that forwards
 * "Logout" to Unity. StartLogin clears stored login info, then opens the SDK login on the UI
 * thread and turns the result code into a toast and, on success, a uid/sid payload. StartPay opens
 * the coin purchase screen on the UI thread. Init, Logout and Exit have empty bodies.
 */
package com.pelvirex.one.aotDK;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.DkProCallbackListener;
import com.zhuohuamg.game.util.UnitySDKActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityEntry extends UnitySDKActivity {

	public static final String TAG = "Unity";
	Context mContext = null;

	static final String	APP_ID = "YOUR_APP_ID";
	static final String	APP_KEY = "YOUR_APP_KEY";
	static final String	APP_SECRET = "YOUR_APP_SECRET";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		
		DkPlatformSettings settings = new DkPlatformSettings();
		settings.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);  //游戏类别，可选参数： SINGLE_Game—单机，ONLINE_Game—网游

		settings.setmAppid(APP_ID);
		settings.setmAppkey(APP_KEY);
		settings.setmApp_secret(APP_SECRET);

		// Settings are filled in completely before init receives them; the orientation is set
		// after init.
		DkPlatform.getInstance().init(mContext, settings);
	  	DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE);	//竖屏为DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT,横屏为DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE

		DkPlatform.getInstance().dkSetOnUserLogoutListener (new DkProCallbackListener.OnUserLogoutLister() {

			@Override
			public void onUserLogout() {
				UnitySend("Logout", "");
			}
		});
		
	}

	@Override
	public void Init(String Params) {
		
	}


	@Override
	public void StartLogin() {
		// Runs on the calling thread before the UI-thread post, so the wipe always precedes
		// dkLogin.
		DkPlatform.getInstance().dkWipeUserLoginInfo();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DkPlatform.getInstance().dkLogin(
						UnityEntry.this,
						new DkProCallbackListener.OnLoginProcessListener() {
							@Override
							public void onLoginProcess(int responseCode) {

								// Only the code marked as success sends login data to Unity; the
								// cancel code and every other code show a toast only.
								switch (responseCode) {
								case 1021: // 登录成功
								{
									Toast.makeText(UnityEntry.this, "登录成功",Toast.LENGTH_LONG).show();
									JSONObject obj = new JSONObject();
									try {
										obj.put("uid", DkPlatform.getInstance().dkGetLoginUid());
										obj.put("sid", DkPlatform.getInstance().dkGetSessionId());
										// The payload has the form {"uid": ..., "sid": ...}, sent
										// with a fixed display name.
										SendLoginSuccess("多酷玩家",obj);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								    break;
								case 1106: // 取消登录
									Toast.makeText(UnityEntry.this, "取消登录",
											Toast.LENGTH_LONG).show();
									break;
								default:
									Toast.makeText(UnityEntry.this, "登录失败",
											Toast.LENGTH_LONG).show();
								}
								
								// Sent after the switch, so Unity gets "OnResume" for every result
								// code, including success and cancel.
								UnitySend("OnResume", "");
							}
				});				
			}
		});

	}



	@Override
	public void Logout() {
		
	}


	@Override
	public void StartPay(int PriceRMB, String merchId, String strPayParams)
	{
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 启动充值接口
				String tradeCoinName = "钻石";
				// The category is passed as the literal 1, and the trade name labels the purchased
				// coin.
				int gameCategory = 1;

				// merchId and PriceRMB are passed through unchanged with "none" as the extra
				// argument. The order-check callback has an empty body, so no purchase result
				// reaches Unity from here.
				DkPlatform.getInstance().dkUniPayForCoin(UnityEntry.this, gameCategory, tradeCoinName,
						merchId, PriceRMB, "none", new DkProCallbackListener.OnExitChargeCenterListener() {

							@Override
							public void doOrderCheck(boolean isPaySuccess,
									String orderId) {
							}
						});
			}
		});
	}
	
	@Override
	public void Exit() {
		
	}

	public void AccountManager() {
		// Called directly on the calling thread, unlike the login and pay calls, which are posted
		// to the UI thread.
		DkPlatform.getInstance().dkAccountManager(this);
	}


}

// Stand-in for the Baidu game SDK's sign-in service. The account the player would sign in with comes
// from the system properties bdgamesdk.uid and bdgamesdk.token; the float window is the SDK's own UI
// and is only logged; the two listeners are kept so that a run can fire them.
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class BDGameSDK {
	public static IResponse<Void> changeAccountListener;
	public static IResponse<Void> sessionInvalidListener;
	private static String uid;
	private static String token;

	public static void login(IResponse<Void> listener) {
		String id = System.getProperty("bdgamesdk.uid", "");
		if (id.isEmpty()) {
			listener.onResponse(-1, "login closed", null);
			return;
		}
		uid = id;
		token = System.getProperty("bdgamesdk.token", "");
		listener.onResponse(0, "login succeeded", null);
	}

	public static String getLoginUid() {
		return uid;
	}

	public static String getLoginAccessToken() {
		return token;
	}

	public static void logout() {
		uid = null;
		token = null;
	}

	public static void showFloatView(Activity activity) {
		Log.d("BDGameSDK", "showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		Log.d("BDGameSDK", "closeFloatView");
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sessionInvalidListener = listener;
	}
}

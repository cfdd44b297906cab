/*
 * Checks the device id taken from the Wi-Fi MAC, the phone model string, how the shop list is
 * parsed and kept, and the notification MyReceiver posts. The app is started before each test so
 * that GameInfo holds a context to reach system services through. Notification and receiver work
 * runs on the main looper, so that test drains it before reading the result.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.renvenia.sanguo.baidu.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

/** GameInfo's static calls from the game's script, and the come-back broadcast, with the app started. */
@RunWith(RobolectricTestRunner.class)
public class GameInfoTest {
	private Context context;

	@Before
	public void startApp() throws Exception {
		// GameInfo's static fields keep whatever earlier tests left, so every test starts the app
		// again and reads only the fields it has just set.
		context = AppActivityTest.start();
	}

	@Test
	public void deviceIdIsTheWifiMac() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:1a:2b:3c:4d:5e");
		// The fake address is set on the Wi-Fi service of the same context that GameInfo was
		// given.
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("02:1a:2b:3c:4d:5e", GameInfo.getWifiMac());
	}

	@Test
	public void phoneInfoIsTheModel() {
		ShadowBuild.setModel("Model X1");
		assertEquals("Model X1", GameInfo.getPhoneInfoStr());
	}

	@Test
	public void shopListKeepsOnlyJsonObjects() {
		String items = "{\"gold100\":\"6.00\",\"gold500\":\"30.00\"}";
		// The input string comes back unchanged; because it is a JSON object, it is also kept as
		// shopListJson, and the currency is kept in cur.
		assertEquals(items, GameInfo.shopitemInfo(items, "CNY"));
		JSONObject kept = GameInfo.shopListJson;
		assertEquals("30.00", kept.optString("gold500"));
		assertEquals(2, kept.length());
		assertEquals("CNY", GameInfo.cur);

		// An array is not an object: it is still returned as is, but the earlier shopListJson
		// stays, the very same instance.
		assertEquals("[1,2]", GameInfo.shopitemInfo("[1,2]", "USD"));
		assertSame(kept, GameInfo.shopListJson);
	}

	@Test
	public void broadcastPostsTheComeBackNotification() {
		context.sendBroadcast(new Intent(context, MyReceiver.class));
		// The broadcast is delivered on the main looper, so nothing is posted until it is drained.
		ShadowLooper.idleMainLooper();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver is expected to post under notification id 1.
		Notification n = shadowOf(manager).getNotification(1);
		assertEquals("单指亦可享受激战乐趣", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("您的英雄奋勇作战，已经为您赚取了大量的金币。快回来看看吧", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
		// Only the auto-cancel bit is checked; other flags may be set as well.
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(Notification.DEFAULT_ALL, n.defaults);
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
		// Tapping the notification opens AppActivity with the extra id given as the string "0".
		assertEquals("0", open.getStringExtra("id"));
	}
}

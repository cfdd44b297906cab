/*
 * Checks what each plug-in call reports to the script, as result codes logged by the UserWrapper
 * stub, and which float view calls reach the SDK stub. Sign-in is driven by the system properties
 * that the SDK stub reads. The codes seen are 0 after a sign-in, 1 after a failed or closed one,
 * and 2 after a sign-out. SDK callbacks are triggered by calling the listeners that UserBD
 * registered at start.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.gamesdk.BDGameSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sign-in plug-in, called as the game's script would, on the instance the started app made. */
@RunWith(RobolectricTestRunner.class)
public class UserBDTest {
	private UserBD user;

	@Before
	public void startApp() throws Exception {
		AppActivityTest.start();
		// The instance onCreate made is reached through the static mAdapter, so the SDK listeners
		// fired below are the ones it registered.
		user = (UserBD) UserBD.mAdapter;
	}

	/** What happened since the last call: the results reported to the script, then the SDK's float view calls. */
	private static List<String> happened() {
		// Drains posted work first, or results sent from the main thread would be missing from the
		// logs.
		ShadowLooper.idleMainLooper();
		List<String> seen = new ArrayList<>();
		// Tag order sets the list order: script results first, then float view calls, whatever
		// order they really came in.
		for (String tag : new String[] {"UserWrapper", "BDGameSDK"}) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
				seen.add(item.msg);
			}
		}
		// Clearing means each call sees only what followed the previous one.
		ShadowLog.clear();
		return seen;
	}

	private static List<String> list(String... items) {
		return Arrays.asList(items);
	}

	private void signIn() {
		// The SDK stub signs in only when bdgamesdk.uid is non-empty; the token defaults to empty.
		System.setProperty("bdgamesdk.uid", "u42");
		System.setProperty("bdgamesdk.token", "t9");
		user.login();
	}

	@Test
	public void signInThenOutThenSignInClosed() {
		signIn();
		assertEquals(list("org.cocos2dx.javascript.UserBD 0 ", "showFloatView"), happened());
		assertTrue(user.isLogined());
		// Fields are joined by "&_": uid u42, two fixed values, token t9, then a 32-digit hex
		// value.
		assertEquals("u42&_YOUR_APP_CODE&_bdyouxi&_t9&_58746ed3f6a132cc834e12d6f819b18e", user.getSessionID());

		user.logout();
		assertEquals(list("org.cocos2dx.javascript.UserBD 2 ", "closeFloatView"), happened());
		assertFalse(user.isLogined());

		// With no uid the stub answers -1, which reaches the script as 1, and the float view is
		// not shown.
		System.clearProperty("bdgamesdk.uid");
		user.login();
		assertEquals(list("org.cocos2dx.javascript.UserBD 1 "), happened());
		assertFalse(user.isLogined());
	}

	@Test
	public void switchAccountFromTheFloatWindow() {
		signIn();
		happened();
		// Code -20 is ignored: nothing is reported and the player stays signed in.
		BDGameSDK.changeAccountListener.onResponse(-20, "", null);
		assertEquals(list(), happened());
		assertTrue(user.isLogined());
		// Code 3 sends result 1 to the script.
		BDGameSDK.changeAccountListener.onResponse(3, "", null);
		assertEquals(list("org.cocos2dx.javascript.UserBD 1 "), happened());
		// Code 0 acts like logout(): result 2, the float view is closed and the player is signed
		// out.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals(list("org.cocos2dx.javascript.UserBD 2 ", "closeFloatView"), happened());
		assertFalse(user.isLogined());
	}

	@Test
	public void sessionExpired() {
		// Only code 0 counts as an expired session; code 1 does nothing.
		BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
		assertEquals(list(), happened());
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals(list("org.cocos2dx.javascript.UserBD 2 ", "closeFloatView"), happened());
		// Besides the sign-out, the player is told by a toast.
		assertEquals("会话失效,请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAsksFirstAndCancelCloses() {
		user.exit();
		// The dialog is built by posted work, so none exists until the main looper runs.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("提示：", shadowOf(dialog).getTitle());
		assertEquals("亲！确定要退出游戏吗，O(∩_∩)O", shadowOf(dialog).getMessage());
		assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// The cancel button only closes the dialog; nothing else is checked after it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void hideToolBarClosesTheFloatView() {
		// Showing the toolbar opens no float view and reports nothing.
		user.showToolBar();
		assertEquals(list(), happened());
		user.hideToolBar();
		assertEquals(list("closeFloatView"), happened());
	}

	@Test
	public void pluginInfoAndDebugMode() {
		assertEquals("0.2.0", user.getPluginVersion());
		assertEquals("", user.getSDKVersion());
		// With debug on, getSessionID writes one line under tag UserUC; once it is off, it writes
		// none, so the count stays 1.
		user.setDebugMode(true);
		user.getSessionID();
		assertEquals(1, ShadowLog.getLogsForTag("UserUC").size());
		user.setDebugMode(false);
		user.getSessionID();
		assertEquals(1, ShadowLog.getLogsForTag("UserUC").size());
	}
}

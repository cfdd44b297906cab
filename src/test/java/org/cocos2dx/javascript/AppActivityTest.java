/*
 * Checks that launching the app leaves GameInfo holding the activity, UserBD.mAdapter set and both
 * SDK listeners registered. The other test classes call start() as their setup, so each of them
 * runs against an app that went through onCreate.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the launcher intent of the project's manifest, and the activity it names. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@SuppressWarnings("unchecked")
	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Android returns null here when the manifest declares no launcher activity for this
		// package, and the next line would then throw.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.renvenia.sanguo.baidu");
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// setup() drives create, start and resume, so onCreate has run before the activity is
		// handed back.
		return Robolectric.buildActivity(cls, launch).setup().get();
	}

	@Test
	public void startsAndCreatesTheSignInPlugin() throws Exception {
		Activity activity = start();
		assertSame(activity, GameInfo.s_context);
		assertNotNull(UserBD.mAdapter);
		assertNotNull(BDGameSDK.changeAccountListener);
		assertNotNull(BDGameSDK.sessionInvalidListener);
	}
}

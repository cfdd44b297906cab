/*
 * Starts the game: on creation, hands this activity to GameInfo, then builds a UserBD from it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameInfo.setContext(this);
		new UserBD(this);
	}
}

// Stand-in for the Cocos2d-x plug-in framework's user wrapper: where the game's script would get a
// plug-in's result, it logs the plug-in's class, the code and the message.
package org.cocos2dx.plugin;

import android.util.Log;

public class UserWrapper {
	public static void onActionResult(InterfaceUser obj, int ret, String msg) {
		Log.d("UserWrapper", obj.getClass().getName() + " " + ret + " " + msg);
	}
}

/*
 * Turns any broadcast it receives into a notification that reopens AppActivity when tapped.
 */
package org.cocos2dx.javascript;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renvenia.sanguo.baidu.R;

public class MyReceiver extends BroadcastReceiver {
	private NotificationManager manager;

	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.d("wqeqwe","eqwreewr");
		manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The incoming "id" extra is read but not kept, and the launch intent always carries "0".
		intent.getStringExtra("id");
		String id = "0";
		Intent playIntent = new Intent(context, AppActivity.class);
		playIntent.putExtra("id",id);
		// With the fixed request code 1 and FLAG_UPDATE_CURRENT, repeated broadcasts reuse one
		// PendingIntent and only refresh its extras.
		PendingIntent pIntent = PendingIntent.getActivity(context, 1, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		mBuilder.setContentTitle("单指亦可享受激战乐趣").setContentText("您的英雄奋勇作战，已经为您赚取了大量的金币。快回来看看吧").setSmallIcon(R.drawable.icon).
		setDefaults(Notification.DEFAULT_ALL).setContentIntent(pIntent).setAutoCancel(true);
		// The fixed id 1 replaces the previous notification instead of adding another one.
		manager.notify(1,mBuilder.build());
    }

}

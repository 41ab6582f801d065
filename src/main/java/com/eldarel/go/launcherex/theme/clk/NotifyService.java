/*
 * Handles the reminder broadcast by building a notification that reopens splashactivity when
 * tapped and removes itself once tapped. The builder is filled first, a channel is attached only
 * on Android 8 and later, and the notification is posted last.
 */
package com.eldarel.go.launcherex.theme.clk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Receives the reminder alarm that splashactivity schedules and posts a notification whose tap
 * opens splashactivity.
 */
public class NotifyService extends BroadcastReceiver {

	@SuppressWarnings("deprecation")
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent open = new Intent(context, splashactivity.class);
		// The tap starts the activity from outside any existing task, so it needs a new task.
		open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(context, 0, open, 0);

		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.notifytext))
				.setContentIntent(pi).setAutoCancel(true);
		// From Android 8 a notification without a channel is not shown.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The same channel id is passed on every alarm, and it must match the id given to
			// setChannelId below.
			nm.createNotificationChannel(new NotificationChannel("reminder",
					context.getString(R.string.app_name),
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("reminder");
		}
		// The fixed id 1 means a later reminder replaces an earlier one that is still shown.
		nm.notify(1, builder.build());
	}
}

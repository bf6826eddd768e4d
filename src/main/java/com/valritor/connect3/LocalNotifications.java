/*
 * Schedules, cancels and posts one-shot local notifications. setNotification puts the id, title
 * and message into a broadcast intent and sets an alarm for it; when the alarm fires, the receiver
 * hands the intent to publish, which builds and shows the notification. Cancelling rebuilds the
 * PendingIntent from the id alone, which still matches because intent extras take no part in
 * PendingIntent matching.
 */
package com.valritor.connect3;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

/**
 * One-shot reminders: an alarm per id (its PendingIntent's request code) whose broadcast reaches
 * MonkeyGame.NotificationPublisher, which posts the notification under the same id.
 */
class LocalNotifications
{
	static final String CHANNEL_ID = "reminders";
	/**
	 * FLAG_IMMUTABLE exists from API 23; below that this adds no flag.
	 */
	static final int IMMUTABLE = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;

	static Context context()
	{
		return BBAndroidGame.AndroidGame().GetActivity();
	}

	static Intent alarmIntent(Context context)
	{
		return new Intent(context, MonkeyGame.NotificationPublisher.class);
	}

	/**
	 * The last argument is not used.
	 */
	void setNotification(int id, int days, int hours, int minutes, int seconds, String title, String message, boolean flag)
	{
		Context context = context();
		Intent intent = alarmIntent(context).putExtra("id", id).putExtra("title", title).putExtra("message", message);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same id,
		// so scheduling an id again overwrites its title and message.
		PendingIntent operation = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | IMMUTABLE);
		// Multiplying by 24L makes the sum long before it can overflow int; e.g. 1 day, 2 hours, 0
		// minutes, 30 seconds gives 93,630 s, so 93,630,000 ms.
		long delayMs = (((days * 24L + hours) * 60 + minutes) * 60 + seconds) * 1000;
		AlarmManager alarms = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs, operation);
	}

	void cancelNotification(int id)
	{
		Context context = context();
		// FLAG_NO_CREATE returns null when no alarm intent exists for this id, so nothing is
		// created just to be cancelled.
		PendingIntent operation = PendingIntent.getBroadcast(context, id, alarmIntent(context), PendingIntent.FLAG_NO_CREATE | IMMUTABLE);
		if (operation != null)
		{
			((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).cancel(operation);
			operation.cancel();
		}
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}

	void removeDeliveredNotifications()
	{
		((NotificationManager)context().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/**
	 * Posts the notification an alarm carries; tapping it opens the game.
	 */
	static void publish(Context context, Intent intent)
	{
		int id = intent.getIntExtra("id", 0);
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26)
		{
			// Creating a channel whose id already exists does not add a second one, so this runs
			// on every publish.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		}
		else
		{
			builder = new Notification.Builder(context);
		}
		// The request code is the notification id, so each notification keeps its own open intent.
		PendingIntent open = PendingIntent.getActivity(context, id, new Intent(context, MonkeyGame.class), PendingIntent.FLAG_UPDATE_CURRENT | IMMUTABLE);
		builder.setSmallIcon(android.R.drawable.sym_def_app_icon)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("message"))
				.setContentIntent(open)
				.setAutoCancel(true);
		// Posting under the alarm's id replaces an earlier notification with that id, and
		// cancelNotification removes it by the same id.
		manager.notify(id, builder.build());
	}
}

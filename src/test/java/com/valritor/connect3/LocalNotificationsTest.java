/*
 * Checks that the game's local notifications go through AlarmManager. setNotification schedules an
 * alarm whose PendingIntent request code is the notification id. NotificationPublisher turns the
 * alarm's saved intent into a shown notification, and cancelNotification removes both the alarm
 * and the notification.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest
{
	/**
	 * Looks up the alarm by the request code of its PendingIntent, which the test expects to equal
	 * the notification id. Gives null when no alarm matches.
	 */
	private static ScheduledAlarm alarmFor(ShadowAlarmManager alarms, int id)
	{
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms())
			if (shadowOf(alarm.operation).getRequestCode() == id)
				return alarm;
		return null;
	}

	@Test
	public void schedulesAfterTheDelayAndCancelsById()
	{
		MonkeyGame activity = Robolectric.buildActivity(MonkeyGame.class).create().get();
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		NotificationManager notifications = activity.getSystemService(NotificationManager.class);

		long now = SystemClock.elapsedRealtime();
		bb_.g_localNotifications.setNotification(7, 1, 2, 3, 4, "Bonus", "Come back", true);
		ScheduledAlarm alarm = alarmFor(alarms, 7);
		// The arguments 1, 2, 3 and 4 act as days, hours, minutes and seconds:
		// ((1*24+2)*60+3)*60+4 = 93784 seconds. So the alarm is due 93784000 ms after now on the
		// elapsed-realtime clock.
		assertEquals(now + (((1 * 24 + 2) * 60 + 3) * 60 + 4) * 1000L, alarm.getTriggerAtMs());

		// The alarm's intent is delivered by hand here, because Robolectric's shadow AlarmManager
		// only records alarms and does not fire them.
		new MonkeyGame.NotificationPublisher().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
		Notification shown = shadowOf(notifications).getNotification(7);
		assertEquals("Bonus", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Come back", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		bb_.g_localNotifications.cancelNotification(7);
		assertNull(alarmFor(alarms, 7));
		assertNull(shadowOf(notifications).getNotification(7));
	}
}

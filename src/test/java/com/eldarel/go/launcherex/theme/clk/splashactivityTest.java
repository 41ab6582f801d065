/*
 * Drives splashactivity under Robolectric through the app's launch intent and checks what each
 * button leads to: the theme broadcast followed by the launcher or a store offer, store pages, the
 * wallpaper screen, and the first-start reminder alarm with its notification. Each start helper
 * sets up a fresh activity against the shared application. That application's shadow queues
 * started activities and broadcasts, so tests consume them in order with nextStarted and clear
 * them between rounds. The network state is fixed before each activity starts.
 */
package com.eldarel.go.launcherex.theme.clk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class splashactivityTest {

	/**
	 * Package of the launcher the theme targets; a test either installs it or leaves it absent to
	 * pick the branch.
	 */
	private static final String GO = "com.gau.go.launcherex";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Going through the launch intent also checks that the manifest makes splashactivity the
	 * launcher entry; setup runs create, start and resume.
	 */
	private splashactivity start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(splashactivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(splashactivity.class, launch).setup().get();
	}

	/**
	 * Only the offline case is forced, by removing the active network; online relies on the
	 * shadow's default, and the assert checks that AppStatus sees the chosen state.
	 */
	private splashactivity start(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!online) {
			shadowOf(cm).setActiveNetworkInfo(null);
		}
		assertEquals(online, AppStatus.getInstance(app).isOnline(app));
		return start();
	}

	/**
	 * Each call removes and returns the oldest activity start not yet read, so every click's
	 * intent is consumed once.
	 */
	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void startShowsFourButtons() {
		splashactivity a = start();
		for (int id : new int[] { R.id.set_theme_go, R.id.more, R.id.description, R.id.setWallpaper }) {
			assertTrue(a.findViewById(id).isShown());
		}
	}

	@Test
	public void applyThemeWithGoLauncher() throws Exception {
		// Installs a fake package with one activity under MAIN and LAUNCHER, so that a
		// launch-intent lookup for the package resolves to launcher.
		PackageInfo go = new PackageInfo();
		go.packageName = GO;
		go.applicationInfo = new ApplicationInfo();
		go.applicationInfo.packageName = GO;
		shadowOf(app.getPackageManager()).installPackage(go);
		ComponentName launcher = new ComponentName(GO, GO + ".Launcher");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

		// Both network states must give the same result; clearing the broadcasts each round makes
		// index 0 this round's broadcast.
		for (boolean online : new boolean[] { true, false }) {
			shadowOf(app).clearBroadcastIntents();
			start(online).findViewById(R.id.set_theme_go).performClick();
			Intent sent = shadowOf(app).getBroadcastIntents().get(0);
			assertEquals(splashactivity.ACTION_MYTHEME, sent.getAction());
			// A default of 0 makes a missing extra fail against the expected 1.
			assertEquals(1, sent.getIntExtra("type", 0));
			assertEquals("com.eldarel.go.launcherex.theme.clk", sent.getStringExtra("pkgname"));
			assertEquals(launcher, nextStarted().getComponent());
		}
	}

	@Test
	public void applyThemeWithoutGoLauncherOffersIt() {
		for (boolean online : new boolean[] { true, false }) {
			start(online).findViewById(R.id.set_theme_go).performClick();
			// The latest dialog is the one that this round's click opened.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app.getString(R.string.dialogtitle), shadowOf(dialog).getTitle());
			assertEquals(app.getString(R.string.dialogcontent), shadowOf(dialog).getMessage());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The dialog button's handling is posted to the main looper, so it must be idled
			// before the started intent is read.
			ShadowLooper.idleMainLooper();
			Intent market = nextStarted();
			assertEquals("market://details?id=" + GO, market.getDataString());
			assertEquals("com.android.vending", market.getPackage());
		}
	}

	@Test
	public void moreAndRateOpenStorePages() {
		splashactivity a = start();
		a.findViewById(R.id.more).performClick();
		assertEquals("market://search?q=pub:Example Studio", nextStarted().getDataString());
		a.findViewById(R.id.description).performClick();
		assertEquals("market://details?id=com.eldarel.go.launcherex.theme.clk", nextStarted().getDataString());
		// Without an app for store links, the taps leave the screen running.
		shadowOf(app).checkActivities(true);
		a.findViewById(R.id.more).performClick();
		a.findViewById(R.id.description).performClick();
		assertFalse(a.isFinishing());
	}

	@Test
	public void backFinishesAfterOfferWall() {
		splashactivity a = start();
		// isFinishing is read right after the call, so the finish must happen synchronously within
		// onBackPressed.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void wallpaperScreenSetsWallpaper() {
		start().findViewById(R.id.setWallpaper).performClick();
		Intent opened = nextStarted();
		assertEquals(wallpaper.class.getName(), opened.getComponent().getClassName());
		wallpaper w = Robolectric.buildActivity(wallpaper.class, opened).setup().get();
		w.findViewById(R.id.set).performClick();
		// The shadow records the resource id passed to setResource.
		assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.wallpaper));
		assertTrue(w.isFinishing());
	}

	@Test
	public void firstStartSchedulesReminderThatOpensSplash() throws Exception {
		// now is read before start; the expected trigger is now + 60000 ms with 5000 ms of
		// tolerance for setup. For example, now = 1,000,000 accepts any trigger from 1,055,000 to
		// 1,065,000.
		long now = System.currentTimeMillis();
		start();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(now + 60000, alarm.triggerAtTime, 5000);
		// getNextScheduledAlarm already removed the first alarm, so null here proves that a second
		// start schedules nothing.
		start();
		assertNull(alarms.getNextScheduledAlarm());

		// Sending the alarm's PendingIntent delivers its broadcast, and idling the looper runs
		// NotifyService.onReceive before the notification is read.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		// The auto-cancel flag means tapping the notification removes it.
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Firing the content intent must start splashactivity.
		n.contentIntent.send();
		assertEquals(splashactivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}

/*
 * Runs a launcher theme's splash screen: onCreate starts MobileCore, inflates the layout inside
 * its slider, schedules a one-time reminder on first launch and wires four buttons to onClick.
 * Applying the theme broadcasts ACTION_MYTHEME with this package name and then opens the launcher,
 * or shows a dialog that links to the launcher's store page when it is absent. When online, that
 * step waits until the offer wall confirms. The other buttons open store pages or the wallpaper
 * screen, and Back finishes only after the offer wall confirms.
 */
package com.eldarel.go.launcherex.theme.clk;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

public class splashactivity extends Activity implements View.OnClickListener,
		CallbackResponse {

	public String buton_set_theme_go = "1";
	public String buton_more = "2";
	public String buton_rate = "3";

	public String todo = "";

	public static final String ACTION_MYTHEME = "com.gau.go.launcherex.MyThemes.mythemeaction";

	/**
	 * Sent as the "pkgname" extra so the launcher knows which theme to apply; it equals APP_PNAME.
	 */
	public static String DEFAULT_THEME_PACKAGE_3_NEWER = "com.eldarel.go.launcherex.theme.clk";
	public static final String APP_PNAME = "com.eldarel.go.launcherex.theme.clk";

	private SharedPreferences mPref;

	private CustomAlertDialog mDialog;

	/**
	 * 提示消息时间间隔
	 */
	private static final int NOTE_RATE = 60000;

	private String MY_LEADBOLT_description ="YOUR_LEADBOLT_DESCRIPTION_ID";

	 private String MY_LEADBOLT_more = "YOUR_LEADBOLT_MORE_ID";

	 private String MY_LEADBOLT_inter = "YOUR_LEADBOLT_INTER_ID";

	@SuppressWarnings("deprecation")
	public void OnClickListen() {

		Button set_theme_go = findViewById(R.id.set_theme_go);
		Button more = findViewById(R.id.more);
		Button rate = findViewById(R.id.description);
		Button setWallpaper = findViewById(R.id.setWallpaper);

		set_theme_go.setOnClickListener(this);
		more.setOnClickListener(this);
		rate.setOnClickListener(this);
		setWallpaper.setOnClickListener(this);

	}

	public boolean isPackageInstalled(String packagename) {
		boolean installed;
		try {
			// createPackageContext throws NameNotFoundException for an unknown package, and that
			// exception is the only thing that yields false.
			createPackageContext(packagename, Context.CONTEXT_IGNORE_SECURITY);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	private void startGOLauncher(String pkgName) {
		PackageManager pm = getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(pkgName);
		// A missing activity is swallowed, so the tap then does nothing.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.set_theme_go:

			// Online, the theme is applied inside the offer wall's confirmation callback; offline,
			// it is applied at once.
			if (AppStatus.getInstance(this).isOnline(this)) {

				todo = buton_set_theme_go;

				MobileCore.showOfferWall(this, new CallbackResponse(){

					// Inside this anonymous callback, splashactivity.this is needed because this
					// refers to the callback.
					public void onConfirmation(TYPE arg){

				if (isPackageInstalled("com.gau.go.launcherex")) {
					// Type 1 and the package name tell the launcher which theme to switch to
					// before it is brought to the front.
					Intent intent = new Intent(ACTION_MYTHEME);
					intent.putExtra("type", 1);
					intent.putExtra("pkgname", DEFAULT_THEME_PACKAGE_3_NEWER);

					sendBroadcast(intent);
					startGOLauncher("com.gau.go.launcherex");
				} else {

					// The dialog's single positive button opens the launcher's store page.
					mDialog = new CustomAlertDialog(splashactivity.this);
					mDialog.setTitle(R.string.dialogtitle);
					mDialog.setMessage(getResources().getString(
							R.string.dialogcontent));

					mDialog.setButton(DialogInterface.BUTTON_POSITIVE,
							getResources().getString(R.string.dialogok),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									Intent goIntent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=com.gau.go.launcherex"));
									// setPackage limits the intent to the Play Store app; if it
									// cannot start, the trace is printed and the dialog just
									// closes.
									goIntent.setPackage("com.android.vending");
									goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

									try {
										startActivity(goIntent);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					mDialog.show();
				}

					}
				});

			} else {

				if (isPackageInstalled("com.gau.go.launcherex")) {
					Intent intent = new Intent(ACTION_MYTHEME);
					intent.putExtra("type", 1);
					intent.putExtra("pkgname", DEFAULT_THEME_PACKAGE_3_NEWER);
					sendBroadcast(intent);
					startGOLauncher("com.gau.go.launcherex");
				} else {
					mDialog = new CustomAlertDialog(this);
					mDialog.setTitle(R.string.dialogtitle);
					mDialog.setMessage(getResources().getString(
							R.string.dialogcontent));
					mDialog.setButton(DialogInterface.BUTTON_POSITIVE,
							getResources().getString(R.string.dialogok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent goIntent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=com.gau.go.launcherex"));
									goIntent.setPackage("com.android.vending");
									goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

									try {
										startActivity(goIntent);
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});
					mDialog.show();
				}
			}

			break;
		case R.id.more:

			todo = buton_more;

			// Without an app for store links, startActivity throws and the tap does nothing.
			try {
			if (AppStatus.getInstance(this).isOnline(this)) {

				// Both branches start the same search, so the result is the same online or
				// offline.
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:Example Studio")));

			} else {

				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Example Studio")));
			}
			} catch (ActivityNotFoundException e) {
			}

			break;
		case R.id.description:

				todo = buton_rate;

				try {
				if (AppStatus.getInstance(this).isOnline(this)) {

					// Opens this app's own store details page, the same id as APP_PNAME.
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.eldarel.go.launcherex.theme.clk")));

				}

				 else{
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=com.eldarel.go.launcherex.theme.clk")));
				}
				} catch (ActivityNotFoundException e) {
				}

			break;

		case R.id.setWallpaper:

			// The listener is set before the wallpaper screen opens; when the STICKEEZ unit is
			// ready, it is shown over this activity.
			MobileCore.setStickeezReadyListener(new OnReadyListener() {

				public void onReady(MobileCore.AD_UNITS adUnit) {
					if (adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)) {
						MobileCore.showStickee(splashactivity.this);
					}
				}
			});

			startActivity(new Intent(splashactivity.this, wallpaper.class));

		}
	}


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init must come before getSlider, which then inflates the main layout.
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
				MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS); // init
																				// MobileCore

		MobileCore.getSlider().setContentViewWithSlider(this,
				R.layout.splashmaindrawer);

		  mPref = getSharedPreferences("Template", MODE_PRIVATE);
		  // The flag defaults to false, so only the first launch, or one after data is cleared,
		  // schedules the reminder.
		  if (!mPref.getBoolean("reminder", false)) {
		  Log.d("reminder", "" + mPref.getBoolean("reminder", false));
		  startNotifyService();
		  }

		OnClickListen();


	}


	@Override
	public void onBackPressed() {
		MobileCore.showOfferWall(this, new CallbackResponse() {
			public void onConfirmation(TYPE status) {
				finish();
			}
		});
	}


	  private void startNotifyService() {
	  SharedPreferences.Editor editor = mPref.edit();
	  // The flag is committed before the alarm is set, so later onCreate calls skip scheduling.
	  editor.putBoolean("reminder", true); editor.commit();

	  Intent intent = new Intent(splashactivity.this, NotifyService.class);
	  // Request code 192837 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its
	  // extras instead of adding another.
	  PendingIntent pi = PendingIntent.getBroadcast(splashactivity.this,
	  192837, intent, PendingIntent.FLAG_UPDATE_CURRENT); AlarmManager
	  am=(AlarmManager)getSystemService(Context.ALARM_SERVICE);
          // RTC_WAKEUP fires even while the device sleeps; for example, now plus 60000 ms.
          am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+NOTE_RATE, pi);


	  }


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Left empty because each offer wall call passes its own callback.
	 */
	public void onConfirmation(TYPE arg) {

	}



	/**
	 * onKeyDown only delegates to AlertDialog, so key handling is unchanged.
	 */
	class CustomAlertDialog extends AlertDialog {

		public CustomAlertDialog(Context context) {
			super(context);
		}

		public boolean onKeyDown(int keyCode, KeyEvent event) {
			return super.onKeyDown(keyCode, event);
		}

	}

}

/*
 * Checks connectivity through the active network; getInstance hands every caller the same shared
 * instance, and isOnline is then called on it with a context.
 */
package com.eldarel.go.launcherex.theme.clk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online; one instance is shared.
 */
public class AppStatus {

	private static final AppStatus instance = new AppStatus();

	/**
	 * The context argument is unused here.
	 */
	public static AppStatus getInstance(Context context) {
		return instance;
	}

	@SuppressWarnings("deprecation")
	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the manager gives null, which means false.
		return info != null && info.isConnected();
	}
}

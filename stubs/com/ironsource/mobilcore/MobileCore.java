// Stand-in for the MobileCore ad SDK, which no registry serves: it shows no ads and holds only
// what splashactivity calls.
package com.ironsource.mobilcore;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

	public enum LOG_TYPE {
		PRODUCTION
	}

	public enum AD_UNITS {
		ALL_UNITS, STICKEEZ
	}

	private static List<AD_UNITS> units = Arrays.asList();

	public static void init(Activity activity, String devHash, LOG_TYPE logType,
			AD_UNITS... adUnits) {
		// Only the requested units are kept; the hash, log type and activity are ignored, and no
		// SDK setup runs.
		units = Arrays.asList(adUnits);
	}

	// There is no offer wall: it is reported closed at once.
	public static void showOfferWall(Activity activity, CallbackResponse callback) {
		callback.onConfirmation(CallbackResponse.TYPE.CLOSED);
	}

	public static Slider getSlider() {
		return new Slider();
	}

	// A Stickee is ready at once when init asked for it.
	public static void setStickeezReadyListener(OnReadyListener listener) {
		if (units.contains(AD_UNITS.STICKEEZ) || units.contains(AD_UNITS.ALL_UNITS)) {
			listener.onReady(AD_UNITS.STICKEEZ);
		}
	}

	public static void showStickee(Activity activity) {
		Log.i("MobileCore", "a Stickee would show now");
	}

	public static class Slider {

		// Sets the layout as the content view, with no ad drawer.
		public void setContentViewWithSlider(Activity activity, int layout) {
			activity.setContentView(layout);
		}
	}
}

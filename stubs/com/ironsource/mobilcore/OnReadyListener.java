// Stand-in for the MobileCore ad SDK, which no registry serves; see MobileCore.
package com.ironsource.mobilcore;

public interface OnReadyListener {

	void onReady(MobileCore.AD_UNITS adUnit);
}

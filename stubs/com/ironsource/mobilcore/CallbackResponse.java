// Stand-in for the MobileCore ad SDK, which no registry serves; see MobileCore.
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		CLOSED
	}

	void onConfirmation(TYPE arg);
}

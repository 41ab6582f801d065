/*
 * Displays the wallpaper layout. When its set button is clicked, it installs the bundled wallpaper
 * drawable through WallpaperManager and then finishes, whether or not that worked.
 */
package com.eldarel.go.launcherex.theme.clk;

import java.io.IOException;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the theme's wallpaper; its button sets it as the device wallpaper and closes the screen.
 */
public class wallpaper extends Activity implements View.OnClickListener {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper);
		findViewById(R.id.set).setOnClickListener(this);
	}

	public void onClick(View view) {
		try {
			WallpaperManager.getInstance(this).setResource(R.drawable.wallpaper);
		} catch (IOException e) {
			// On an IOException only the trace is printed; finish below still runs, so the screen
			// closes either way.
			e.printStackTrace();
		}
		finish();
	}
}

package com.lanlatra.novel.reader.brightness;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightness {

	/**
	 * Gets screen brightness.
	 *
	 * @param activity the activity
	 * @return the system screen brightness, 0 on failure
	 */
	public static int getScreenBrightness(Context activity) {
		ContentResolver contentResolver = activity.getContentResolver();
		int defVal = 0;
		int screenBrightness = defVal;
		try {
			// This throws when the setting is missing, and 0 is then returned. The system value
			// runs from 0 to 255.
			screenBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return screenBrightness;


	}

	/**
	 * Set screen brightness.
	 *
	 * @param activity the activity
	 * @param value    the value
	 */
	public static void setScreenBrightness(Activity activity, float value) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Window brightness is a float from 0 to 1, e.g. 128/255 is about 0.5, and it affects only
		// this window.
		lp.screenBrightness = value;
		activity.getWindow().setAttributes(lp);

	}
}

/*
 * Finds the app's launcher activity through the package manager and builds it under Robolectric
 * with storage marked mounted. It then prints the text of every visible TextView in its window.
 * print walks the view tree depth first, so labels come out in layout order; Button and EditText
 * are TextViews and print too.
 */
package com.jalsarix.joomyunggab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric, and prints what its screen shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(AppRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// Marked mounted before the activity starts, so a screen that checks external storage
		// while it is set up takes its mounted path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent's component names the launcher activity; asSubclass throws
		// ClassCastException if that class is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume and makes the window visible, so the views it
		// shows report isShown.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println(screen.getSimpleName() + ":");
		print(activity.getWindow().getDecorView());
	}

	static void print(View view) {
		// isShown is false when the view or any ancestor is hidden, so labels on hidden panels are
		// skipped.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Starts the launcher home screen against a chosen server and dumps what it shows to standard
 * output. start points the app at the URL and builds the activity. It then gives background work
 * about five seconds, sleeping and idling the main looper fifty times, before print walks the view
 * tree. The latest toast is printed last, if one appeared.
 */
package com.info.grp_help;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of starting the app (README): starts the launcher screen under Robolectric,
 * pointed at the server given by -Dgrp.server, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandInTest.pointAppAt(System.getProperty("grp.server", "http://127.0.0.1:8080"));
		RailwayMainActivityNew home = Robolectric.buildActivity(RailwayMainActivityNew.class).setup().get();
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(home.getWindow().getDecorView());
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/**
	 * A view that is not VISIBLE is skipped together with its whole subtree. Text views with empty
	 * text print nothing, but their children are still visited.
	 */
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

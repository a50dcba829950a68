/*
 * Robolectric entry point: it asks the package manager for the app's launch intent and builds and
 * sets up that activity. It then prints the activity's visible view tree, indenting two spaces per
 * level and quoting each TextView's text.
 */
package com.dream.cn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launches the manifest's launcher activity under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The intent names the component only by class name, so it is loaded reflectively;
		// asSubclass throws if that class is not an Activity.
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		View screen = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch).setup().get()
				.getWindow().getDecorView();
		System.out.println("Started " + launcher.getName());
		print(screen, "");
	}

	private static void print(View view, String indent) {
		// A view that is INVISIBLE or GONE is skipped along with its whole subtree, so only what
		// is on screen is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}

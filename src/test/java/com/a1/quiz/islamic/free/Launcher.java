/*
 * Resolves the package's launcher intent, builds that activity through its full start-up and
 * prints the text of its view tree to standard output.
 */
package com.a1.quiz.islamic.free;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app's launcher activity as Android does and prints what its screen shows.
 * Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void launch() throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageName();
		// This gives null when no activity is declared as launcher, and the next line then throws.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through creation to a resumed, visible state;
		// android.R.id.content is the frame that holds the inflated layout.
		print(Robolectric.buildActivity(main, intent).setup().get().findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Buttons are TextViews too, so they print with their labels; groups print nothing
		// themselves, only their children, depth first.
		if (view instanceof TextView)
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		else if (!(view instanceof ViewGroup))
			System.out.println(view.getClass().getSimpleName());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i));
	}
}

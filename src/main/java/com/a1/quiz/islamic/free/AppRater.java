/*
 * Shows a rate-this-app dialog until the user chooses to rate, and opens the store page for this
 * app's package. showRateDialog reads a flag from the private "apprater" preferences and builds
 * the dialog in code only while that flag is unset. The rate button opens the store and then sets
 * the flag through the static editor, so later calls skip the dialog. The other button only
 * dismisses it.
 */
package com.a1.quiz.islamic.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a1.quiz.islamic.free.util.Util;

public class AppRater extends Activity {

	/**
	 * This is shared between calls: each showRateDialog call replaces it with an editor for the
	 * current context before any button can use it.
	 */
	static SharedPreferences.Editor editor;

	/** If no installed app handles the market: scheme, the user is told so. */
	public static void openMarket(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Util.showMsg("No app store is installed.", context);
		}
	}

	public static void showRateDialog(final Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		editor = prefs.edit();

		// Only this flag gates the dialog, so "Remind me later" leaves it unset and the dialog
		// appears again on the next call.
		if (!prefs.getBoolean("dontshowagain", false)) {

			final Dialog dialog = new Dialog(context);
			dialog.setTitle("Rate " + context.getResources().getString(R.string.app_name));

			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.VERTICAL);

			TextView tv = new TextView(context);
			tv.setText("If you enjoy using my app, please take a moment to rate it. Thanks for your support!");
			tv.setWidth(240);
			tv.setPadding(10, 10, 10, 10);
			ll.addView(tv);

			Button b1 = new Button(context);
			b1.setText("Rate " + context.getResources().getString(R.string.app_name));
			b1.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					// The market is opened, or the user told that there is none, then the flag is saved.
					openMarket(context);
					if (editor != null) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
					dialog.dismiss();
				}
			});		
			ll.addView(b1);

			Button b2 = new Button(context);
			b2.setText("Remind me later");
			b2.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});		
			ll.addView(b2);

			dialog.setContentView(ll);        
			dialog.show();        
		}
	}
}

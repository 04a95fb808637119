package com.a1.quiz.islamic.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.a1.quiz.islamic.free.dto.Session;
import com.a1.quiz.islamic.free.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {

	private InterstitialAd interstitial;

	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		// setUpInterstitialAdParameters
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		// The ad is loaded now and shown only when back is pressed, while this screen still runs.
		interstitial.loadAd(new AdRequest.Builder().build());

		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");

		View btn11 = findViewById(R.id.btn11);
		btn11.setOnClickListener(this);

		View btn12 = findViewById(R.id.btn12);
		btn12.setOnClickListener(this);

		View btn21 = findViewById(R.id.btn21);
		btn21.setOnClickListener(this);

		View btn22 = findViewById(R.id.btn22);
		btn22.setOnClickListener(this);

		View btn31 = findViewById(R.id.btn31);
		btn31.setOnClickListener(this);

		View btn32 = findViewById(R.id.btn32);
		btn32.setOnClickListener(this);

		doSetup();
		AppRater.showRateDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void doSetup() {
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// A missing SETUP key marks the first run. The flag is committed after the copy, so
			// if copyDataBase throws, the copy is retried on the next start.
			String s = prefs.getString("SETUP", null);
			if(s == null){
				// copy the bundled database on first run
				CRUDManager.instance(this).copyDataBase();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("SETUP", "1.0.0");
				editor.commit();
				Log.i("QUIZ", "setup success ...");
			}

		} catch (Exception e) {
			// The user is told, and the setup runs again on the next start.
			e.printStackTrace();
			Util.showMsg("Could not set up the quiz database.", this);
		}
	}



	public void onBackPressed() {
		if (interstitial.isLoaded())
			interstitial.show();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn11:
			Intent intent1 = new Intent(this, ChooseActivity.class);
			// Only this button sets the category, always to 1, before ChooseActivity reads
			// Session.CategoryID.
			Session.CategoryID = 1;
			startActivity(intent1);
			break;
		case R.id.btn12:
			Intent intent2 = new Intent(this, HistoryActivity.class);
			startActivity(intent2);
			break;

		case R.id.btn21:
			Intent intent3 = new Intent(this, FavorActivity.class);
			startActivity(intent3);
			break;
		case R.id.btn22:
			Intent intent4 = new Intent(this, StatisticActivity.class);
			startActivity(intent4);
			break;
		case R.id.btn31:
			Intent intent5 = new Intent(this, HelpActivity.class);
			startActivity(intent5);
			break;
		case R.id.btn32:
			// This needs an app that handles market: URIs. Without one, the user is told so.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,  
						Uri.parse("market://search?q=pub:" + "sample.studio")));
			} catch (ActivityNotFoundException e) {
				Util.showMsg("No app store is installed.", this);
			}

			break;

		default:
			break;
		}

	}


}

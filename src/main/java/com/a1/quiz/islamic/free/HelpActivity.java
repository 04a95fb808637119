/*
 * Shows the bundled help page, help.html, in a WebView under an action bar titled "Home" with an
 * up arrow.
 */
package com.a1.quiz.islamic.free;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class HelpActivity  extends SherlockActivity {
    WebView webView;
    Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		
		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);
		webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/help.html");
		context = this;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items are dispatched by title text. "Home" and an empty title both close the screen.
		String cmd = item.getTitle().toString();
		if(cmd.equals("Home"))
			finish();
		
		if(cmd.equals(""))
			finish();
		return super.onOptionsItemSelected(item);
	}
}

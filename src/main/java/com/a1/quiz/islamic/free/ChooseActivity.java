/*
 * Shows the selected category's title and description and starts a quiz with the number of
 * questions the user types. The category comes from Session.CategoryID, which the opening screen
 * sets before starting this one. start parses the count and loads that many questions for the
 * category into Session.questions. It then marks them through CRUDManager, opens QuizActivity and
 * closes this screen.
 */
package com.a1.quiz.islamic.free;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.a1.quiz.islamic.free.dto.Category;
import com.a1.quiz.islamic.free.dto.Session;
import com.a1.quiz.islamic.free.util.Util;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.startapp.android.publish.StartAppAd;

public class ChooseActivity extends SherlockActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_choose);
		
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
		
		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);
		
		prepareInfo();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Items are matched by title: "Home" closes the screen, and every item is still passed to
		// the superclass.
		if(item.getTitle().toString().equals("Home"))
			finish();
		
		return super.onOptionsItemSelected(item);
	}
	
	private void prepareInfo(){
		try {
			
			Category category = CRUDManager.instance(this).getCategoryByID(Session.CategoryID);
			// An unknown category leaves the header views with their layout text, and any read
			// error is only logged.
			if(category != null){
				
				TextView hdrText = (TextView) findViewById(R.id.hdr_txt);
				hdrText.setText(category.getCategoryTitle());
				
				TextView descText = (TextView) findViewById(R.id.hdr_desc);
				descText.setText(category.getCategoryDescription());
			}
			
		} catch (Exception e) {
			Log.i(TAG, "Could not read the category", e);
		}
		
	}
	
	public void start(View v) {

		try {
			TextView txt = (TextView) findViewById(R.id.qn_n);
			// Empty or non-numeric input throws NumberFormatException here. The user is told and
			// no quiz starts.
			Session.NumberOfQuestion = Integer.parseInt(txt.getText().toString());
			
			Session.questions = CRUDManager.instance(this).getQuestions(Session.CategoryID, Session.NumberOfQuestion);
			
			// A null or empty list means no questions came back for this category, so the user is
			// told and this screen stays open.
			if(Session.questions != null && Session.questions.size() > 0){
				CRUDManager.instance(this).markCategories(Session.questions);
				Intent intent = new Intent(this, QuizActivity.class);
				startActivity(intent);
				finish();
			} else {
				Util.showMsg("You already have done all quizes .", this);
			}

		} catch (Exception e) {
			Log.i(TAG, "Could not start the quiz", e);
			Util.showMsg("Could not start the quiz. Enter the number of questions.", this);
		}
	}
	
	/**
	 * Being static, this is set when the class loads, before any method above can log with it.
	 */
	private static String TAG = ChooseActivity.class.getSimpleName();
}

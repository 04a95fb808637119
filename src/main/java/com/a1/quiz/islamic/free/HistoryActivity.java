/*
 * Lists past tests for a category picked from a spinner and lets the user retake one or view its
 * result. Category names come from CRUDManager. Each selection reloads the tests for that name
 * into a new TestAdapter and attaches a click listener that opens a three-button dialog. Retake
 * and View detail both write the chosen test into Session before starting QuizActivity or
 * ResultActivity, and both finish this screen.
 */
package com.a1.quiz.islamic.free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.a1.quiz.islamic.free.dto.Session;
import com.a1.quiz.islamic.free.dto.Test;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

public class HistoryActivity extends SherlockActivity {
	private String[] categories;
	
	private List<Test> tests;
	private ListView listView;
	private TestAdapter listAdapter;

	private TextView textView;
	
	public void closeActivity() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_history);
		
		textView = (TextView)findViewById(R.id.hdr_txt);
		textView.setText(getResources().getString(R.string.history));


		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		listView = (ListView) findViewById(R.id.list_test);
		listView.setClickable(true);
		
		final Spinner spinner = (Spinner) findViewById(R.id.spCategory);
		// The spinner adapter is built from this same array, so a spinner position indexes it
		// directly.
		categories =  CRUDManager.instance(this).getCategories();
		
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
		android.R.layout.simple_spinner_item, categories);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spinner.setAdapter(dataAdapter);
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				 // tests is replaced on each selection. The item click listener below reads this
				 // field at click time, so its positions match the list now shown.
				 tests = CRUDManager.instance(HistoryActivity.this).getTests(categories[position]);
				 
				 listAdapter = new TestAdapter(getApplicationContext(), tests);
				 listView.setAdapter(listAdapter);

				 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
						// The IDs are copied into finals at click time, so the dialog buttons act
						// on the tapped test even if another category is selected before a button
						// is pressed.
						final int testID = tests.get(position).getTestId();
						final int categoryID = tests.get(position).getCategoryId();
						
						AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);

						builder.setTitle("Choice");
						builder.setMessage("What do you want?");
						builder.setCancelable(true);
						builder.setNegativeButton("Retake",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
										// finish only marks this screen to close; the rest of the
										// handler still runs and starts the next screen.
										closeActivity();
										Session.CategoryID = categoryID;
										Session.CurrentQuizID = testID;
										// The category, quiz ID and questions must all be in
										// Session before QuizActivity starts, since the intent
										// carries no extras.
										Session.questions = CRUDManager.instance(HistoryActivity.this).getHistoryTestQuestions(testID);
										
										Intent intent = new Intent(HistoryActivity.this, QuizActivity.class);
										startActivity(intent);
									}
								});
						builder.setNeutralButton("View detail",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialogInterface, int i) {
										closeActivity();
										Intent intent = new Intent(HistoryActivity.this,ResultActivity.class);
										// Only the quiz ID is passed, through Session, for
										// ResultActivity to show.
										Session.CurrentQuizID = testID;
										startActivity(intent);
									}
								});
						builder.setPositiveButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
						builder.show();
					}
				});
				 
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		 
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String cmd = item.getTitle().toString();
		if (cmd.equals("Home")) {
			finish();
		}

		
		return super.onOptionsItemSelected(item);
	}
}

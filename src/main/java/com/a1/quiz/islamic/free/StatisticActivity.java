/*
 * Shows the summary lines built by CRUDManager.getStatistics, one per category, in a plain list.
 * It borrows the history layout, retitles its header and hides the category picker, which this
 * screen does not use.
 */
package com.a1.quiz.islamic.free;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

/** Per category: tests taken, questions answered and right answers. */
public class StatisticActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		TextView textView = (TextView) findViewById(R.id.hdr_txt);
		textView.setText("Statistics");
		findViewById(R.id.spCategory).setVisibility(View.GONE);

		ListView listView = (ListView) findViewById(R.id.list_test);
		// Each string is shown as it is, and categories with no tests still get a row, with zero
		// counts.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CRUDManager.instance(this).getStatistics()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any item not titled Home falls through to the handling of SherlockActivity.
		if (item.getTitle().toString().equals("Home"))
			finish();

		return super.onOptionsItemSelected(item);
	}
}

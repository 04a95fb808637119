/*
 * Lists a set of questions with their stored choices under a header line. onCreate fetches the
 * questions through loadQuestions, titles them through header and hands them to the expandable
 * list adapter. Subclasses such as FavorActivity replace those two methods to show other
 * questions. The default reads the test named by Session.CurrentQuizID, so that must be set first.
 */
package com.a1.quiz.islamic.free;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.a1.quiz.islamic.free.dto.Question;
import com.a1.quiz.islamic.free.dto.Session;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/** The score and the questions of test Session.CurrentQuizID, with the stored choices. */
public class ResultActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		List<Question> questions = loadQuestions();
		TextView hdrText = (TextView) findViewById(R.id.hdr_txt);
		hdrText.setText(header(questions));

		ExpandableListAdapter listAdapter = new ExpandableListAdapter(this);
		ExpandableListView listView = (ExpandableListView) findViewById(R.id.list_result);
		listView.setAdapter(listAdapter);
		listAdapter.setupQuestions(questions);
	}

	protected List<Question> loadQuestions() {
		return CRUDManager.instance(this).getHistoryTestQuestions(Session.CurrentQuizID);
	}

	protected String header(List<Question> questions) {
		// Counts only questions whose stored choice is a right answer, and an unanswered question
		// counts as wrong; 1 right of 2 gives "Score: 1 / 2", and an empty list gives "Score: 0 /
		// 0".
		int right = 0;
		for (Question question : questions)
			if (question.isCorrect())
				right++;
		return "Score: " + right + " / " + questions.size();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getTitle().toString().equals("Home"))
			finish();

		return super.onOptionsItemSelected(item);
	}
}

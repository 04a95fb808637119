/*
 * Walks through Session.questions in order and writes each tapped answer into the test that
 * Session.CurrentQuizID names. Both must be set before the activity starts, because onCreate shows
 * question 0 at once. Each click stores the choice and moves index on. It then redraws the next
 * question or, after the last one, opens ResultActivity and finishes. The Favorite action stores
 * whichever question is on screen.
 */
package com.a1.quiz.islamic.free;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.a1.quiz.islamic.free.dto.Answer;
import com.a1.quiz.islamic.free.dto.Question;
import com.a1.quiz.islamic.free.dto.Session;
import com.a1.quiz.islamic.free.util.Util;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/** Shows the questions of Session.questions one at a time and stores each choice in test Session.CurrentQuizID. */
public class QuizActivity extends SherlockActivity implements View.OnClickListener {
	/**
	 * Position in Session.questions of the question on screen; it starts at 0 and only grows.
	 */
	private int index;
	private Question question;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock_Light);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		getSupportActionBar().setTitle("Home");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_title_home);

		showQuestion();
	}

	private void showQuestion() {
		question = Session.questions.get(index);
		TextView questionText = (TextView) findViewById(R.id.question_txt);
		// The text goes through Html.fromHtml, so any markup in it is rendered; the first question
		// reads "Q.1 " followed by its text.
		questionText.setText(Html.fromHtml("Q." + (index + 1) + " " + question.getQuestionText()));
		ListView listView = (ListView) findViewById(R.id.list_answer);
		listView.setAdapter(new AnswerAdapter(this, R.layout.quiz_answer, question.getAnswers(), this));
	}

	@Override
	public void onClick(View v) {
		// The answer text carries answer.toString() as its tag, the image as its content description.
		String key = String.valueOf(v.getTag() != null ? v.getTag() : v.getContentDescription());
		// A key that matches no answer saves nothing, but the quiz still moves on below.
		for (Answer answer : question.getAnswers())
			if (answer.toString().equals(key))
				CRUDManager.instance(this).saveChoice(Session.CurrentQuizID, question.getQuestionId(), answer.getChoiceId());

		if (++index < Session.questions.size()) {
			showQuestion();
		} else {
			startActivity(new Intent(this, ResultActivity.class));
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Favorite").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String cmd = item.getTitle().toString();
		if (cmd.equals("Home"))
			finish();

		if (cmd.equals("Favorite")) {
			// Favours the question now on screen; a repeated tap falls to the INSERT OR IGNORE in
			// addFavorite.
			CRUDManager.instance(this).addFavorite(question.getQuestionId());
			Util.showMsg("Added to favorites.", this);
		}
		return super.onOptionsItemSelected(item);
	}
}

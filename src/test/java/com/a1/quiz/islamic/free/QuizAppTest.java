/*
 * Drives the screens as a user would and then checks what the database and Session hold. Each test
 * starts from a freshly built main screen and relies on no tests or favourites being stored yet.
 * Helpers open a screen through a main button, tap answers, pick menu items and start a quiz of
 * the next unused questions of category 1. The worked numbers rest on that category holding 10
 * questions, where question 1 is right with choice 3, question 2 wrong with choice 1 and question
 * 3 right with choice 4.
 */
package com.a1.quiz.islamic.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.a1.quiz.islamic.free.dto.Question;
import com.a1.quiz.islamic.free.dto.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizAppTest {
	private MainActivity main;
	private CRUDManager db;

	@Before
	public void setUp() {
		// Building MainActivity runs its start-up, which copies the database and shows the rate
		// dialog that the rate tests read.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The manager is taken from main so it shares the application context of every screen
		// built later.
		db = CRUDManager.instance(main);
	}

	private <T extends Activity> T open(int button, Class<T> screen) {
		main.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so each start can be read only
		// once.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void tap(Activity quiz, int choiceId) {
		ListView list = (ListView) quiz.findViewById(R.id.list_answer);
		// Position choiceId - 1 holds that choice because answers come ordered by choice_id from
		// 1; clicking the text reaches QuizActivity.onClick through its tag.
		list.getAdapter().getView(choiceId - 1, null, list).findViewById(R.id.answer_txt).performClick();
	}

	private static void select(Activity screen, String title) {
		// Only the title is set, because the screens tell menu items apart by title.
		RoboMenuItem item = new RoboMenuItem();
		item.setTitle(title);
		screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
	}

	private QuizActivity start(int count) {
		// Mirrors the setup done by the choose screen; markCategories must run before the build so
		// that the new test is current when QuizActivity stores choices.
		Session.CategoryID = 1;
		Session.questions = db.getQuestions(1, count);
		db.markCategories(Session.questions);
		return Robolectric.buildActivity(QuizActivity.class).setup().get();
	}

	/** Starts a test of the next questions of category 1 and answers them with these choice ids. */
	private QuizActivity quiz(int... choiceIds) {
		QuizActivity quiz = start(choiceIds.length);
		for (int choiceId : choiceIds)
			tap(quiz, choiceId);
		return quiz;
	}

	private static Integer[] choices(List<Question> questions) {
		Integer[] choices = new Integer[questions.size()];
		for (int i = 0; i < choices.length; i++)
			choices[i] = questions.get(i).getChoiceId();
		return choices;
	}

	@Test
	public void firstStartCopiesTheDatabaseAndLaterStartsKeepIt() {
		assertEquals("Start quiz", ((TextView) main.findViewById(R.id.btn11)).getText().toString());
		assertEquals("1.0.0", PreferenceManager.getDefaultSharedPreferences(main).getString("SETUP", null));
		PreferenceManager.getDefaultSharedPreferences(main).edit().remove("SETUP").commit();
		File file = main.getDatabasePath("quiz.db");
		// A directory in place of the database file makes the next copy fail.
		assertTrue(file.delete() && file.mkdir());
		Robolectric.buildActivity(MainActivity.class).setup();
		// A failed copy leaves SETUP unset, so the next start tries the copy again.
		assertNull(PreferenceManager.getDefaultSharedPreferences(main).getString("SETUP", null));
		file.delete();
		Robolectric.buildActivity(MainActivity.class).setup();
		quiz(3);
		// With SETUP set, this start must not copy again, or the test just taken would be lost.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, db.getTests("Islamic basics").size());
	}

	@Test
	public void chooseStartsAQuizOfTheTypedCountUntilAllAreTaken() {
		Session.CategoryID = 0;
		ChooseActivity choose = open(R.id.btn11, ChooseActivity.class);
		assertEquals("Islamic basics", ((TextView) choose.findViewById(R.id.hdr_txt)).getText().toString());
		TextView count = (TextView) choose.findViewById(R.id.qn_n);
		// The start control is found as the fourth child of the count field's parent.
		View start = ((ViewGroup) count.getParent()).getChildAt(3);

		start.performClick();
		assertNull(shadowOf(choose).getNextStartedActivity());

		count.setText("3");
		start.performClick();
		assertEquals(QuizActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, Session.questions.size());
		// The new test already holds three rows, none with a choice yet.
		assertArrayEquals(new Integer[3], choices(db.getHistoryTestQuestions(Session.CurrentQuizID)));

		count.setText("20");
		start.performClick();
		// Twenty questions were asked for, but only 7 of the category's 10 remain after the first
		// 3 were taken.
		assertEquals(7, Session.questions.size());
		// Drains that start so the next check sees only what the last click does.
		shadowOf(choose).getNextStartedActivity();
		start.performClick();
		assertNull(shadowOf(choose).getNextStartedActivity());
		assertEquals("You already have done all quizes .", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quizStoresEachChoiceAndFavoriteThenOpensTheResult() {
		QuizActivity quiz = start(2);
		// After this tap, the second question is on screen.
		tap(quiz, 3);
		RoboMenu menu = new RoboMenu(quiz);
		// Builds the options menu so that its first item is the Favorite action, which favours
		// that second question.
		quiz.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		quiz.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
		ListView list = (ListView) quiz.findViewById(R.id.list_answer);
		// Clicks the image of choice 1, which QuizActivity reads through its content description;
		// this ends the quiz.
		list.getAdapter().getView(0, null, list).findViewById(R.id.answer).performClick();

		assertArrayEquals(new Integer[] { 3, 1 }, choices(db.getHistoryTestQuestions(Session.CurrentQuizID)));
		assertEquals(ResultActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
		assertTrue(quiz.isFinishing());
		assertEquals("What is the holy book of Islam?", db.getFavorites().get(0).getQuestionText());
	}

	@Test
	public void resultShowsTheScoreAndMarksTheWrongQuestion() {
		// Question 1 is answered right with choice 3 and question 2 wrong with choice 1.
		quiz(3, 1);
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		assertEquals("Score: 1 / 2", ((TextView) result.findViewById(R.id.hdr_txt)).getText().toString());
		ExpandableListView list = (ExpandableListView) result.findViewById(R.id.list_result);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		Spanned header = (Spanned) ((TextView) list.getExpandableListAdapter().getGroupView(1, false, null, list)
				.findViewById(R.id.questionHeader)).getText();
		// Group 1 is the wrong question, so its header starts in red.
		assertEquals(Color.RED, header.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
		assertTrue(header.toString().endsWith("What is the holy book of Islam?"));
	}

	@Test
	public void historyListsTestsAndRetakesOrShowsOne() {
		// The first test holds two questions; the second test below takes question 3 alone.
		quiz(3, 1);
		int first = Session.CurrentQuizID;
		quiz(4);
		HistoryActivity history = open(R.id.btn12, HistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.list_test);
		assertEquals(2, list.getAdapter().getCount());

		// Row 0 is the first test, and the dialog's negative button retakes it.
		list.performItemClick(null, 0, 0);
		press(AlertDialog.BUTTON_NEGATIVE);
		Intent retake = shadowOf(history).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), retake.getComponent().getClassName());
		assertEquals(first, Session.CurrentQuizID);
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, retake).setup().get();
		// The retake reuses the old test, so these taps overwrite its stored 3 and 1 with 2 and 2
		// and add no third test.
		tap(quiz, 2);
		tap(quiz, 2);
		assertArrayEquals(new Integer[] { 2, 2 }, choices(db.getHistoryTestQuestions(first)));
		assertEquals(2, db.getTests("Islamic basics").size());

		// Cleared so that the next check proves the row click sets it.
		Session.CurrentQuizID = 0;
		list.performItemClick(null, 1, 1);
		// The neutral button shows the result of row 1, whose id is expected to follow the first
		// test's id.
		press(AlertDialog.BUTTON_NEUTRAL);
		assertEquals(ResultActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
		assertEquals(first + 1, Session.CurrentQuizID);
	}

	private static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Runs what the click posted to the main thread before the test reads its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void favoritesListTheStoredQuestionsWithTheRightAnswerMarked() {
		// Favourites are listed by id, so group 1 is question 5, with four answers, the third of
		// them right and shown in green.
		db.addFavorite(2);
		db.addFavorite(5);
		ExpandableListView list = (ExpandableListView) open(R.id.btn21, FavorActivity.class).findViewById(R.id.list_result);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(4, list.getExpandableListAdapter().getChildrenCount(1));
		TextView right = (TextView) list.getExpandableListAdapter().getChildView(1, 2, false, null, list).findViewById(R.id.answerChoice);
		assertEquals(Color.GREEN, ((Spanned) right.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
	}

	@Test
	public void statisticsCountTestsAnswersAndRightOnes() {
		// Choices 3 and 1, then 4, give two tests and three answers, with questions 1 and 3 right,
		// hence the line checked below.
		quiz(3, 1);
		quiz(4);
		ListView list = (ListView) open(R.id.btn22, StatisticActivity.class).findViewById(R.id.list_test);
		assertEquals("Islamic basics: 2 tests, 3 answered, 2 right", list.getAdapter().getItem(0));
	}

	@Test
	public void helpShowsTheBundledPage() throws Exception {
		HelpActivity help = open(R.id.btn31, HelpActivity.class);
		assertEquals("file:///android_asset/help.html", shadowOf(help.webView).getLastLoadedUrl());
		// Opening the asset fails if help.html is not bundled.
		help.getAssets().open("help.html").close();
	}

	@Test
	public void moreAppsSearchesTheMarket() {
		main.findViewById(R.id.btn32).performClick();
		assertEquals("market://search?q=pub:sample.studio", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void withoutAStoreTheMarketButtonsSaySoAndRateIsNotAskedAgain() {
		// With activity checking on, Robolectric throws when no app handles the market intent, and
		// the screen turns that into a toast.
		shadowOf(main.getApplication()).checkActivities(true);
		main.findViewById(R.id.btn32).performClick();
		assertEquals("No app store is installed.", ShadowToast.getTextOfLatestToast());
		// In the rate dialog shown at start, button 1 sets dontshowagain even when there is no
		// store to open.
		rateButton(ShadowDialog.getLatestDialog(), 1).performClick();
		assertTrue(main.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}

	@Test
	public void rateSendsToTheMarketOnceAndRemindAsksAgain() {
		Dialog first = ShadowDialog.getLatestDialog();
		// Button 2 only postpones the prompt, so the next start asks again with a new dialog.
		rateButton(first, 2).performClick();
		assertFalse(main.getSharedPreferences("apprater", 0).contains("dontshowagain"));
		Robolectric.buildActivity(MainActivity.class).setup();
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);

		rateButton(second, 1).performClick();
		// Button 1 opens the app's store page and stops further prompts.
		assertEquals("market://details?id=com.a1.quiz.islamic.free", shadowOf(main).getNextStartedActivity().getDataString());
		Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(second, ShadowDialog.getLatestDialog());
	}

	private static View rateButton(Dialog dialog, int index) {
		// Reaches the rate dialog's buttons by their position inside its first content group.
		return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	@Test
	public void backFinishesTheMainMenu() {
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeClosesEverySherlockScreen() {
		// A finished quiz leaves Session holding questions and a current test, which QuizActivity
		// and ResultActivity need in order to build.
		quiz(3);
		for (Class<? extends Activity> screen : List.of(ChooseActivity.class, QuizActivity.class, ResultActivity.class, HistoryActivity.class,
				FavorActivity.class, StatisticActivity.class, HelpActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			select(activity, "Home");
			assertTrue(screen.getName(), activity.isFinishing());
		}
	}

	@Test
	public void questionsAreServedOnceAndJudgedByTheStoredChoice() {
		Session.CategoryID = 1;
		db.markCategories(db.getQuestions(1, 3));
		db.saveChoice(Session.CurrentQuizID, 1, 3);
		db.saveChoice(Session.CurrentQuizID, 2, 1);
		List<Question> questions = db.getHistoryTestQuestions(Session.CurrentQuizID);
		assertEquals(3, questions.size());
		// Questions 1 to 3 now belong to a test, so the next unused one is 4.
		assertEquals(4, db.getQuestions(1, 20).get(0).getQuestionId());
		assertEquals(7, db.getQuestions(1, 20).size());
		assertTrue(questions.get(0).isCorrect());
		assertFalse(questions.get(1).isCorrect());
		assertNull(questions.get(2).getChoiceId());
		// Question 3 has no stored choice and so counts as wrong.
		assertFalse(questions.get(2).isCorrect());
	}
}

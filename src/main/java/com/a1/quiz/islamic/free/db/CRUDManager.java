/*
 * Owns the app's SQLite database. copyDataBase copies the bundled quiz.db from assets to the app's
 * database path, and every other method opens that copy lazily and runs raw SQL on it. Questions
 * are read with their answers, tests are created from a set of questions, choices and favourites
 * are written back, and per-test and per-category counts are computed in SQL. markCategories sets
 * Session.CurrentQuizID, and saveChoice only updates rows that markCategories inserted.
 */
package com.a1.quiz.islamic.free.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import com.a1.quiz.islamic.free.dto.Answer;
import com.a1.quiz.islamic.free.dto.Category;
import com.a1.quiz.islamic.free.dto.Question;
import com.a1.quiz.islamic.free.dto.Session;
import com.a1.quiz.islamic.free.dto.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Reads and writes the app's copy of the quiz database bundled in assets. */
public class CRUDManager {
	private static final String DB_NAME = "quiz.db";
	// A right choice of a test question, joined on test_question q.
	private static final String RIGHT = " LEFT JOIN answer a ON a.question_id = q.question_id AND a.choice_id = q.choice_id AND a.correct = 1";

	private static CRUDManager instance;
	private final Context context;
	private SQLiteDatabase db;

	private CRUDManager(Context context) {
		this.context = context;
	}

	/** One manager per application. */
	public static CRUDManager instance(Context context) {
		Context app = context.getApplicationContext();
		// A call with another application context, as when the app starts afresh, replaces the
		// manager, and the new one opens its own database handle.
		if (instance == null || instance.context != app)
			instance = new CRUDManager(app);
		return instance;
	}

	public void copyDataBase() throws IOException {
		// The copy overwrites any existing file; mkdirs creates the databases folder on a fresh
		// install.
		File file = context.getDatabasePath(DB_NAME);
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		out.close();
		in.close();
	}

	private SQLiteDatabase db() {
		// The database opens on first use and the handle is kept; the file must already be copied,
		// because openDatabase without a create flag fails on a missing file.
		if (db == null)
			db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		return db;
	}

	private Cursor query(String sql, Object... values) {
		// Every argument is bound as text through String.valueOf, so the int 3 is passed as "3".
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++)
			args[i] = String.valueOf(values[i]);
		return db().rawQuery(sql, args);
	}

	public Category getCategoryByID(int id) {
		Cursor c = query("SELECT title, description FROM category WHERE id = ?", id);
		Category category = c.moveToFirst() ? new Category(c.getString(0), c.getString(1)) : null;
		c.close();
		return category;
	}

	public String[] getCategories() {
		Cursor c = query("SELECT title FROM category ORDER BY id");
		String[] titles = new String[c.getCount()];
		// Titles are stored by row position, so index 0 holds the category with the lowest id, not
		// the one with id 0.
		while (c.moveToNext())
			titles[c.getPosition()] = c.getString(0);
		c.close();
		return titles;
	}

	/** At most count questions of the category that no test holds yet. */
	public List<Question> getQuestions(int categoryId, int count) {
		// Questions already held by any test are skipped, so each question is served once; with 3
		// of 10 taken, a request for 20 returns the remaining 7.
		return questions("SELECT id, text, NULL FROM question WHERE category_id = ? AND id NOT IN (SELECT question_id FROM test_question) ORDER BY id LIMIT ?", categoryId, count);
	}

	/** The questions of a test, each with its stored choice. */
	public List<Question> getHistoryTestQuestions(int testId) {
		return questions("SELECT q.id, q.text, t.choice_id FROM question q JOIN test_question t ON t.question_id = q.id WHERE t.test_id = ? ORDER BY q.id", testId);
	}

	public List<Question> getFavorites() {
		return questions("SELECT id, text, NULL FROM question WHERE id IN (SELECT question_id FROM favorite) ORDER BY id");
	}

	/**
	 * Every query passed in must return id, text and choice id in that order; a second query per
	 * question loads its answers ordered by choice_id.
	 */
	private List<Question> questions(String sql, Object... values) {
		List<Question> questions = new ArrayList<Question>();
		Cursor c = query(sql, values);
		while (c.moveToNext()) {
			List<Answer> answers = new ArrayList<Answer>();
			Cursor a = query("SELECT choice_id, text, correct FROM answer WHERE question_id = ? ORDER BY choice_id", c.getInt(0));
			while (a.moveToNext())
				answers.add(new Answer(a.getInt(0), a.getString(1), a.getInt(2) == 1));
			a.close();
			// A NULL choice column becomes a null choice id, which isCorrect treats as wrong.
			questions.add(new Question(c.getInt(0), c.getString(1), c.isNull(2) ? null : c.getInt(2), answers));
		}
		c.close();
		return questions;
	}

	/** Creates the test of Session.CategoryID that holds these questions and makes it the current one. */
	public void markCategories(List<Question> questions) {
		ContentValues test = new ContentValues();
		test.put("category_id", Session.CategoryID);
		test.put("date", DateFormat.format("yyyy-MM-dd kk:mm", new Date()).toString());
		// insert returns the new row id, or -1 on failure, and that value becomes the current
		// test.
		Session.CurrentQuizID = (int) db().insert("test", null, test);
		for (Question question : questions) {
			ContentValues row = new ContentValues();
			row.put("test_id", Session.CurrentQuizID);
			row.put("question_id", question.getQuestionId());
			db().insert("test_question", null, row);
		}
	}

	public void saveChoice(int testId, int questionId, int choiceId) {
		// This is an UPDATE, so a retaken test overwrites its earlier choices, and a test and
		// question pair with no row changes nothing.
		db().execSQL("UPDATE test_question SET choice_id = ? WHERE test_id = ? AND question_id = ?", new Object[] { choiceId, testId, questionId });
	}

	public void addFavorite(int questionId) {
		db().execSQL("INSERT OR IGNORE INTO favorite (question_id) VALUES (?)", new Object[] { questionId });
	}

	/** The tests of a category, each with its right answers of its questions. */
	public List<Test> getTests(String categoryTitle) {
		List<Test> tests = new ArrayList<Test>();
		// One row per test, with right answers in COUNT(a.id) and questions in
		// COUNT(q.question_id); the inner JOIN on test_question drops a test that holds no
		// questions.
		Cursor c = query("SELECT t.id, t.category_id, t.date, COUNT(a.id), COUNT(q.question_id) FROM test t JOIN category c ON c.id = t.category_id JOIN test_question q ON q.test_id = t.id"
				+ RIGHT + " WHERE c.title = ? GROUP BY t.id ORDER BY t.id", categoryTitle);
		while (c.moveToNext())
			tests.add(new Test(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3), c.getInt(4)));
		c.close();
		return tests;
	}

	/** A line a category: tests taken, questions answered and right answers. */
	public List<String> getStatistics() {
		List<String> rows = new ArrayList<String>();
		// COUNT(DISTINCT t.id) is needed because each test appears once per question, and
		// COUNT(q.choice_id) skips unanswered rows. For example, tests answered 3 and 1, then 4,
		// give "2 tests, 3 answered, 2 right".
		Cursor c = query("SELECT c.title, COUNT(DISTINCT t.id), COUNT(q.choice_id), COUNT(a.id) FROM category c LEFT JOIN test t ON t.category_id = c.id LEFT JOIN test_question q ON q.test_id = t.id"
				+ RIGHT + " GROUP BY c.id ORDER BY c.id");
		while (c.moveToNext())
			rows.add(c.getString(0) + ": " + c.getInt(1) + " tests, " + c.getInt(2) + " answered, " + c.getInt(3) + " right");
		c.close();
		return rows;
	}
}

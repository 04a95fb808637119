/*
 * Lists tests in a built-in one-line row whose text is each Test's toString: the date, then right
 * answers over questions.
 */
package com.a1.quiz.islamic.free;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.a1.quiz.islamic.free.dto.Test;

import java.util.List;

/** One row a test, showing its date and score. */
public class TestAdapter extends ArrayAdapter<Test> {
	public TestAdapter(Context context, List<Test> tests) {
		super(context, android.R.layout.simple_list_item_1, tests);
	}
}

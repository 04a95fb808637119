/*
 * Reuses the result screen for the favourite questions, putting the favourites in its list and a
 * fixed title where the score header would go.
 */
package com.a1.quiz.islamic.free;

import com.a1.quiz.islamic.free.db.CRUDManager;
import com.a1.quiz.islamic.free.dto.Question;

import java.util.List;

/** The result screen for the favourite questions: their answers, the right one marked. */
public class FavorActivity extends ResultActivity {

	@Override
	protected List<Question> loadQuestions() {
		return CRUDManager.instance(this).getFavorites();
	}

	@Override
	protected String header(List<Question> questions) {
		return "Favorites";
	}
}

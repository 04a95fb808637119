/*
 * Holds one question, its answers and the choice stored for it, if any.
 */
package com.a1.quiz.islamic.free.dto;

import java.util.List;

public class Question {
	private int questionId;
	private String questionText;
	private Integer choiceId;
	private List<Answer> answers;

	public Question(int questionId, String questionText, Integer choiceId, List<Answer> answers) {
		this.questionId = questionId;
		this.questionText = questionText;
		this.choiceId = choiceId;
		this.answers = answers;
	}

	public int getQuestionId() {
		return questionId;
	}

	public String getQuestionText() {
		return questionText;
	}

	/** The choice id of the chosen answer, or null when none is chosen. */
	public Integer getChoiceId() {
		return choiceId;
	}

	public List<Answer> getAnswers() {
		return answers;
	}

	/** Right only when the chosen answer is a right one. */
	public boolean isCorrect() {
		// Returns whether the first answer whose choice id equals the stored one is right; a null
		// or unmatched choice gives false, since equals on a boxed id never matches null.
		for (Answer answer : answers)
			if (answer.getChoiceId().equals(choiceId))
				return answer.isAnswerCorrect();
		return false;
	}
}

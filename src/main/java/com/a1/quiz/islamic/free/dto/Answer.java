/*
 * Holds one answer option of a question, its text and whether it is the right one.
 */
package com.a1.quiz.islamic.free.dto;

public class Answer {
	private Integer choiceId;
	private String answerText;
	private boolean answerCorrect;

	public Answer(int choiceId, String answerText, boolean answerCorrect) {
		this.choiceId = choiceId;
		this.answerText = answerText;
		this.answerCorrect = answerCorrect;
	}

	/** 1 to 5 stand for A to E. */
	public Integer getChoiceId() {
		return choiceId;
	}

	public String getAnswerText() {
		return answerText;
	}

	public boolean isAnswerCorrect() {
		return answerCorrect;
	}

	@Override
	public String toString() {
		// Choice id 1 gives "A. " and 3 gives "C. ", each followed by the text; QuizActivity
		// matches clicks against this exact string.
		return (char) ('A' + choiceId - 1) + ". " + answerText;
	}
}

/*
 * Holds one past test with its right-answer count and question count, as built by
 * CRUDManager.getTests.
 */
package com.a1.quiz.islamic.free.dto;

public class Test {
	private int testId;
	private int categoryId;
	private String date;
	private int score;
	private int total;

	public Test(int testId, int categoryId, String date, int score, int total) {
		this.testId = testId;
		this.categoryId = categoryId;
		this.date = date;
		this.score = score;
		this.total = total;
	}

	public int getTestId() {
		return testId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	/** The row text of the history list. */
	@Override
	public String toString() {
		// Three spaces separate the date and the score, so 1 right of 2 ends in "1/2".
		return date + "   " + score + "/" + total;
	}
}

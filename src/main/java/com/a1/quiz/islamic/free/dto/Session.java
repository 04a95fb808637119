/*
 * The fields are static and outlive each screen, so every activity reads whatever value was
 * written last.
 */
package com.a1.quiz.islamic.free.dto;

import java.util.List;

/** What the screens hand on to each other: the category, the questions and the test in progress. */
public class Session {
	public static int CategoryID;
	public static int NumberOfQuestion;
	public static List<Question> questions;
	public static int CurrentQuizID;
}

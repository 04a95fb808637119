/*
 * Carries the title and description that CRUDManager.getCategoryByID reads from one category row.
 */
package com.a1.quiz.islamic.free.dto;

public class Category {
	private String categoryTitle;
	private String categoryDescription;

	public Category(String categoryTitle, String categoryDescription) {
		this.categoryTitle = categoryTitle;
		this.categoryDescription = categoryDescription;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public String getCategoryDescription() {
		return categoryDescription;
	}
}

/*
 * Realm model of a category keyed by id, with a name and a list of subcategories. The copy
 * constructor clones each SubCategory into a new list, while the field constructor and the setter
 * keep the list they are given.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Category extends RealmObject {
	public static final String CATEGORY_ID = "id";

	@PrimaryKey
	String id;
	String name;

	RealmList<SubCategory> subCategoryList;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show here; null
	 * stays null.
	 */
	public Category(String id, String name, RealmList<SubCategory> subCategoryList) {
		super();
		this.id = id;
		this.name = name;
		this.subCategoryList = subCategoryList;
	}


	public Category() {
	}

	public Category(Category category) {
		this.id = category.getId();
		this.name = category.getName();
		this.subCategoryList = copySubCategories(category.getSubCategoryList());
	}

	/**
	 * Builds new SubCategory objects through SubCategory's copy constructor; a null list, as left
	 * by the no-argument constructor, throws NullPointerException in the loop.
	 */
	private RealmList<SubCategory> copySubCategories(RealmList<SubCategory> subCategoryList) {
		RealmList<SubCategory> copy = new RealmList<>();
		for (SubCategory subCategory : subCategoryList) {
			copy.add(new SubCategory(subCategory));
		}

		return copy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public RealmList<SubCategory> getSubCategoryList() {
		return subCategoryList;
	}

	public void setSubCategoryList(RealmList<SubCategory> subCategoryList) {
		this.subCategoryList = subCategoryList;
	}
}

/*
 * Realm model of a book within a category, holding its name, unit count, own id and category id.
 * Both filling constructors derive the primary key uniqueId from category id and book id. The copy
 * constructor builds a new object from another book's getters.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Book extends RealmObject {

  public static final String BOOK_ID = "id";
  public static final String CATEGORY_ID = "categoryId";
  public static final String UNIQUE_ID = "uniqueId";

  private String name;
  private int unitsNumber;
  private String id;
  private String categoryId;
  /**
   * The key joins category and book id with "_" between them, so one book id can be stored once
   * per category; "c1" and "b2" give "c1_b2".
   */
  @PrimaryKey
  private String uniqueId;

  public Book(Book book) {
    super();
    this.id = book.getId();
    this.name = book.getName();
    this.unitsNumber = book.getUnitsNumber();
    this.categoryId = book.getCategoryId();
    // The key is recomputed from the copied fields instead of being read from book.getUniqueId(),
    // so it always matches categoryId and id; a null category gives "null_" followed by the id.
    this.uniqueId = getCategoryId() + "_" + getId();
  }

  public Book(String id, String name, int unitsNumber, String categoryId) {
    super();
    this.id = id;
    this.name = name;
    this.unitsNumber = unitsNumber;
    this.categoryId = categoryId;
    this.uniqueId = categoryId + "_" + id;
  }

  /**
   * Realm needs a no-argument constructor to create objects itself; here every field stays null or
   * 0, uniqueId included.
   */
  public Book() {
  }

  public String getName() {
    return name;
  }

  public int getUnitsNumber() {
    return unitsNumber;
  }

  public String getId() {
    return id;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public String getUniqueId() {
    return uniqueId;
  }
}

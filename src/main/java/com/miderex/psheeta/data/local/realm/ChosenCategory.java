/*
 * Realm model of a selected category keyed by id, holding its books, an average time and an
 * author-and-sponsor text. The copy constructor rebuilds the book list with Book's copy
 * constructor, which also recomputes each book's uniqueId, while the field constructor keeps the
 * list passed in.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChosenCategory extends RealmObject {

  public static final String ID = "id";

  @PrimaryKey
  private String id;
  private String name;
  private RealmList<Book> books;

  /**
   * Boxed, so a record from the no-argument constructor has null here rather than 0; the field
   * constructor always sets a value.
   */
  private Float avgTime;
  private String authorAndSponsor;

  public ChosenCategory() {
  }

  public ChosenCategory(String id, String name, RealmList<Book> books, float avgTime,
      String authorAndSponsor) {
    super();
    this.id = id;
    this.name = name;
    this.books = books;
    this.avgTime = avgTime;
    this.authorAndSponsor = authorAndSponsor;
  }

  public ChosenCategory(ChosenCategory category) {
    this.id = category.getId();
    this.name = category.getName();
    this.books = copy(category.getBooks());
    // Passes the Float across as is, so a null average stays null and is never unboxed.
    this.avgTime = category.getAvgTime();
    this.authorAndSponsor = category.getAuthorAndSponsor();
  }

  /**
   * Gives each book a new object; a null list throws NullPointerException in the loop.
   */
  private RealmList<Book> copy(RealmList<Book> books) {
    RealmList<Book> copiedList = new RealmList<>();
    for (Book book : books) {
      copiedList.add(new Book(book));
    }

    return copiedList;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public RealmList<Book> getBooks() {
    return books;
  }

  public Float getAvgTime() {
    return avgTime;
  }

  public String getAuthorAndSponsor() {
    return authorAndSponsor;
  }

  public void setAuthorAndSponsor(String authorAndSponsor) {
    this.authorAndSponsor = authorAndSponsor;
  }
}

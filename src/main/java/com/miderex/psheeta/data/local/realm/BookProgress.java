/*
 * Realm model keyed by book id that records which of a book's units are done, as a list of
 * UnitDone entries. The copy constructor rebuilds that list entry by entry, and getLastUnit scans
 * it for the entry with the highest timestamp.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BookProgress extends RealmObject {

  public static final String BOOK_ID = "bookId";

  @PrimaryKey
  String bookId;

  RealmList<UnitDone> unitsDone;

  public BookProgress(String bookId) {
    super();
    this.bookId = bookId;
    // Starts with an empty list so a new record can take entries straight away; the no-argument
    // constructor leaves the list null.
    this.unitsDone = new RealmList<>();
  }

  public BookProgress() {
  }

  public BookProgress(BookProgress bookProgress) {
    this.bookId = bookProgress.getBookId();
    this.unitsDone = copyUnits(bookProgress.getUnitsDone());
  }

  /**
   * Each entry is copied through UnitDone's copy constructor; a null list, as left by the
   * no-argument constructor, throws NullPointerException in the loop.
   */
  private RealmList<UnitDone> copyUnits(RealmList<UnitDone> unitsDone) {
    RealmList<UnitDone> copied = new RealmList<>();
    for (UnitDone unitDone : unitsDone) {
      copied.add(new UnitDone(unitDone));
    }

    return copied;
  }

  public String getBookId() {
    return bookId;
  }

  public void setBookId(String bookId) {
    this.bookId = bookId;
  }

  public RealmList<UnitDone> getUnitsDone() {
    return unitsDone;
  }

  public void setUnitsDone(RealmList<UnitDone> unitsDone) {
    this.unitsDone = unitsDone;
  }

  public String getLastUnit() {
    // Starts from the final entry and replaces it only on a strictly greater timestamp: timestamps
    // 5, 9, 9 return the third id, but 9, 9, 3 return the first. An empty list throws an index
    // exception here.
    long highestTime = unitsDone.get(unitsDone.size() - 1).getTimestamp();
    String lastId = unitsDone.get(unitsDone.size() - 1).getUnitId();

    for (UnitDone unit : unitsDone) {
      if (unit.getTimestamp() > highestTime) {
        highestTime = unit.getTimestamp();
        lastId = unit.getUnitId();
      }
    }

    return lastId;
  }
}

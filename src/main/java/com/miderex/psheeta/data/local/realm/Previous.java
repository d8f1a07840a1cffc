/*
 * Realm model of a dated snapshot of units, keyed by its timestamp, with day, month and year
 * stored as separate numbers. Both filling constructors copy each Unit into a new list.
 * isFromToday compares the stored date parts with the device's current date in the default time
 * zone.
 */
package com.miderex.psheeta.data.local.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.List;

public class Previous extends RealmObject {
  public static final String TIMESTAMP = "timeStamp";

  RealmList<Unit> units;

  int day;
  /**
   * isFromToday compares this value directly with Calendar.MONTH, so it must be zero-based: a
   * stored 0 matches January, and a one-based month would match the wrong month.
   */
  int month;
  int year;

  /**
   * The timestamp is the primary key, so two snapshots with the same timestamp map to one record.
   */
  @PrimaryKey
  long timeStamp;

  /**
   * Accepts any List and builds a new RealmList of new Unit objects rather than keeping the
   * caller's list; a null list throws NullPointerException.
   */
  public Previous(List<Unit> units, int day, int month, int year, long timeStamp) {
    super();
    this.units = copyUnits(units);
    this.day = day;
    this.month = month;
    this.year = year;
    this.timeStamp = timeStamp;
  }

  public Previous() {
  }

  public Previous(Previous previous) {
    this.units = copyUnits(previous.getUnits());
    this.day = previous.getDay();
    this.month = previous.getMonth();
    this.year = previous.getYear();
    this.timeStamp = previous.getTimeStamp();
  }

  private RealmList<Unit> copyUnits(List<Unit> units) {
    RealmList<Unit> copied = new RealmList<>();
    for (Unit unit : units) {
      copied.add(new Unit(unit));
    }

    return copied;
  }

  public RealmList<Unit> getUnits() {
    return units;
  }

  /**
   * Returns false as soon as the year or month differs, and only then checks the day, so all three
   * parts must match the current date.
   */
  public boolean isFromToday() {
    Calendar calendar = Calendar.getInstance();
    if (calendar.get(Calendar.YEAR) != year) {
      return false;
    }

    if (calendar.get(Calendar.MONTH) != month) {
      return false;
    }

    return calendar.get(Calendar.DAY_OF_MONTH) == day;
  }

  public void setUnits(RealmList<Unit> units) {
    this.units = units;
  }

  public int getDay() {
    return day;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public int getMonth() {
    return month;
  }

  public void setMonth(int month) {
    this.month = month;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }
}

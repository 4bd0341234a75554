/*
 * Holds a birth date entered in the UI in several forms: two text forms, a timestamp, separate
 * year, month and day values, and a validity flag with an error message. getEmpty builds the
 * starting state, which is not correct and carries the localized required-field message. The
 * setters change one field each and never recompute the others, so whoever edits the date must
 * keep the text forms, timestamp and year/month/day consistent.
 */
package ru.garsalix.android.domain.model.ui;

import java.io.Serializable;

import ru.garsalix.android.App;
import ru.garsalix.android.R;

public class Birthday implements Serializable {

  //-----------------------------------------------------------------------------------------------------
  private String  dateBirthText;
  private String  dateBirthGetTokenText;
  private long    dateBirth; // timestamp
  private int     year;
  private int     month;
  private int     day;
  private boolean isCorrect;
  private String  errorText;
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public static Birthday getEmpty() {
    final String errorText = App.Companion.getContext().getString(R.string.required_field);
    Birthday birthday = new Birthday();
    birthday.setDateBirthText("");
    birthday.setDateBirthGetTokenText("");
    birthday.setDateBirth(0);
    birthday.setYear(1900);
    birthday.setMonth(1);
    birthday.setDay(1);
    birthday.setCorrect(false);
    birthday.setErrorText(errorText);
    return birthday;
  }
  //-----------------------------------------------------------------------------------------------------
  public String getDateBirthText() {
    return dateBirthText;
  }
  public void setDateBirthText(String dateBirthText) {
    this.dateBirthText = dateBirthText;
  }
  public String getDateBirthGetTokenText() {
    return dateBirthGetTokenText;
  }
  public void setDateBirthGetTokenText(String dateBirthGetTokenText) {
    this.dateBirthGetTokenText = dateBirthGetTokenText;
  }
  public long getDateBirth() {
    return dateBirth;
  }
  public void setDateBirth(long dateBirth) {
    this.dateBirth = dateBirth;
  }
  public int getYear() {
    return year;
  }
  public void setYear(int year) {
    this.year = year;
  }
  public int getMonth() {
    return month;
  }
  public void setMonth(int month) {
    this.month = month;
  }
  public int getDay() {
    return day;
  }
  public void setDay(int day) {
    this.day = day;
  }
  public boolean isCorrect() {
    return isCorrect;
  }
  public void setCorrect(boolean correct) {
    isCorrect = correct;
  }
  public String getErrorText() {
    return errorText;
  }
  public void setErrorText(String errorText) {
    this.errorText = errorText;
  }
  //-----------------------------------------------------------------------------------------------------
}

/*
 * Keeps the state of a check date chosen in the UI: display text, a second text form, a timestamp,
 * year, month and day parts, a correctness flag and an error string. Each setter writes only its
 * own field, so callers that change the date must update the text forms, timestamp and parts
 * together. getEmpty gives the initial, invalid state.
 */
package ru.garsalix.android.domain.model.ui;

import java.io.Serializable;

import ru.garsalix.android.App;
import ru.garsalix.android.R;

public class DateCallCheck implements Serializable {

  //-----------------------------------------------------------------------------------------------------
  private String  dateCheckText;
  private String  dateCheckPrmText;
  private long    dateCheck; // timestamp
  private int     year;
  private int     month;
  private int     day;
  private boolean isCorrect;
  private String  errorText;
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public static DateCallCheck getEmpty() {
    final String errorText = App.Companion.getContext().getString(R.string.required_field);
    DateCallCheck dateCallCheck = new DateCallCheck();
    dateCallCheck.setDateCheckText("");
    dateCallCheck.setDateCheckPrmText("");
    dateCallCheck.setDateCheck(0);
    dateCallCheck.setYear(1900);
    dateCallCheck.setMonth(1);
    dateCallCheck.setDay(1);
    dateCallCheck.setCorrect(false);
    dateCallCheck.setErrorText(errorText);
    return dateCallCheck;
  }
  //-----------------------------------------------------------------------------------------------------
  public String getDateCheckText() {
    return dateCheckText;
  }
  public void setDateCheckText(String dateCheckText) {
    this.dateCheckText = dateCheckText;
  }
  public String getDateCheckPrmText() {
    return dateCheckPrmText;
  }
  public void setDateCheckPrmText(String dateCheckPrmText) {
    this.dateCheckPrmText = dateCheckPrmText;
  }
  public long getDateCheck() {
    return dateCheck;
  }
  public void setDateCheck(long dateCheck) {
    this.dateCheck = dateCheck;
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

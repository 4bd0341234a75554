/*
 * Mutable holder for a date whose three parts are set one by one, so setting day 31 and then month
 * 2 stores exactly those values with nothing to check or adjust them.
 */
package ru.garsalix.android.data.app.euro_protocol.items;

/**
 * A calendar date; month is 1..12. No range check here.
 */
public class ItemDate {

    private int year;
    private int month;
    private int day;

    public ItemDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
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
}

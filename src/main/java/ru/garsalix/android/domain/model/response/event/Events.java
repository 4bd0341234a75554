/*
 * Groups a list of events, a separate list of urgent events, an urgent count for the last day and
 * an alert level into one Serializable holder. Each getter returns exactly what its setter last
 * stored. Nothing here derives one field from another, so the count is not computed from
 * urgentEvents and must be set on its own.
 */
package ru.garsalix.android.domain.model.response.event;

import java.io.Serializable;
import java.util.List;

import ru.garsalix.android.domain.model.realm.Event;

public class Events implements Serializable {

  //-----------------------------------------------------------------------------------------------------
  private List<Event> events;
  private List<Event> urgentEvents;
  private int urgentEventsCountForLastDay;
  /**
   * Starts at -1 rather than 0, so a holder whose level was never set reads as -1, which is
   * distinct from a level of 0.
   */
  private int alertLevel = -1;
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public List<Event> getEvents() {
    return events;
  }

  public void setEvents(List<Event> events) {
    this.events = events;
  }

  public List<Event> getUrgentEvents() {
    return urgentEvents;
  }

  public void setUrgentEvents(List<Event> urgentEvents) {
    this.urgentEvents = urgentEvents;
  }

  public int getUrgentEventsCountForLastDay() {
    return urgentEventsCountForLastDay;
  }

  public void setUrgentEventsCountForLastDay(int urgentEventsCountForLastDay) {
    this.urgentEventsCountForLastDay = urgentEventsCountForLastDay;
  }

  public int getAlertLevel() {
    return alertLevel;
  }

  public void setAlertLevel(int alertLevel) {
    this.alertLevel = alertLevel;
  }
  //-----------------------------------------------------------------------------------------------------
}

/*
 * Wraps one list of EventSubject items in a Serializable holder whose field is named eventtypes;
 * the getter and setter pass the list reference through unchanged.
 */
package ru.garsalix.android.domain.model.response.event;

import java.io.Serializable;
import java.util.List;

public class EventSubjectList implements Serializable {

  //-----------------------------------------------------------------------------------------------------
  private List<EventSubject> eventtypes;
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public List<EventSubject> getEventtypes() {
    return eventtypes;
  }

  /**
   * Stores the given reference with no null check, so passing null makes getEventtypes return
   * null.
   */
  public void setEventtypes(List<EventSubject> eventtypes) {
    this.eventtypes = eventtypes;
  }
}

/*
 * Collects what a user has entered for a new event before sending: a subject, text, image paths,
 * video ids, media file entries, coordinates, address and an injured flag. isExistAnyChanges
 * compares these against their empty state to tell whether anything has been filled in. Lists are
 * stored by reference, so later edits made through the caller's list are visible here.
 */
package ru.garsalix.android.domain.model.ui.event.send;

import android.text.TextUtils;

import java.util.List;

import ru.garsalix.android.domain.model.response.event.EventSubject;

public class NewEvent {

  //-----------------------------------------------------------------------------------------------------
  private EventSubject                eventSubject; // Тема происшествия
  private String                      eventText; // Текст происшествия
  private List<String>                filePathForImageList; // Пути к файлам изображений
  private List<Integer>               videoIdsList;
  private List<NewEventMediaFile>     newEventMediaFileList;
  private String                      coordinates;
  private String                      address;
  private boolean                     injured;
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public boolean isExistAnyChanges() {

    // A subject counts only when it has an id above 0 and a non-empty name, so a subject with id 0
    // or a blank name is treated as unset.
    if (eventSubject != null && eventSubject.getId() > 0 && !TextUtils.isEmpty(eventSubject.getName())) {
      return true;
    }

    // TextUtils.isEmpty is true for both null and "", so an unset text and a cleared text both
    // count as no change.
    if (!TextUtils.isEmpty(eventText)) {
      return true;
    }

    if (filePathForImageList != null && !filePathForImageList.isEmpty()) {
      return true;
    }

    if (videoIdsList != null && !videoIdsList.isEmpty()) {
      return true;
    }

    // Unlike the other lists, one media entry is not enough here: a list of size 1 counts as no
    // change, and only two or more entries count.
    if (newEventMediaFileList != null && newEventMediaFileList.size() > 1) {
      return true;
    }

    if (!TextUtils.isEmpty(coordinates)) {
      return true;
    }

    if (!TextUtils.isEmpty(address)) {
      return true;
    }

    if (injured) {
      return true;
    }

    return false;
  }
  //-----------------------------------------------------------------------------------------------------
  public EventSubject getEventSubject() {
    return eventSubject;
  }
  public void setEventSubject(EventSubject eventSubject) {
    this.eventSubject = eventSubject;
  }
  public String getEventText() {
    return eventText;
  }
  public void setEventText(String eventText) {
    this.eventText = eventText;
  }
  public List<String> getFilePathForImageList() {
    return filePathForImageList;
  }
  public void setFilePathForImageList(List<String> filePathForImageList) {
    this.filePathForImageList = filePathForImageList;
  }
  public List<Integer> getVideoIdsList() {
    return videoIdsList;
  }
  public void setVideoIdsList(List<Integer> videoIdsList) {
    this.videoIdsList = videoIdsList;
  }
  public List<NewEventMediaFile> getMediaFileList() {
    return newEventMediaFileList;
  }
  public void setMediaFileList(List<NewEventMediaFile> newEventMediaFileList) {
    this.newEventMediaFileList = newEventMediaFileList;
  }
  public String getCoordinates() {
    return coordinates;
  }

  public void setCoordinates(String coordinates) {
    this.coordinates = coordinates;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }
  public boolean isInjured() {
    return injured;
  }
  public void setInjured(boolean injured) {
    this.injured = injured;
  }

  //-----------------------------------------------------------------------------------------------------
}

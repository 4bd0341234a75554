/*
 * Describes one media item attached to a new event, either an image or a video, with its path,
 * name, Uri, two video ids, upload and error flags, and optional preview data. Fields start at
 * fixed defaults and change only through their setters.
 */
package ru.garsalix.android.domain.model.ui.event.send;

import android.net.Uri;

import ru.garsalix.android.domain.model.video.VideoData;

public class NewEventMediaFile {

  //-----------------------------------------------------------------------------------------------------
  private String  path = "";
  private String  name = "";
  /**
   * Has no default, so the Uri is null until setUri is called.
   */
  private Uri     uri;
  /**
   * Both ids start at -1, a value a caller can test to see that no id has been assigned yet.
   */
  private long    uniqueVideoId = -1;
  private int     serverVideoId = -1;
  /**
   * A new entry counts as an image until setImage(false) is called. isUploaded and isErrorOccurred
   * are separate flags that both start false, and nothing here stops both from being true.
   */
  private boolean isImage = true;
  private boolean isUploaded = false;
  private boolean isErrorOccurred = false;

  // Данные видео для показа превью в UI
  private VideoData videoData = null;
  //-----------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------
  public String getPath() {
    return path;
  }
  public void setPath(String path) {
    this.path = path;
  }
  public String getName() {
    return name;
  }
  public void setName(String name) {
    this.name = name;
  }
  public Uri getUri() {
    return uri;
  }
  public void setUri(Uri uri) {
    this.uri = uri;
  }
  public long getUniqueVideoId() {
    return uniqueVideoId;
  }
  public void setUniqueVideoId(long uniqueVideoId) {
    this.uniqueVideoId = uniqueVideoId;
  }
  public int getServerVideoId() {
    return serverVideoId;
  }
  public void setServerVideoId(int serverVideoId) {
    this.serverVideoId = serverVideoId;
  }
  public boolean isImage() {
    return isImage;
  }
  public void setImage(boolean image) {
    isImage = image;
  }
  public boolean isUploaded() {
    return isUploaded;
  }
  public void setUploaded(boolean uploaded) {
    isUploaded = uploaded;
  }
  public boolean isErrorOccurred() {
    return isErrorOccurred;
  }
  public void setErrorOccurred(boolean errorOccurred) {
    isErrorOccurred = errorOccurred;
  }
  public VideoData getVideoData() {
    return videoData;
  }
  public void setVideoData(VideoData videoData) {
    this.videoData = videoData;
  }
  //-----------------------------------------------------------------------------------------------------
}

package ru.garsalix.android.domain.model.response.event;

import java.io.Serializable;

// все лимиты в пакете event
public class EventLimits implements Serializable {

  private int videoCount; // количество доступных видео для события
  /**
   * Unit is megabytes, so convert a file's byte length to the same unit before comparing.
   */
  private long videoSizeInMb; // размер видео с целым файлика (в мб.)
  private int imageCount; // количество изображений для вложения в событие
  /**
   * Unit is seconds, so multiply by 1000 before comparing with a duration in milliseconds, e.g. 60
   * -> 60000.
   */
  private long videoDurationInSec; // продолжительность видео в секундах

  /**
   * All four limits read as 0 until set.
   */
  public int getVideoCount() {
    return videoCount;
  }

  public void setVideoCount(int videoCount) {
    this.videoCount = videoCount;
  }

  public long getVideoSizeInMb() {
    return videoSizeInMb;
  }

  public void setVideoSizeInMb(long videoSizeInMb) {
    this.videoSizeInMb = videoSizeInMb;
  }

  public int getImageCount() {
    return imageCount;
  }

  public void setImageCount(int imageCount) {
    this.imageCount = imageCount;
  }

  public long getVideoDurationInSec() {
    return videoDurationInSec;
  }

  public void setVideoDurationInSec(long videoDurationInSec) {
    this.videoDurationInSec = videoDurationInSec;
  }
}

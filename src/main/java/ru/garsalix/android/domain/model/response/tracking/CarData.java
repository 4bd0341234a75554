/*
 * Maps a JSON object to a Serializable holder for car tracking data: case id, map flag,
 * configuration, destination, reaction, ambulance info, event and track lists, track position,
 * delay and a car phone. Each @SerializedName key equals its field name and binds that field to
 * the JSON key of the same name under Gson. Both float values also have a getter that multiplies
 * by 1000 and truncates to a long, matching the Ms in their names.
 */
package ru.garsalix.android.domain.model.response.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarData implements Serializable {

  //-----------------------------------------------------------------------------------------------------
  @Expose
  @SerializedName("caseId")
  private String caseId;
  @SerializedName("isShowMapAvailable")
  private boolean isShowMapAvailable;
  @Expose
  @SerializedName("configuration")
  private Configuration configuration;
  @Expose
  @SerializedName("destination")
  private CarDestination destination;
  @Expose
  @SerializedName("reaction")
  private CarReaction reaction;
  @Expose
  @SerializedName("ambulance")
  private CarInfo ambulance;
  @Expose
  @SerializedName("events")
  private List<CarEvent> events = null;
  @Expose
  @SerializedName("track")
  private List<CarTrack> track = null;
  @Expose
  @SerializedName("trackPosition")
  private float trackPosition;
  @Expose
  @SerializedName("delayInSeconds")
  private float delayInSeconds;
  @Expose
  @SerializedName("phoneCar")
  private PhoneCar phoneCar;
  //---------------------------------------------------------------------------------------------------
  //---------------------------------------------------------------------------------------------------
  public String getCaseId() {
    return caseId;
  }
  public void setCaseId(String caseId) {
    this.caseId = caseId;
  }
  /**
   * Gson binds by field, so the JSON key isShowMapAvailable maps to this field even though the
   * accessor pair is named isShowMapAvailable and setShowMapAvailable.
   */
  public boolean isShowMapAvailable() {
    return isShowMapAvailable;
  }
  public void setShowMapAvailable(boolean showMapAvailable) {
    isShowMapAvailable = showMapAvailable;
  }
  public CarDestination getDestination() {
    return destination;
  }
  public void setDestination(CarDestination destination) {
    this.destination = destination;
  }
  public CarReaction getReaction() {
    return reaction;
  }
  public void setReaction(CarReaction reaction) {
    this.reaction = reaction;
  }
  public CarInfo getAmbulance() {
    return ambulance;
  }
  public void setAmbulance(CarInfo ambulance) {
    this.ambulance = ambulance;
  }
  public List<CarEvent> getEvents() {
    return events;
  }
  public void setEvents(List<CarEvent> events) {
    this.events = events;
  }
  public List<CarTrack> getTrack() {
    return track;
  }
  public void setTrack(List<CarTrack> track) {
    this.track = track;
  }
  public float getTrackPosition() {
    return trackPosition;
  }
  public void setTrackPosition(float trackPosition) {
    this.trackPosition = trackPosition;
  }
  /**
   * Multiplies by 1000 and casts to long, which truncates toward zero: 1.5f gives 1500, while
   * 0.0007f gives 0 because the product 0.7 loses its fraction.
   */
  public long getTrackPositionMs() {
    return (long) (trackPosition * 1000);
  }
  public float getDelayInSeconds() {
    return delayInSeconds;
  }
  public void setDelayInSeconds(float delayInSeconds) {
    this.delayInSeconds = delayInSeconds;
  }
  /**
   * Applies the same conversion as getTrackPositionMs to delayInSeconds; a negative delay keeps
   * its sign, so -0.5f gives -500.
   */
  public long getDelayInSecondsMs() {
    return (long)(delayInSeconds * 1000);
  }
  public PhoneCar getPhoneCar() {
    return phoneCar;
  }
  public void setPhoneCar(PhoneCar phoneCar) {
    this.phoneCar = phoneCar;
  }
  public Configuration getConfiguration() {
    return configuration;
  }

  public void setConfiguration(Configuration configuration) {
    this.configuration = configuration;
  }
  //---------------------------------------------------------------------------------------------------
}

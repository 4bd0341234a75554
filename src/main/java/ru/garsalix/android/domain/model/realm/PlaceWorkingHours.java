package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Opening hours as the server words them: a summary text and one text per weekday.
 */
@Getter
@Setter
public class PlaceWorkingHours extends RealmObject implements Serializable {

    private String text;
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;
    private String saturday;
    private String sunday;
}

package ru.garsalix.android.domain.model.video;

import java.io.Serializable;

/**
 * An uploaded video as the server answers: the id the event is later sent with.
 */
public class VideoData implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}

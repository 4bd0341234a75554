/*
 * Request body listing uploaded video ids to check; the constructor and setter keep the given list
 * itself, not a copy, so later changes to that list show through.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;
import java.util.List;

public class CheckUploadedVideoRequest implements Serializable {

    private List<Integer> videoIds;

    public CheckUploadedVideoRequest(List<Integer> videoIds) {
        this.videoIds = videoIds;
    }

    public List<Integer> getVideoIds() {
        return videoIds;
    }

    public void setVideoIds(List<Integer> videoIds) {
        this.videoIds = videoIds;
    }
}

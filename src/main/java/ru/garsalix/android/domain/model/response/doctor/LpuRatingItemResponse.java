/*
 * Serializable response grouping four LpuRatingItemDetailResponse breakdowns under queue, result,
 * attitude and cleanliness. Each one is an independent reference with a plain getter and setter,
 * and none is created by default. Any of the four may therefore be null, so a caller reading a
 * breakdown's fields has to check it first.
 */
package ru.garsalix.android.domain.model.response.doctor;

import java.io.Serializable;

public class LpuRatingItemResponse implements Serializable {
    private LpuRatingItemDetailResponse queue;
    private LpuRatingItemDetailResponse result;
    private LpuRatingItemDetailResponse attitude;
    private LpuRatingItemDetailResponse cleanliness;

    public LpuRatingItemDetailResponse getQueue() {
        return queue;
    }

    public void setQueue(LpuRatingItemDetailResponse queue) {
        this.queue = queue;
    }

    public LpuRatingItemDetailResponse getResult() {
        return result;
    }

    public void setResult(LpuRatingItemDetailResponse result) {
        this.result = result;
    }

    public LpuRatingItemDetailResponse getAttitude() {
        return attitude;
    }

    public void setAttitude(LpuRatingItemDetailResponse attitude) {
        this.attitude = attitude;
    }

    public LpuRatingItemDetailResponse getCleanliness() {
        return cleanliness;
    }

    public void setCleanliness(LpuRatingItemDetailResponse cleanliness) {
        this.cleanliness = cleanliness;
    }
}

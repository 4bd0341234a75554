/*
 * Serializable response holding one rating breakdown: a display name, a float average, a vote
 * count, a sum and five integer detail counters. SerializedName maps vote_count and detail_1
 * through detail_5 onto camelCase fields, while displayName, avg and summa are matched by their
 * field names. The class stores every value as delivered and derives nothing from the others, so
 * avg is never recomputed from summa or voteCount.
 */
package ru.garsalix.android.domain.model.response.doctor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LpuRatingItemDetailResponse implements Serializable {
    private String displayName;
    private float avg;

    @SerializedName("vote_count")
    private int voteCount;
    private int summa;

    /**
     * The five detail values are separate int fields rather than an array; any key absent from the
     * JSON leaves its field at zero.
     */
    @SerializedName("detail_1")
    private int detail1;

    @SerializedName("detail_2")
    private int detail2;

    @SerializedName("detail_3")
    private int detail3;

    @SerializedName("detail_4")
    private int detail4;

    @SerializedName("detail_5")
    private int detail5;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public int getSumma() {
        return summa;
    }

    public void setSumma(int summa) {
        this.summa = summa;
    }

    public int getDetail1() {
        return detail1;
    }

    public void setDetail1(int detail1) {
        this.detail1 = detail1;
    }

    public int getDetail2() {
        return detail2;
    }

    public void setDetail2(int detail2) {
        this.detail2 = detail2;
    }

    public int getDetail3() {
        return detail3;
    }

    public void setDetail3(int detail3) {
        this.detail3 = detail3;
    }

    public int getDetail4() {
        return detail4;
    }

    public void setDetail4(int detail4) {
        this.detail4 = detail4;
    }

    public int getDetail5() {
        return detail5;
    }

    public void setDetail5(int detail5) {
        this.detail5 = detail5;
    }
}

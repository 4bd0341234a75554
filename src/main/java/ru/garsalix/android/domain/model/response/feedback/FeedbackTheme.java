/*
 * Carries a theme's id and name as an Android Parcelable, so it can go into a Bundle or Intent.
 * writeToParcel writes the id, then the name, and the Parcel constructor reads them back in that
 * order, so the two must change together.
 */
package ru.garsalix.android.domain.model.response.feedback;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackTheme implements Parcelable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    protected FeedbackTheme(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<FeedbackTheme> CREATOR = new Creator<FeedbackTheme>() {
        @Override
        public FeedbackTheme createFromParcel(Parcel in) {
            return new FeedbackTheme(in);
        }

        @Override
        public FeedbackTheme[] newArray(int size) {
            return new FeedbackTheme[size];
        }
    };
}

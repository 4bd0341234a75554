/*
 * Holds the two picker options, showing videos and allowing multiple selection, fixed at build
 * time and passed to FilePickerActivity as a Parcelable extra. The Parcel form is two bytes,
 * written by writeToParcel and read back in the same order by the Parcel constructor, so the two
 * methods must change together.
 */
package com.quabetor.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class Configurations implements Parcelable {

    private final boolean showImagesAndVideo;
    private final boolean allowMultiple;

    private Configurations(Builder builder) {
        this.showImagesAndVideo = builder.showImagesAndVideo;
        this.allowMultiple = builder.allowMultiple;
    }

    protected Configurations(Parcel in) {
        showImagesAndVideo = in.readByte() != 0;
        allowMultiple = in.readByte() != 0;
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each flag is stored as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        dest.writeByte((byte) (showImagesAndVideo ? 1 : 0));
        dest.writeByte((byte) (allowMultiple ? 1 : 0));
    }

    public boolean isAllowMultiple() {
        return allowMultiple;
    }

    public boolean isShowImagesAndVideo() {
        return showImagesAndVideo;
    }

    public static class Builder {

        /**
         * By default both media kinds are shown and only one item can be selected.
         */
        private boolean showImagesAndVideo = true;
        private boolean allowMultiple = false;

        public Builder setShowImagesAndVideo(boolean showImagesAndVideo) {
            this.showImagesAndVideo = showImagesAndVideo;
            return this;
        }

        public Builder setAllowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}

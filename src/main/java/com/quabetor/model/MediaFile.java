/*
 * Carries the details of one picked media file and makes it Parcelable, so it can travel in an
 * Intent or Bundle and be rebuilt on the other side. writeToParcel and the Parcel constructor work
 * as a pair: a Parcel stores values without names, so both must list the same fields with the same
 * types.
 */
package com.quabetor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked file as FilePickerActivity returns it: its MediaStore row and its content Uri.
 */
public class MediaFile implements Parcelable {

    private long id;
    private String name;
    private String path;
    private long size;
    private long date;
    private String mimeType;
    private Uri uri;

    public MediaFile() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MediaFile(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        date = in.readLong();
        mimeType = in.readString();
        // Uri is itself Parcelable and needs its class loader to be rebuilt; a null uri written by
        // writeParcelable comes back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild instances, so it must keep the
     * name CREATOR.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class must be written here and read in the Parcel constructor at
        // the same position, or every later value is read shifted.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(date);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, flags);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}

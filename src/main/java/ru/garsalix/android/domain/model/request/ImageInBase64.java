/*
 * Wraps one encoded image string in data; the request bodies here hold it in lists or as an
 * avatar.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class ImageInBase64 implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

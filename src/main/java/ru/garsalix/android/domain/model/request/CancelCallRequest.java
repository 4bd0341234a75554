/*
 * Request body that names by id the call to cancel; the only constructor takes that id.
 */
package ru.garsalix.android.domain.model.request;

import java.io.Serializable;

public class CancelCallRequest implements Serializable {

    private long id;

    public CancelCallRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

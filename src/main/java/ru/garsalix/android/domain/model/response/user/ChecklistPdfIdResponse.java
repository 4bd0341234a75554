/*
 * Carries a single id string, read through getId.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

public class ChecklistPdfIdResponse implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}

/*
 * Wraps one code string, set at construction and replaceable through the setter; null is stored as
 * given.
 */
package ru.garsalix.android.domain.model.request.account;

import java.io.Serializable;

public class CodeRequest implements Serializable {

    private String code;

    public CodeRequest(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

/*
 * Holds the name, external id and provider used to ask for chat access, each filled through its
 * own setter.
 */
package ru.garsalix.android.domain.model.request.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatGetAccessRequest implements Serializable {

    private String name;
    /**
     * Gson reads and writes this field under the snake_case key external_id, while name and
     * provider keep their field names.
     */
    @SerializedName("external_id")
    private String externalId;
    private String provider;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}

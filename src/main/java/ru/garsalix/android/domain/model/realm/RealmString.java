package ru.garsalix.android.domain.model.realm;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import ru.garsalix.android.domain.model.ui.UserAccessType;

/**
 * One string in a Realm list (image and video links, phones, tags, user accesses).
 */
@Getter
@Setter
public class RealmString extends RealmObject implements Serializable {

    private String string;

    /**
     * The access this string names ("112", "evacuation"), or null for any other value.
     */
    public UserAccessType getUserAccessType() {
        return string == null ? null : new Gson().fromJson(new JsonPrimitive(string), UserAccessType.class);
    }

    @Override
    public String toString() {
        return string;
    }
}

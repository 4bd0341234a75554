package ru.garsalix.android.domain.model.realm;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmObject;

import java.io.IOException;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import ru.garsalix.android.domain.model.ui.UserAccessType;

/**
 * One string in a Realm list (image and video links, phones, tags, user accesses). In JSON it is
 * the plain string.
 */
@Getter
@Setter
@JsonAdapter(RealmString.JsonString.class)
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

    static class JsonString extends TypeAdapter<RealmString> {
        @Override
        public void write(JsonWriter out, RealmString value) throws IOException {
            out.value(value == null ? null : value.string);
        }

        @Override
        public RealmString read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            RealmString value = new RealmString();
            value.string = in.nextString();
            return value;
        }
    }
}

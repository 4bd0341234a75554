/*
 * Holds the user details that AccessTokenAuth pairs with its token: name parts, phone, birthdate,
 * avatar, a location, two flags and a list of accesses, none set by any method here.
 */
package ru.garsalix.android.domain.model.response.user;

import java.io.Serializable;

import io.realm.RealmList;
import ru.garsalix.android.domain.model.realm.LocationName;
import ru.garsalix.android.domain.model.realm.RealmString;

public class UserData implements Serializable {

    private String firstName;
    private String lastName;
    private String patronymicName;
    private String phone;
    private String birthdate;
    private String avatar;
    private LocationName location;
    /**
     * Both flags are primitives, so they read false rather than null when not filled.
     */
    private boolean isEsiaLinked;
    private boolean isEmployee;
    /**
     * Accesses use Realm's list and string wrapper types, not a plain list of strings.
     */
    private RealmList<RealmString> accesses;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPatronymicName() {
        return patronymicName;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getAvatar() {
        return avatar;
    }

    public LocationName getLocation() {
        return location;
    }

    public boolean isEsiaLinked() {
        return isEsiaLinked;
    }

    public boolean isEmployee() {
        return isEmployee;
    }

    public RealmList<RealmString> getAccesses() {
        return accesses;
    }
}

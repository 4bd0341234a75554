/*
 * Holds the user's profile as a Realm object: personal data, contact and notification preferences,
 * medical fields, municipality, access token and an access list. Medical values exist in two
 * forms, free-text strings and index fields that default to -1 and point into string-array
 * resources. getCombinedDisability and getBloodGroupAndRhesusFactor use the index when it is set
 * and fall back to the text otherwise. getAllDiseases and the WithoutNull getters build display
 * strings that never contain null. Parcelable support carries only a few fields, and the Parcel
 * constructor first runs the no-arg constructor so that every other field gets its default.
 */
package ru.garsalix.android.domain.model.realm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.garsalix.android.App;
import ru.garsalix.android.R;

public class User extends RealmObject implements Parcelable {

    /**
     * Primary key; the constructor sets it to 1, so any instances saved without calling setId
     * share one key in Realm.
     */
    @PrimaryKey
    private long id;

    private String name;
    private String lastName;
    private String patronymicName;
    private String phone;
    private String address;
    private String profession;
    private String userPhotoStringUri;
    private String userPhotoUrlFromServer;
    private boolean notificationFrom112;
    private boolean notificationFrom112Contacts;
    private boolean onlySMS;
    private String diseasses;
    /**
     * Text forms, read by getCombinedDisability and getBloodGroupAndRhesusFactor only when the
     * matching index fields are -1.
     */
    private String disability;
    private String bloodGroup;
    private Date birthday;
    private String birthdayFull;
    private String accessToken;
    private String allergy;
    private String newAllergy;
    private String pastDiseases;
    private String chronicDiseases;
    private String medicines;
    /**
     * Indexes into the disability_groups, blood_groups and rhesuses string arrays; -1 means
     * nothing has been chosen, and the combined getters then switch to the text fields.
     */
    private int newDisability;
    private int newBloodGroup;
    private int rhesusFactor;
    private LocationName municipality;
    private boolean releaseServer;
    private boolean isESIALinked;
    private boolean isEmployee;
    /**
     * Stays null until setAccesses is called, because the constructor does not create a list.
     */
    private RealmList<RealmString> accesses;

    /**
     * Sets the defaults: id 1, contact notifications on, release server on, municipality from
     * LocationName.getDefaultLocation(), and -1 in the three index fields so that none of them
     * reads as chosen. User(Parcel) calls this first, so unparcelled users get these same values.
     */
    public User() {
        id = 1;
        notificationFrom112Contacts = true;
        newDisability = -1;
        newBloodGroup = -1;
        rhesusFactor = -1;
        municipality = LocationName.getDefaultLocation();
        releaseServer = true;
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

    public String getPatronymicName() {
        return patronymicName;
    }

    public void setPatronymicName(String patronymicName) {
        this.patronymicName = patronymicName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserPhotoStringUri() {
        return userPhotoStringUri;
    }

    public void setUserPhotoStringUri(String userPhotoStringUri) {
        this.userPhotoStringUri = userPhotoStringUri;
    }

    public String getUserPhotoUrlFromServer() {
        return userPhotoUrlFromServer;
    }

    public void setUserPhotoUrlFromServer(String userPhotoUrlFromServer) {
        this.userPhotoUrlFromServer = userPhotoUrlFromServer;
    }

    public boolean isNotificationFrom112() {
        return notificationFrom112;
    }

    public void setNotificationFrom112(boolean notificationFrom112) {
        this.notificationFrom112 = notificationFrom112;
    }

    public boolean isNotificationFrom112Contacts() {
        return notificationFrom112Contacts;
    }

    public void setNotificationFrom112Contacts(boolean notificationFrom112Contacts) {
        this.notificationFrom112Contacts = notificationFrom112Contacts;
    }

    public boolean isOnlySMS() {
        return onlySMS;
    }

    public void setOnlySMS(boolean onlySMS) {
        this.onlySMS = onlySMS;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getDiseasses() {
        return diseasses;
    }

    public void setDiseasses(String diseasses) {
        this.diseasses = diseasses;
    }

    public String getDisability() {
        return disability;
    }

    public void setDisability(String disability) {
        this.disability = disability;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getNewAllergy() {
        return newAllergy;
    }

    public void setNewAllergy(String newAllergy) {
        this.newAllergy = newAllergy;
    }

    public String getPastDiseases() {
        return pastDiseases;
    }

    public void setPastDiseases(String pastDiseases) {
        this.pastDiseases = pastDiseases;
    }

    public String getChronicDiseases() {
        return chronicDiseases;
    }

    public void setChronicDiseases(String chronicDiseases) {
        this.chronicDiseases = chronicDiseases;
    }

    public String getMedicines() {
        return medicines;
    }

    public void setMedicines(String medicines) {
        this.medicines = medicines;
    }

    public int getNewDisability() {
        return newDisability;
    }

    public void setNewDisability(int newDisability) {
        this.newDisability = newDisability;
    }

    public int getNewBloodGroup() {
        return newBloodGroup;
    }

    public void setNewBloodGroup(int newBloodGroup) {
        this.newBloodGroup = newBloodGroup;
    }

    public int getRhesusFactor() {
        return rhesusFactor;
    }

    public void setRhesusFactor(int rhesusFactor) {
        this.rhesusFactor = rhesusFactor;
    }

    public LocationName getMunicipality() {
        return municipality;
    }

    public void setMunicipality(LocationName municipality) {
        this.municipality = municipality;
    }

    public boolean isReleaseServer() {
        return releaseServer;
    }

    public void setReleaseServer(boolean releaseServer) {
        this.releaseServer = releaseServer;
    }

    public boolean isEmployee() {
        return isEmployee;
    }

    public void setEmployee(boolean employee) {
        isEmployee = employee;
    }

    public RealmList<RealmString> getAccesses() {
        return accesses;
    }

    public void setAccesses(RealmList<RealmString> accesses) {
        this.accesses = accesses;
    }

    public String getAllDiseases() {
        // Collects past diseases, chronic diseases and medicines in that order, skipping any that
        // are null or empty, and joins them with ", ". For example, "flu", "" and "aspirin" give
        // "flu, aspirin", and three empty values give "".
        List<String> diseases = new ArrayList<>();
        if (!TextUtils.isEmpty(pastDiseases)) {
            diseases.add(pastDiseases);
        }
        if (!TextUtils.isEmpty(chronicDiseases)) {
            diseases.add(chronicDiseases);
        }
        if (!TextUtils.isEmpty(medicines)) {
            diseases.add(medicines);
        }

        String allDiseases = "";
        for (int i = 0; i < diseases.size(); i++) {
            allDiseases = allDiseases.concat(diseases.get(i)).concat(", ");
        }
        // Cuts the trailing ", " left after the last item; the check skips this when nothing was
        // added, so substring never gets a negative end index.
        if (!TextUtils.isEmpty(allDiseases)) {
            allDiseases = allDiseases.substring(0, allDiseases.length() - 2);
        }

        return allDiseases;
    }

    /**
     * The index takes priority over the text: newDisability 2 returns element 2 of
     * disability_groups from the application context's resources, while -1 returns the disability
     * string, which may be null.
     */
    public String getCombinedDisability() {
        if (newDisability != -1) {
            return App.Companion.getContext().getResources().getStringArray(R.array.disability_groups)[newDisability];
        } else {
            return disability;
        }
    }

    public String getBloodGroupAndRhesusFactor() {
        // When neither index is set, returns the stored bloodGroup text unchanged, which may be
        // null. Otherwise it joins the chosen array entries with one space. For example,
        // newBloodGroup 1 with rhesusFactor -1 yields element 1 of blood_groups on its own.
        if (newBloodGroup == -1 && rhesusFactor == -1) {
            return bloodGroup;
        } else {
            List<String> values = new ArrayList<>();

            if (newBloodGroup != -1) {
                values.add(App.Companion.getContext().getResources().getStringArray(R.array.blood_groups)[newBloodGroup]);
            }

            if (rhesusFactor != -1) {
                values.add(App.Companion.getContext().getResources().getStringArray(R.array.rhesuses)[rhesusFactor]);
            }

            String bloodGroupAndRhesus = "";
            for (int i = 0; i < values.size(); i++) {
                bloodGroupAndRhesus = bloodGroupAndRhesus.concat(values.get(i)).concat(" ");
            }
            // Drops the single trailing space added after the last value.
            if (!TextUtils.isEmpty(bloodGroupAndRhesus)) {
                bloodGroupAndRhesus = bloodGroupAndRhesus.substring(0, bloodGroupAndRhesus.length() - 1);
            }

            return bloodGroupAndRhesus;
        }
    }

    /**
     * Null-safe getters that map null to an empty string, so concatenation in getFullNameClean
     * never throws.
     */
    public String getNameWithoutNull() {
        return name == null ? "" : name;
    }

    public String getLastNameWithoutNull() {
        return lastName == null ? "" : lastName;
    }

    public String getPatronymicNameWithoutNull() {
        return patronymicName == null ? "" : patronymicName;
    }

    /**
     * Joins the first name and the patronymic with one space and leaves out the last name; when
     * both are null the result is a single space.
     */
    public String getFullNameClean() {
        return getNameWithoutNull().concat(" ").concat(getPatronymicNameWithoutNull());
    }

    public boolean isESIALinked() {
        return isESIALinked;
    }

    public void setESIALinked(boolean ESIALinked) {
        isESIALinked = ESIALinked;
    }

    public String getBirthdayFull() {
        return birthdayFull;
    }

    public void setBirthdayFull(String birthdayFull) {
        this.birthdayFull = birthdayFull;
    }

    // Only id, name, phone and birthday travel through the parcel; the rest keep their defaults
    protected User(Parcel in) {
        this();
        this.id = in.readLong();
        this.name = in.readString();
        this.phone = in.readString();
        long tmpBirthday = in.readLong();
        // -1 was written in place of a null birthday, so it maps back to null here.
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in User(Parcel): id, name, phone, then the
        // birthday as epoch milliseconds or -1.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
    }

    /**
     * Lets the Android framework rebuild users from a Parcel through the protected constructor and
     * create typed arrays of them.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}

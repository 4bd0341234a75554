/*
 * Stores the user's inquiries in the inquiry Realm and reads them back as detached copies. Each
 * method opens its own Realm from RealmConfig.getConfigForUserInquiry() and closes it before
 * returning, so every returned object is made with copyFromRealm and stays readable after the
 * close. addInquiry builds a new Inquiry from the profile user, the contact phones and an optional
 * location, then saves it through addOrUpdateInquiry. The lists are split by associatedContactId:
 * values above 0 go to getInquiryForContactList and the rest to getInquiryList.
 * getActualFindMeInquiryList picks the inquiries whose extraInfo holds FIND_ME_IS_ACTUAL.
 */
package ru.garsalix.android.data.realm;

import android.location.Location;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

import ru.garsalix.android.domain.model.realm.Contact;
import ru.garsalix.android.domain.model.realm.Inquiry;
import ru.garsalix.android.domain.model.realm.User;
import ru.garsalix.android.utils.Utils;

public  class UserInquiryRepository  {

    /**
     * Marker that addInquiry writes into extraInfo when isActualFindMe is true;
     * getActualFindMeInquiryList matches exactly this string.
     */
    public static final String FIND_ME_IS_ACTUAL = "find_me_is_actual";

    public UserInquiryRepository() {}

    public void addOrUpdateInquiry(Inquiry inquiry) {

        // copyToRealmOrUpdate replaces a stored inquiry with the same primary key instead of
        // adding a second one, so saving the same id again overwrites the record.
        Realm realm = Realm.getInstance(RealmConfig.getConfigForUserInquiry());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(inquiry);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Looks up by the "_id" field and returns null when nothing matches; otherwise it returns a
     * detached copy, because the managed object is no longer valid once the Realm is closed.
     */
    public Inquiry getInquiry(long localId) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForUserInquiry());

        Inquiry result = realm.where(Inquiry.class)
                .equalTo("_id", localId)
                .findFirst();

        if (result != null) {
            result = realm.copyFromRealm(result);
        }

        realm.close();
        return result;
    }

    /**
     * Same lookup as getInquiry but by the code field; addInquiry sets code to the decimal text of
     * the server id, so serverId 42 is found with "42".
     */
    public Inquiry getInquiryForeCode(String code) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForUserInquiry());

        Inquiry result = realm.where(Inquiry.class)
                .equalTo("code", code)
                .findFirst();

        if (result != null) {
            result = realm.copyFromRealm(result);
        }

        realm.close();
        return result;
    }

    /**
     * Returns every inquiry, newest createdDate first, as detached copies; an empty store yields
     * an empty list.
     */
    public List<Inquiry> fetchAllInquiry() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForUserInquiry());

        RealmResults<Inquiry> sortedList = realm.where(Inquiry.class)
                .sort("createdDate", Sort.DESCENDING)
                .findAll();


        // subList(0, size) passes the whole result as a plain List to copyFromRealm.
        List<Inquiry> resultList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
        realm.close();
        return resultList;
    }

    
    /**
     * Keeps only inquiries whose associatedContactId is greater than 0, newest first.
     */
    public List<Inquiry> getInquiryForContactList() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForUserInquiry());

        RealmResults<Inquiry> sortedList = realm.where(Inquiry.class)
                .greaterThan("associatedContactId", 0L)
                .findAll()
                .sort("createdDate", Sort.DESCENDING);

        List<Inquiry> resultList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
        realm.close();
        return resultList;
    }

    public List<Inquiry> getActualFindMeInquiryList() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForUserInquiry());

        RealmResults<Inquiry> sortedList = realm.where(Inquiry.class)
                .equalTo("extraInfo",  FIND_ME_IS_ACTUAL)
                .findAll()
                .sort("createdDate", Sort.DESCENDING);

        List<Inquiry> resultList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
        realm.close();
        return resultList;
    }



    /**
     * Complement of getInquiryForContactList: not().greaterThan keeps ids of 0 or below, which
     * includes every inquiry that addInquiry saves with 0.
     */
    public List<Inquiry> getInquiryList() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForUserInquiry());

        RealmResults<Inquiry> sortedList = realm.where(Inquiry.class)
                .not().greaterThan("associatedContactId", 0L)
                .findAll()
                .sort("createdDate", Sort.DESCENDING);

        List<Inquiry> resultList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
        realm.close();
        return resultList;
     }



    /**
     * Does nothing when serverId is 0 or negative, or when no user is stored; otherwise the server
     * id serves as the local id and, as text, as the code.
     */
    public void  addInquiry(long serverId, Location location, boolean isActualFindMe) {


        if (serverId <= 0 ){
            return;
        }


        User user = new ProfileRepository().getUser();

        if (user == null) {
            return;
        }

        List<Contact> contactList = new ProfileRepository().getAllContact();

        // Joins the contact phones with ", " in list order, so "111" and "222" become "111, 222";
        // the value stays null when there are no contacts.
        String emergencyPhones = null;
        if ((contactList != null) && !contactList.isEmpty()) {
            emergencyPhones = contactList.get(0).getPhone();

            for (int i = 1; i < contactList.size(); i++) {
                emergencyPhones = emergencyPhones + ", " + contactList.get(i).getPhone();
            }
        }



        Inquiry inquiry = new Inquiry();
        inquiry.setId(serverId);

        inquiry.setCode(String.valueOf(serverId));


        inquiry.setName(user.getName());

        // Coordinates are stored as "latitude, longitude" text, so 10.5 and 20.25 give "10.5,
        // 20.25"; without a location the field is left unset.
        if (location != null) {
            inquiry.setCoordinates(location.getLatitude() + ", " + location.getLongitude());
        }

        inquiry.setBirthDate(Utils.getStringForNewBirthdateParameter(user));
        inquiry.setProfession(user.getProfession());

        // The newer allergy field is used when it is set; otherwise the older one is used.
        if (user.getNewAllergy() != null) {
            inquiry.setAllergy(user.getNewAllergy());
        } else {
            inquiry.setAllergy(user.getAllergy());
        }

        // If any of the three detailed disease fields is set, the combined text from
        // getAllDiseases is used; only when all three are null does it fall back to getDiseasses.
        if ((user.getPastDiseases() != null) ||
                (user.getChronicDiseases() != null) ||
                (user.getMedicines() != null)) {
            inquiry.setChronicDiseases(user.getAllDiseases());
        } else {
            inquiry.setChronicDiseases(user.getDiseasses());
        }

        inquiry.setDisability(user.getCombinedDisability());
        inquiry.setSMSOnly(user.isOnlySMS());
        inquiry.setPatronymicName(user.getPatronymicName());

        inquiry.setEmergencyPhones(emergencyPhones);

        inquiry.setAddress(user.getAddress());
        inquiry.setBloodGroup(user.getBloodGroupAndRhesusFactor());
        // createdDate drives the newest-first order of every list, and associatedContactId 0
        // places the inquiry in getInquiryList rather than the contact list.
        inquiry.setCreatedDate(new Date());
        inquiry.setAssociatedContactId(0L);

        // With false, extraInfo is null, so re-adding the same serverId drops the inquiry from
        // getActualFindMeInquiryList, because the save overwrites the stored record.
        if (isActualFindMe) {
            inquiry.setExtraInfo(FIND_ME_IS_ACTUAL);
        } else {
            inquiry.setExtraInfo(null);
        }

        addOrUpdateInquiry(inquiry);

    }

 }

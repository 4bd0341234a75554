/*
 * Stores one user, a contact list and a contacts filter in the Realm file chosen by
 * getConfigForContacts. Each method opens its own instance, does one read or one transaction and
 * closes it, and reads return detached copies. The ESIA flag methods build on getUser and
 * saveUser: they read the user, change or report the flag and write it back, and they do nothing
 * or report false when no user is stored.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Contact;
import ru.garsalix.android.domain.model.realm.Filter;
import ru.garsalix.android.domain.model.realm.User;

import static ru.garsalix.android.data.realm.RealmConfig.getConfigForContacts;

public class ProfileRepository {

    /**
     * Upsert by primary key, so a user with a matching key is replaced.
     */
    public void saveUser(User user) {
        Realm realm = Realm.getInstance(getConfigForContacts());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        realm.close();
    }

    public User getUser() {
        Realm realm = Realm.getInstance(getConfigForContacts());
        // Only the first User row is read; null is returned when none exists, unlike getFilter,
        // which returns a default.
        User realmResults = realm.where(User.class).findFirst();
        if (realmResults == null) {
            realm.close();
            return null;
        } else {
            User user = realm.copyFromRealm(realmResults);
            realm.close();
            return user;
        }
    }

    public void addContact(Contact contact) {
        Realm realm = Realm.getInstance(getConfigForContacts());
        realm.beginTransaction();
        // The next id is the highest contact id plus one, or 0 on an empty table, and it is given
        // only to a contact whose id is -1: with a max of 4, a new contact gets 5.
        Number maxId = realm.where(Contact.class).max("id");
        long nextID = maxId != null ? maxId.intValue() + 1 : 0;

        if (contact.getId() == -1) {
            contact.setId(nextID);
        }
        realm.copyToRealmOrUpdate(contact);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Unlike addContact, no id is assigned here, so a contact with id -1 is written with -1 as its
     * key.
     */
    public void updateContact(Contact contact) {
        Realm realm = Realm.getInstance(getConfigForContacts());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(contact);
        realm.commitTransaction();
        realm.close();
    }

    public void deleteContact(long uid) {
        Realm realm = Realm.getInstance(getConfigForContacts());
        realm.beginTransaction();
        // Deletes every contact with this id; an unknown id deletes nothing, and the transaction
        // still commits.
        realm.where(Contact.class)
                .equalTo("id", uid)
                .findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public Contact getContact(long uid) {
        Realm realm = Realm.getInstance(getConfigForContacts());
        // Returns null when no contact has this id, otherwise a detached copy.
        Contact realmResults = realm.where(Contact.class)
                .equalTo("id", uid)
                .findFirst();

        if (realmResults == null) {
            realm.close();
            return null;
        } else {
            Contact contact = realm.copyFromRealm(realmResults);
            realm.close();
            return contact;
        }
    }

    public List<Contact> getAllContact() {
        Realm realm = Realm.getInstance(getConfigForContacts());
        // Contacts come back sorted by ascending id.
        RealmResults<Contact> eventRealmResults = realm.where(Contact.class).sort("id", Sort.ASCENDING).findAll();
        List<Contact> contacts = realm.copyFromRealm(eventRealmResults.subList(0, eventRealmResults.size()));
        realm.close();
        return contacts;
    }

    /**
     * Deletes contacts only, so the user and the filter remain.
     */
    public void clearContacts() {
        Realm realm = Realm.getInstance(getConfigForContacts());
        realm.beginTransaction();
        RealmResults<Contact> result = realm.where(Contact.class).findAll();
        result.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public void saveFilter(Filter myContactsFilter) {
        Realm realm = Realm.getInstance(getConfigForContacts());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(myContactsFilter);
        realm.commitTransaction();
        realm.close();
    }

    public Filter getFilter() {
        Realm realm = Realm.getInstance(getConfigForContacts());
        // When no filter is stored, a new default Filter is returned, never null.
        Filter myContactsFilter = realm.where(Filter.class).findFirst();
        if (myContactsFilter == null) {
            realm.close();
            return new Filter();
        } else {
            Filter filter = realm.copyFromRealm(myContactsFilter);
            realm.close();
            return filter;
        }
    }

    /**
     * Without a stored user the flag is dropped, and no user is created to hold it.
     */
    public void setESIALinked(boolean esiaLinked) {
        User user = getUser();

        if (user == null) {
            return;
        }

        user.setESIALinked(esiaLinked);
        saveUser(user);
    }

    /**
     * Reports false when no user is stored.
     */
    public boolean isESIALinked() {
        User user = getUser();
        if (user == null) {
            return false;
        } else {
            return user.isESIALinked();
        }
    }
}

/*
 * Keeps failed phone call records in their own Realm file: adds one record at a time, returns all
 * records as detached copies, and deletes a given batch by id. A record with id -1 is given one
 * past the current maximum id before it is written, and each method opens and closes its own Realm
 * instance.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import ru.garsalix.android.domain.model.realm.FailedPhoneCallInfo;

public class FailedPhoneCallsRepository {

    public void addFailedPhoneCall(FailedPhoneCallInfo failedPhoneCallInfo) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForFailedPhoneCalls());
        // The maximum is read before the transaction begins; a maximum of 2 gives the new record
        // id 3, and an empty table gives 0.
        Number currentIdNum = realm.where(FailedPhoneCallInfo.class).max("id");
        long maxId;
        if (currentIdNum == null) maxId = 0;
        else maxId = currentIdNum.intValue() + 1;

        if (failedPhoneCallInfo.getId() == -1) {
            failedPhoneCallInfo.setId(maxId);
        }
        realm.beginTransaction();
        // A record whose id is already stored is overwritten rather than added again.
        realm.copyToRealmOrUpdate(failedPhoneCallInfo);
        realm.commitTransaction();
        realm.close();
    }

    public List<FailedPhoneCallInfo> getAllFailedPhoneCalls() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForFailedPhoneCalls());
        RealmResults<FailedPhoneCallInfo> failedPhoneCallInfoRealmResults = realm.where(FailedPhoneCallInfo.class).findAll();
        // Detached copies, so the list stays usable after the Realm is closed.
        List<FailedPhoneCallInfo> copies = realm.copyFromRealm(failedPhoneCallInfoRealmResults.subList(0, failedPhoneCallInfoRealmResults.size()));
        realm.close();
        return copies;
    }

    public void removeFailedPhoneCallsInfo(List<FailedPhoneCallInfo> failedPhoneCallInfoList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForFailedPhoneCalls());
        realm.beginTransaction();
        // Each record is matched by id; ones that are no longer stored are skipped, and all
        // deletions are committed together.
        for (FailedPhoneCallInfo failedPhoneCallInfo : failedPhoneCallInfoList) {
            FailedPhoneCallInfo failedPhoneCallInfoRealm = realm.where(FailedPhoneCallInfo.class).equalTo("id", failedPhoneCallInfo.getId()).findFirst();
            if (failedPhoneCallInfoRealm != null) {
                failedPhoneCallInfoRealm.deleteFromRealm();
            }
        }
        realm.commitTransaction();
        realm.close();
    }
}

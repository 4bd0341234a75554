/*
 * Persists video call history in its own Realm, converting between the UI model VideoCallHistory
 * and the stored VideoCallHistoryRealm with two field-by-field mappers. Each public method opens a
 * Realm from RealmConfig.getConfigForVideoCallHistory() and closes it before returning. The three
 * write paths assign ids differently. saveVideoCallHistoryList replaces everything and numbers
 * from 1, and addVideoCallHistoryItem uses the maximum id plus one. addVideoCallHistoryList hands
 * each record to addOrUpdate, which assigns an id only when the record's id is -1.
 * getLastVideoCallHistoryCreationTime returns the newest creationTime, or -1 when the store is
 * empty.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import ru.garsalix.android.data.app.video_call.history.VideoCallHistory;
import ru.garsalix.android.domain.model.realm.VideoCallHistoryRealm;

public class VideoCallHistoryRepository {

    public VideoCallHistoryRepository() {
    }

    public void saveVideoCallHistoryList(List<VideoCallHistory> videoCallHistoryList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVideoCallHistory());

        realm.beginTransaction();
        // deleteAll empties this whole Realm in the same transaction as the inserts; the records
        // are then numbered 1, 2, 3 in list order.
        realm.deleteAll();

        long i = 1;

        for (VideoCallHistory item : videoCallHistoryList) {
            VideoCallHistoryRealm realmItem = convertFromUiModelToRealm(item);
            realmItem.setId(i);

            realm.copyToRealmOrUpdate(realmItem);

            i++;
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * All records go in one transaction. addOrUpdate queries the maximum id for each item, and
     * that query sees records written earlier in the same transaction, so consecutive items marked
     * -1 get consecutive ids.
     */
    public void addVideoCallHistoryList(List<VideoCallHistory> videoCallHistoryList) {

        Realm realm = Realm.getInstance(RealmConfig.getConfigForVideoCallHistory());
        realm.beginTransaction();

        for (VideoCallHistory item : videoCallHistoryList) {
            VideoCallHistoryRealm realmItem = convertFromUiModelToRealm(item);
            addOrUpdate(realm, realmItem);
        }

        realm.commitTransaction();
        realm.close();
     }


    public void addVideoCallHistoryItem(VideoCallHistory videoCallHistory) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVideoCallHistory());
        realm.beginTransaction();

        // For a stored maximum of 7 the new record gets 8; an empty table gives 1.
        Number maxId = realm.where(VideoCallHistoryRealm.class).max("id");

        // Если maxId == null, то таблица пустая
        long newId = (maxId != null) ? maxId.intValue() + 1 : 1;

        VideoCallHistoryRealm realmEntity = convertFromUiModelToRealm(videoCallHistory);
        realmEntity.setId(newId);

        realm.copyToRealmOrUpdate(realmEntity);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * No sort is applied, so records come back in Realm's default order; an empty store returns an
     * empty, non-null list.
     */
    public List<VideoCallHistory> getVideoCallHistory() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVideoCallHistory());

        RealmResults<VideoCallHistoryRealm> sortedList = realm.where(VideoCallHistoryRealm.class).findAll();

        List<VideoCallHistoryRealm> realmList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
        realm.close();

        List<VideoCallHistory> historyList = new ArrayList<VideoCallHistory>();

        if ((realmList != null) && !realmList.isEmpty()) {
            for (VideoCallHistoryRealm item : realmList) {
                historyList.add(convertFromRealmToUiModel(item));
            }
        }

        return historyList;
    }

    /**
     * Deletes only VideoCallHistoryRealm objects, unlike the deleteAll in
     * saveVideoCallHistoryList.
     */
    public void clearVideoCallHistory() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVideoCallHistory());
        realm.beginTransaction();
        RealmResults<VideoCallHistoryRealm> results = realm.where(VideoCallHistoryRealm.class).findAll();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    public long getLastVideoCallHistoryCreationTime() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVideoCallHistory());

        // Sorting by creationTime descending and taking the first record yields the largest value,
        // so stored times 100 and 250 give 250.
        VideoCallHistoryRealm lastRecord = realm.where(VideoCallHistoryRealm.class).sort("creationTime", Sort.DESCENDING).findFirst();
        VideoCallHistoryRealm resultObject = null;

        if (lastRecord != null) {
            resultObject = realm.copyFromRealm(lastRecord);
        }

        realm.close();

        return (resultObject != null) ? resultObject.getCreationTime() : -1;
    }

    /**
     * Assigns an id only to records marked with -1; other ids are kept, and copyToRealmOrUpdate
     * overwrites any stored record with the same primary key. On an empty table the assigned id is
     * 0, while the other write paths start at 1.
     */
    private void addOrUpdate(Realm realm, VideoCallHistoryRealm videoCallHistoryItem) {
        long newId;
        Number maxId = realm.where(VideoCallHistoryRealm.class).max("id");

        // Если maxId == null, то таблица пустая
        newId = (maxId != null) ? maxId.intValue() + 1 : 0;

        if (videoCallHistoryItem.getId() == -1) {
            videoCallHistoryItem.setId(newId);
        }

        realm.copyToRealmOrUpdate(videoCallHistoryItem);
    }

    /**
     * Copies every field except id, so the caller must set the id or rely on addOrUpdate;
     * localItemId is a separate field and is carried over unchanged.
     */
    public static VideoCallHistoryRealm convertFromUiModelToRealm(VideoCallHistory item) {
        VideoCallHistoryRealm result = new VideoCallHistoryRealm();

        result.setLocalItemId(item.getLocalItemId());
        result.setOperatorId(item.getOperatorId());
        result.setOperatorName(item.getOperatorName());
        result.setOperatorIp(item.getOperatorIp());
        result.setUserId(item.getUserId());
        result.setUserName(item.getUserName());
        result.setUserIp(item.getUserIp());
        result.setUserPhone(item.getUserPhone());
        result.setStartedAt(item.getStartedAt());
        result.setFinishedAt(item.getFinishedAt());
        result.setDuration(item.getDuration());
        result.setDateDisplay(item.getDateDisplay());
        result.setDateDetailDisplay(item.getDateDetailDisplay());
        result.setDurationDisplay(item.getDurationDisplay());
        result.setCreationTime(item.getCreationTime());

        return result;
    }

    /**
     * Reverse mapping of the same fields; the stored id is not passed to the UI model.
     */
    public static VideoCallHistory convertFromRealmToUiModel(VideoCallHistoryRealm item) {
        VideoCallHistory result = new VideoCallHistory();

        result.setLocalItemId(item.getLocalItemId());
        result.setOperatorId(item.getOperatorId());
        result.setOperatorName(item.getOperatorName());
        result.setOperatorIp(item.getOperatorIp());
        result.setUserId(item.getUserId());
        result.setUserName(item.getUserName());
        result.setUserIp(item.getUserIp());
        result.setUserPhone(item.getUserPhone());
        result.setStartedAt(item.getStartedAt());
        result.setFinishedAt(item.getFinishedAt());
        result.setDuration(item.getDuration());
        result.setDateDisplay(item.getDateDisplay());
        result.setDateDetailDisplay(item.getDateDetailDisplay());
        result.setDurationDisplay(item.getDurationDisplay());
        result.setCreationTime(item.getCreationTime());

        return result;
    }
}

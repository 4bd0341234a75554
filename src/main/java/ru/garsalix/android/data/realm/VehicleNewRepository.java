/*
 * Keeps the user's new vehicles in their own Realm and converts between the UI model
 * VehicleProfileData and the stored VehicleNewRealm. Each write opens a Realm from
 * RealmConfig.getConfigForNewVehicle(), runs in one transaction and closes the Realm. Reads copy
 * the results out before closing and then convert each record. Local ids are assigned here:
 * saveNewVehicleList numbers entries 1, 2, 3 in list order, and addNewVehicleItem takes the
 * current maximum plus one. convertFromRealmToUiModel passes that id back as the local id that
 * deleteNewVehicleItem expects.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData;
import ru.garsalix.android.domain.model.realm.VehicleNewRealm;

/**
 * Репозиторий для хранения новых транспортных средств пользователя
 *
 */

public class VehicleNewRepository {

    public VehicleNewRepository() {
    }

    /**
     * Сохраняет новый список транспортных средств,
     * при этом предыдущий список удаляется
     *
     * @param vehicleProfileDataList Список транспортных средств
     */
    public void saveNewVehicleList(List<VehicleProfileData> vehicleProfileDataList) {
        // deleteAll removes every object in this Realm, not only vehicles, in the same transaction
        // as the inserts, so the old content is replaced in a single commit.
        Realm realm = Realm.getInstance(RealmConfig.getConfigForNewVehicle());
        realm.beginTransaction();
        realm.deleteAll();

        // Ids restart at 1 on each save, so a list of three gets ids 1, 2 and 3 whatever ids it
        // had before; an empty list just leaves the Realm empty.
        long i = 1;

        for (VehicleProfileData item : vehicleProfileDataList) {
            VehicleNewRealm realmItem = convertFromUiModelToRealm(item);
            realmItem.setId(i);

            realm.copyToRealmOrUpdate(realmItem);

            i++;
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Добавляет транспортное средство в репозиторий
     *
     * @param vehicleProfileData Новое средство
     */
    public void addNewVehicleItem(VehicleProfileData vehicleProfileData) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForNewVehicle());
        realm.beginTransaction();

        // The maximum is read inside the write transaction, so it reflects the latest data; for
        // stored ids 1, 2 and 5 the new id is 6, and an empty table gives 1.
        Number maxId = realm.where(VehicleNewRealm.class).max("id");

        // Если maxId == null, то таблица пустая
        long newId = (maxId != null) ? maxId.intValue() + 1 : 1;

        VehicleNewRealm realmEntity = convertFromUiModelToRealm(vehicleProfileData);
        realmEntity.setId(newId);

        realm.copyToRealmOrUpdate(realmEntity);
        realm.commitTransaction();

        realm.close();
    }

    /**
     * Удаляет новое транспортное средство по id
     *
     * @param id Идентификатор
     */
    public void deleteNewVehicleItem(long id) {
        // Removes every record with that local id; an unknown id deletes nothing and the
        // transaction still commits.
        Realm realm = Realm.getInstance(RealmConfig.getConfigForNewVehicle());
        realm.beginTransaction();
        RealmResults<VehicleNewRealm> results = realm
                .where(VehicleNewRealm.class)
                .equalTo("id", id)
                .findAll();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Удаляет новое транспортное средство по serverIdStr
     *
     * @param serverIdStr Строковый идентификатор
     */
    public void deleteNewVehicleItemByServerId(String serverIdStr) {
        // serverIdStr holds the value that convertFromUiModelToRealm takes from
        // VehicleProfileData.getServerId; every match is removed.
        Realm realm = Realm.getInstance(RealmConfig.getConfigForNewVehicle());
        realm.beginTransaction();
        RealmResults<VehicleNewRealm> results = realm
                .where(VehicleNewRealm.class)
                .equalTo("serverIdStr", serverIdStr)
                .findAll();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Возвращает весь список транспортных средств, который хранится в репозитории
     *
     * @return Список транспортных средств
     */
    public List<VehicleProfileData> getNewVehicleList() {
        // No sort is applied, so records come back in Realm's default order; an empty store
        // returns an empty, non-null list.
        Realm realm = Realm.getInstance(RealmConfig.getConfigForNewVehicle());
        RealmResults<VehicleNewRealm> sortedList = realm.where(VehicleNewRealm.class)
                .findAll();

        List<VehicleNewRealm> realmList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
        realm.close();


        List<VehicleProfileData> vehicleList = new ArrayList<VehicleProfileData>();

        if ((realmList != null) && !realmList.isEmpty()) {
            for (VehicleNewRealm item : realmList) {
                vehicleList.add(convertFromRealmToUiModel(item));
            }
        }

        return vehicleList;
    }

    /**
     * Удаляет весь список транспортных средств
     */
    public void clearNewVehicleList() {
        // Unlike saveNewVehicleList, this deletes only VehicleNewRealm objects and leaves any
        // other data in the Realm in place.
        Realm realm = Realm.getInstance(RealmConfig.getConfigForNewVehicle());
        realm.beginTransaction();
        RealmResults<VehicleNewRealm> results = realm.where(VehicleNewRealm.class).findAll();
        results.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Copies every field of the UI model except the local id, which the callers set afterwards;
     * the server id is stored as serverIdStr.
     */
    public static VehicleNewRealm convertFromUiModelToRealm(VehicleProfileData item) {
        VehicleNewRealm result = new VehicleNewRealm();

        result.setServerIdStr(item.getServerId());
        result.setBrandId(item.getBrandId());
        result.setBrandName(item.getBrand());
        result.setModelId(item.getModelId());
        result.setModelName(item.getModel());
        result.setStatus(item.getStatus());
        result.setUpdateStatusTime(item.getUpdateStatusTime());
        result.setUpdateStatusTimeString(item.getUpdateStatusTimeString());
        result.setVin(item.getVin());
        result.setStateRegistrationPlate(item.getStateRegistrationPlate());
        result.setRegistrationCertificate(item.getRegistrationCertificate());
        result.setOwnerFullName(item.getOwnerFullName());
        result.setOwnerRegistrationAddress(item.getOwnerRegistrationAddress());
        result.setOwnerPhone(item.getOwnerPhone());
        result.setDetailsDocumentForVehicle(item.getDetailsDocumentForVehicle());
        result.setExistInfoAboutVehicleInsurance(item.isExistInfoAboutVehicleInsurance());
        result.setInsurer(item.getInsurer());
        result.setInsurancePolicySeriesAndNumber(item.getInsurancePolicySeriesAndNumber());
        result.setInsurancePolicyValidityPeriod(item.getInsurancePolicyValidityPeriod());
        result.setInsurancePolicyValidityPeriodTimestamp(item.getInsurancePolicyValidityPeriodTimestamp());
        result.setParkingFine(item.getParkingFine());

        return result;

    }

    /**
     * Reverse mapping: the stored id becomes the local id and serverIdStr becomes the server id.
     * The constructor argument just before the parking fine is always given as false here,
     * whatever was saved.
     */
    public static VehicleProfileData convertFromRealmToUiModel(VehicleNewRealm item) {
        VehicleProfileData result = new VehicleProfileData(
                item.getServerIdStr(), // ServerId
                item.getId(), // LocalId
                item.getBrandId(),
                item.getBrandName(),
                item.getModelId(),
                item.getModelName(),
                item.getStatus(),
                item.getUpdateStatusTime(),
                item.getUpdateStatusTimeString(),
                item.getVin(),
                item.getStateRegistrationPlate(),
                item.getRegistrationCertificate(),
                item.getOwnerFullName(),
                item.getOwnerRegistrationAddress(),
                item.getOwnerPhone(),
                item.getDetailsDocumentForVehicle(),
                item.isExistInfoAboutVehicleInsurance(),
                item.getInsurer(),
                item.getInsurancePolicySeriesAndNumber(),
                item.getInsurancePolicyValidityPeriod(),
                item.getInsurancePolicyValidityPeriodTimestamp(),
                false,
                item.getParkingFine()
        );

        return result;

    }

}

/*
 * Stores Vehicle objects directly in the Realm from RealmConfig.getConfigForVehicle(), with no
 * conversion step. saveVehicleList replaces the whole content, and the read methods return
 * detached copies taken with copyFromRealm before the Realm is closed.
 */
package ru.garsalix.android.data.realm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import ru.garsalix.android.domain.model.realm.Vehicle;

public class VehicleRepository {

    public VehicleRepository() {

    }

    /**
     * deleteAll clears every object in this Realm within the same transaction before inserting, so
     * the stored set ends up equal to the given list; two items with the same primary key leave
     * only the later one.
     */
    public void saveVehicleList(List<Vehicle> vehicleList) {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVehicle());
        realm.beginTransaction();
        realm.deleteAll();

        for (Vehicle item : vehicleList) {
          realm.copyToRealmOrUpdate(item);
        }

        realm.commitTransaction();
        realm.close();
    }

    public List<Vehicle> getVehicleList() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVehicle());

        RealmResults<Vehicle> sortedList = realm.where(Vehicle.class).findAll();
        List<Vehicle> resultList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
        realm.close();

        return resultList;
    }

    /**
     * Returns null when no vehicle has that id; the Realm is closed on both paths.
     */
    public Vehicle getVehicle(long id) {

         Realm realm = Realm.getInstance(RealmConfig.getConfigForVehicle());
         Vehicle vehicle = realm.where(Vehicle.class)
                                   .equalTo("id", id)
                                  .findFirst();

        if (vehicle == null) {
             realm.close();
             return null;
         }

         Vehicle result = realm.copyFromRealm(vehicle);
         realm.close();
         return result;
     }


    /**
     * Same as getVehicleList but sorted by name in ascending order.
     */
    public List<Vehicle> findVehicle() {
        Realm realm = Realm.getInstance(RealmConfig.getConfigForVehicle());

         RealmResults<Vehicle> sortedList = realm.where(Vehicle.class)
                 .sort("name", Sort.ASCENDING)
                 .findAll();

         List<Vehicle> resultList = realm.copyFromRealm(sortedList.subList(0, sortedList.size()));
         realm.close();
        return resultList;
    }
 }

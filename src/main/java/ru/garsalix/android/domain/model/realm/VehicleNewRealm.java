/*
 * Realm row for one vehicle, with each accessor generated by the Lombok annotations; parkingFine
 * links a VehicleParkingFine object that holds the impound details.
 */
package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A stored VehicleProfileData item: the user's vehicle with its registration and insurance data.
 * serverIdStr is the server's id.
 */
@Getter
@Setter
public class VehicleNewRealm extends RealmObject {

    /**
     * Unlike the other stored classes with a -1 default, this key starts at 0 until it is set.
     */
    @PrimaryKey
    private long id;
    private String serverIdStr;
    private String brandId;
    private String brandName;
    private String modelId;
    private String modelName;
    private String status;
    /**
     * The status time and the policy validity period are each kept as both a number and a text,
     * and their setters are independent.
     */
    private long updateStatusTime;
    private String updateStatusTimeString;
    private String vin;
    private String stateRegistrationPlate;
    private String registrationCertificate;
    private String ownerFullName;
    private String ownerRegistrationAddress;
    private String ownerPhone;
    private String detailsDocumentForVehicle;
    /**
     * For a boolean field that starts with "is", Lombok names the getter
     * isExistInfoAboutVehicleInsurance() and the setter setExistInfoAboutVehicleInsurance().
     */
    private boolean isExistInfoAboutVehicleInsurance;
    private String insurer;
    private String insurancePolicySeriesAndNumber;
    private String insurancePolicyValidityPeriod;
    private long insurancePolicyValidityPeriodTimestamp;
    private VehicleParkingFine parkingFine;
}

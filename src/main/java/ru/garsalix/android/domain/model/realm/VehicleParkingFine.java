package ru.garsalix.android.domain.model.realm;

import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * The impound lot a vehicle was taken to, and why.
 */
@Getter
@Setter
public class VehicleParkingFine extends RealmObject implements Serializable {

    private String name;
    private String address;
    private String phone;
    private String reason;
    private double latitude;
    private double longitude;
}

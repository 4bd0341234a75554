/*
 * Names the vehicle to delete by its long id, which reads 0 until set.
 */
package ru.garsalix.android.domain.model.request.vehicle;

import java.io.Serializable;

public class DeleteVehicleRequest implements Serializable {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}

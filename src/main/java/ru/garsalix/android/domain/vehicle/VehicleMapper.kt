/*
 * Converts server vehicle records into VehicleProfileData, one result per input and in the same
 * order. Null text becomes an empty string, and a nested parking fine becomes a
 * VehicleParkingFine.
 */
package ru.garsalix.android.domain.vehicle

import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.domain.model.realm.VehicleParkingFine
import ru.garsalix.android.domain.model.response.vehicle.v2.ParkingFine
import ru.garsalix.android.domain.model.response.vehicle.v2.VehicleEuro
import ru.garsalix.android.utils.DateUtils

object VehicleMapper {


    fun List<VehicleEuro>.listVehicleEuroToVehicleProfileData(): List<VehicleProfileData> {
        return this.map { it.toVehicleProfileData() }
    }

    private fun VehicleEuro.toVehicleProfileData(): VehicleProfileData {

        val insuranceDateDeadLine = DateUtils.getDateStringFromISO8601DateString(this.insurance?.expiresAt)

        // The arguments are positional, so their order must match VehicleProfileData's
        // constructor; the 0L, "" and false values fill slots that have no VehicleEuro field.
        return VehicleProfileData(
            this.id ?: "",

            0L,
            "",
            this.make ?: "",
            "",

            this.model ?: "",
            this.status ?: "",
            0L,

            this.updatedAt ?: "",
            this.vin ?: "",
            this.number ?: "",
            this.registration ?: "",

            this.ownerName ?: "",
            this.ownerAddress ?: "",
            this.ownerPhone ?: "",
            this.ownership ?: "",

            this.insurance != null,
            this.insurance?.company ?: "",
            this.insurance?.number ?: "",
            insuranceDateDeadLine,

            0L,
            false,

            this.parkingFine?.toVehicleParkingFine()
        )

    }

    /**
     * Missing text becomes an empty string and missing coordinates become 0.0, so a fine with only
     * a name still maps, at 0.0, 0.0.
     */
    private fun ParkingFine.toVehicleParkingFine(): VehicleParkingFine {
        val parkingFine = VehicleParkingFine()
        parkingFine.name = this.name ?: ""
        parkingFine.address = this.address ?: ""
        parkingFine.phone = this.phone ?: ""
        parkingFine.reason = this.reason ?: ""
        parkingFine.latitude = this.latitude ?: 0.0
        parkingFine.longitude = this.longitude ?: 0.0

        return parkingFine
    }
}

/*
 * Holds the conversion from response to search items, and JvmName sets the class name that Java
 * code sees.
 */
@file:JvmName("GetAllParkingLotsUseCaseKt")

package ru.garsalix.android.domain.vehicle

import ru.garsalix.android.domain.model.response.ServerResponseV2
import ru.garsalix.android.domain.model.response.vehicle.v2.ParkingLot
import ru.garsalix.android.domain.model.search.SimpleSearchItem

/**
 * Null data gives null. Otherwise there is one item per lot, in the same order, carrying its id
 * and name.
 */
internal fun mapToSimpleSearchItem(response: ServerResponseV2<List<ParkingLot>>): List<SimpleSearchItem>? {
    return response.data?.map { parkingLot ->
        SimpleSearchItem(parkingLot.id, parkingLot.name)
    }
}

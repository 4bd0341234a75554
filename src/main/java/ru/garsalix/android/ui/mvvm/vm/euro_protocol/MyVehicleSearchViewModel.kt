/*
 * Holds a vehicle list and a matching list of search items, one per vehicle in the same order;
 * setVehicles replaces both.
 */
package ru.garsalix.android.ui.mvvm.vm.euro_protocol

import androidx.lifecycle.ViewModel

import ru.garsalix.android.data.app.euro_protocol.items.VehicleProfileData
import ru.garsalix.android.domain.model.search.SimpleSearchItem

class MyVehicleSearchViewModel : ViewModel() {
    var data = listOf<VehicleProfileData>()
    var items: MutableList<SimpleSearchItem> = arrayListOf()

    fun setVehicles(list: List<VehicleProfileData>) {
        data = list

        items.clear()
        data.forEach {
            // Label example: plate "A 123 BC" with brand X and model Y becomes "A123BC   X Y".
            items.add(SimpleSearchItem(
                it.serverId,
                "${it.stateRegistrationPlate.replace(" ", "")}   ${it.brand} ${it.model}"
            ))
        }
    }
}

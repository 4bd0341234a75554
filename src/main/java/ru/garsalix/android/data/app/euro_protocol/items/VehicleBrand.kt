package ru.garsalix.android.data.app.euro_protocol.items

// бренд авто
data class VehicleBrand(
    var id: Int,        // id
    var name: String)   // название бренда
{
    /**
     * Shows only the brand name wherever this object is rendered as text.
     */
    override fun toString(): String {
        return name
    }
}

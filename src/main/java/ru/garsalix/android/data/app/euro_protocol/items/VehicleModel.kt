package ru.garsalix.android.data.app.euro_protocol.items

// модель авто
data class VehicleModel(
    var id: Int,            // id
    var brandId: Int,       // id бренда
    var name: String)       // название модели
{
    /**
     * Shows only the model name wherever this object is rendered as text.
     */
    override fun toString(): String {
        return name
    }
}

/*
 * Request body for reporting an incident: the type, text, place and injured flag, the sender's
 * profile and medical data, and the attached images and uploaded video ids.
 */
package ru.garsalix.android.domain.model.request

import java.io.Serializable

/**
 * A new incident event with the sender's profile data; the avatar is set only when decoded.
 */
class AddEventRequest : Serializable {
    var type: Long = 0
    var text: String? = null
    var hasInjuredPeople: Boolean = false
    var coordinates: String? = null
    var address: String? = null
    var videoIds: List<Int>? = null
    var firstName: String? = null
    var patronymicName: String? = null
    var birthDate: String? = null
    var profession: String? = null
    var allergy: String? = null
    var chronicDiseases: String? = null
    var disability: String? = null
    var bloodGroup: String? = null
    /**
     * Kotlin names the accessors for this property getSMSOnly and setSMSOnly.
     */
    var sMSOnly: Boolean = false
    var emergencyPhones: String? = null
    var images: List<ImageInBase64?>? = null
    /**
     * Private, with only a public setter that takes a non-null image, so it stays null until set
     * and has no public getter.
     */
    private var avatar: ImageInBase64? = null

    fun setAvatar(avatar: ImageInBase64) {
        this.avatar = avatar
    }
}

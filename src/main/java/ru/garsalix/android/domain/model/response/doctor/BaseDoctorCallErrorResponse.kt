package ru.garsalix.android.domain.model.response.doctor

/**
 * The body of a failed doctor-call request: its own code, a detail code and a message.
 */
class BaseDoctorCallErrorResponse {
    var code: Int = 0
    var messageCode: Int = 0
    var message: String = ""
}

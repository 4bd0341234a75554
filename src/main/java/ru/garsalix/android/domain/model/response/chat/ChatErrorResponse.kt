package ru.garsalix.android.domain.model.response.chat

/**
 * The body of a failed chat server request.
 */
class ChatErrorResponse {
    var success: Boolean = false
    var error: String? = null
}

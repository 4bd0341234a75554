/*
 * Contract for any object that exposes a FormValuesRequest through request.
 */
package ru.garsalix.android.data.app.euro_protocol.socket

interface GetFormValuesRequest {
    val request: FormValuesRequest
}

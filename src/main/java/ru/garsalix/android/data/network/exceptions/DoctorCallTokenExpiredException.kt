/*
 * Doctor-call server error subtype, thrown for body code 400 with inner code 5007.
 */
package ru.garsalix.android.data.network.exceptions

class DoctorCallTokenExpiredException(
    exCode: Int,
    exMessage: String,
    exInnerCode: Int
) : DoctorCallServerException(exCode, exMessage, exInnerCode)

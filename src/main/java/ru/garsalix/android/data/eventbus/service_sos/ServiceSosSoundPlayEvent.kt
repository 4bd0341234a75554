/*
 * Declares a memberless class, so each instance conveys meaning only through its type.
 */
package ru.garsalix.android.data.eventbus.service_sos

class ServiceSosSoundPlayEvent

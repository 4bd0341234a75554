/*
 * Declares a class with no members, so the type alone identifies this signal.
 */
package ru.garsalix.android.data.eventbus

class SosSoundStopEvent

/*
 * Empty marker class with no fields, so its type alone carries the event.
 */
package ru.garsalix.android.data.app.video_call.eventbus

class UserManualDisconnectEvent

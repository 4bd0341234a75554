/*
 * Plain video call record: a numeric id, plus date and duration as strings.
 */
package ru.garsalix.android.domain.model.realm

data class VideoCallEvent(val id: Long, val date: String, val duration: String)

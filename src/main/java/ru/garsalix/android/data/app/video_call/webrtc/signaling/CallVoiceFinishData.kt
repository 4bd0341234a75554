/*
 * Field-less type; an instance carries no data beyond its class.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

class CallVoiceFinishData

/*
 * Has no properties, so Gson serializes an instance as an empty object.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

class CallVoiceRequestData

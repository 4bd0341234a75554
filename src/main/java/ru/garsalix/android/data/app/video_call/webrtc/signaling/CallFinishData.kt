/*
 * Has no properties, so an instance carries nothing beyond its type.
 */
package ru.garsalix.android.data.app.video_call.webrtc.signaling

class CallFinishData

/*
 * start() saves the mode, speakerphone and microphone state, takes transient voice-call focus,
 * switches to communication mode, picks a route with updateAudioDeviceState() and registers a
 * callback that runs that method again on each device add or remove. stop() drops the listener and
 * the callback before it ends Bluetooth SCO, restores the saved settings and gives up focus. The
 * running flag makes a second start() or stop() do nothing; selectedAudioDevice and audioDevices
 * carry the current route from one run to the next.
 */
package ru.garsalix.android.data.network.call.webrtc;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import ru.garsalix.android.data.app.video_call.enums.AudioManagerState;
import ru.garsalix.android.data.app.video_call.state.WebRTCManagerState;
import timber.log.Timber;

/**
 * Puts the phone's audio into call mode for the time of a call and routes it: a Bluetooth headset
 * first, then a wired headset, else the speakerphone. The route follows headsets being plugged in
 * or out. stop() gives back the mode, speakerphone and microphone settings found at start().
 * Its progress is kept in WebRTCManagerState (STARTS, RUNNING, STOPS, STOPPED).
 * Call start() and stop() on the main thread.
 */
public class AppRTCAudioManager {

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, BLUETOOTH }

    /**
     * Called whenever the chosen device or the set of available devices changes; the set it
     * receives is read-only.
     */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private AudioManagerEvents events;
    private boolean running;

    private int savedAudioMode;
    private boolean savedIsSpeakerPhoneOn;
    private boolean savedIsMicrophoneMute;

    /**
     * Null after start() and stop(); null matches no device, so the first update after start()
     * always applies a route and reports it.
     */
    private AudioDevice selectedAudioDevice;
    private Set<AudioDevice> audioDevices = new HashSet<>();

    /**
     * Focus changes are only logged; nothing here reacts to losing focus.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            focusChange -> Timber.d("webrtc_audio_manager onAudioFocusChange() focusChange = %s", focusChange);

    private final AudioDeviceCallback audioDeviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            updateAudioDeviceState();
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            updateAudioDeviceState();
        }
    };

    public AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start(AudioManagerEvents events) {
        Timber.d("webrtc_audio_manager start()");
        // A second start() keeps the first listener and the first saved settings.
        if (running) {
            return;
        }
        WebRTCManagerState.get().setAMState(AudioManagerState.STARTS);
        this.events = events;

        // Saved before any change below; if saved later, they would hold the call settings and
        // stop() would restore those.
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        savedIsMicrophoneMute = audioManager.isMicrophoneMute();

        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(false);

        selectedAudioDevice = null;
        audioDevices = new HashSet<>();
        updateAudioDeviceState();
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null);

        running = true;
        WebRTCManagerState.get().setAMState(AudioManagerState.RUNNING);
    }

    public void stop() {
        Timber.d("webrtc_audio_manager stop()");
        if (!running) {
            return;
        }
        WebRTCManagerState.get().setAMState(AudioManagerState.STOPS);
        // Cleared first, so the listener hears nothing once stop() has begun.
        running = false;
        events = null;
        audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);

        // SCO runs only while Bluetooth is the route, so only then is it ended.
        if (selectedAudioDevice == AudioDevice.BLUETOOTH) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        selectedAudioDevice = null;

        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMicrophoneMute(savedIsMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        audioManager.abandonAudioFocus(audioFocusChangeListener);

        WebRTCManagerState.get().setAMState(AudioManagerState.STOPPED);
    }

    /**
     * Example: wired headphones plus a Bluetooth SCO device give {SPEAKER_PHONE, WIRED_HEADSET,
     * BLUETOOTH} and pick BLUETOOTH; when the Bluetooth device goes, the next run picks
     * WIRED_HEADSET, stops SCO and leaves the speakerphone off.
     */
    private void updateAudioDeviceState() {
        // The speakerphone is always there; headsets are found among the output devices.
        Set<AudioDevice> available = new HashSet<>();
        available.add(AudioDevice.SPEAKER_PHONE);
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                    available.add(AudioDevice.WIRED_HEADSET);
                    break;
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                    available.add(AudioDevice.BLUETOOTH);
                    break;
                // Other output types, such as the built-in earpiece or Bluetooth A2DP, add
                // nothing.
                default:
                    break;
            }
        }

        AudioDevice device = available.contains(AudioDevice.BLUETOOTH) ? AudioDevice.BLUETOOTH
                : available.contains(AudioDevice.WIRED_HEADSET) ? AudioDevice.WIRED_HEADSET
                : AudioDevice.SPEAKER_PHONE;
        // Returns only when both the route and the set are unchanged; a wired headset appearing
        // while Bluetooth stays chosen still reaches the listener.
        if (device == selectedAudioDevice && available.equals(audioDevices)) {
            return;
        }

        // SCO is started or stopped only when the route moves onto or off Bluetooth.
        if (device == AudioDevice.BLUETOOTH && selectedAudioDevice != AudioDevice.BLUETOOTH) {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        } else if (device != AudioDevice.BLUETOOTH && selectedAudioDevice == AudioDevice.BLUETOOTH) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);

        selectedAudioDevice = device;
        audioDevices = available;
        Timber.d("webrtc_audio_manager selected = %s, available = %s", device, available);
        if (events != null) {
            events.onAudioDeviceChanged(selectedAudioDevice, Collections.unmodifiableSet(audioDevices));
        }
    }
}

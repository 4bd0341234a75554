/*
 * Keeps the UI state of one car-tracking flow: the current step, entered phone, dialog flag, last
 * pressed button and an elapsed-time ticker. startTimer ticks every second on the main thread,
 * formats the time since its call as mm:ss and pushes it to the registered TrackingTimer. OnError
 * and OnSuccess listeners are one-shot: each runs on the next tick and is then cleared, so they
 * fire only while the ticker runs.
 */
package ru.garsalix.android.domain.cache.tracking;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TrackingStateInfo {

    public static final int ENTER_PHONE_NUMBER = 1;
    public static final int WAITING_CAR = 2;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private OnError onError;
    private OnSuccess onSuccess;
    private String timer;
    private TrackingTimer trackingTimer;
    private String phone;
    private boolean isShowDialog = false;
    /**
     * Steps start at ENTER_PHONE_NUMBER. The button constants below reuse the values 1 and 2, so a
     * step and a button code must not be compared with each other.
     */
    private int state = ENTER_PHONE_NUMBER;

    public static final int TRACK_BUTTON_PRESSED = 1;
    public static final int TRACK_AGAIN_BUTTON_PRESSED = 2;
    public static final int CALL_NOT_FOUND = 3;
    public static final int NUMBER_ENTERED_CORRECT = 4;

    private int buttonPressed = TRACK_BUTTON_PRESSED;

    public void startTimer() {
        long startTime = System.currentTimeMillis();
        // Each call adds its own interval, measured from its own start time; resetTimer disposes
        // all of them at once.
        Disposable disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    long currentTime = System.currentTimeMillis();
                    long timeDiff = currentTime - startTime;

                    // Example: 125000 ms gives seconds 5 and minutes 2, padded to "02:05". Minutes
                    // wrap at 60, and there is no hour part.
                    String seconds = String.valueOf((timeDiff / 1000) % 60);
                    String minutes = String.valueOf((timeDiff / (60 * 1000)) % 60);

                    if (seconds.length() == 1)
                        seconds = '0' + seconds;

                    if (minutes.length() == 1)
                        minutes = '0' + minutes;

                    timer = minutes + ":" + seconds;
                    Timber.d("" + "Ambulance timer: " + timer);

                    if (trackingTimer != null)
                        trackingTimer.setTimer(timer);
                    // Within one tick OnError runs before OnSuccess, and each is nulled so it
                    // fires only once.
                    if (onError != null)
                    {
                        onError.resetTimer();
                        onError = null;
                    }
                    if (onSuccess != null)
                    {
                        onSuccess.showDialog();
                        onSuccess = null;
                    }
                });

        compositeDisposable.add(disposable);
    }

    public void resetTimer() {
        compositeDisposable.clear();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTrackingTimer(TrackingTimer trackingTimer) {
        this.trackingTimer = trackingTimer;
    }

    /**
     * The listener is stored, not called, and runs only on the next tick of a running ticker.
     */
    public void onError(OnError onError) {
        this.onError = onError;
    }

    public void onSuccess(OnSuccess onSuccess) {
        this.onSuccess = onSuccess;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    public interface TrackingTimer {
        void setTimer(String time);
    }

    public interface OnError {
        void resetTimer();
    }

    public interface OnSuccess {
        void showDialog();
    }

    public int getButtonPressed() {
        return buttonPressed;
    }

    public void setButtonPressed(int buttonPressed) {
        this.buttonPressed = buttonPressed;
    }

}

/*
 * Polls a car's cached tracking state from one of four service APIs, chosen by a car key, and
 * keeps the latest car data, phone number, case id and track timing for it. startTimer arms a
 * 10-second interval. A tick sends a request through getCarInfo only while no earlier request is
 * pending, and each reply restarts the interval, so polling goes on until a response reports the
 * car done or resetTimer is called. Results and localized error texts reach the caller through the
 * Callback interface.
 */
package ru.garsalix.android.domain.cache.tracking;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import ru.garsalix.android.App;
import ru.garsalix.android.R;
import ru.garsalix.android.data.network.ServiceGenerator;
import ru.garsalix.android.data.network.api.AmbulanceAPI;
import ru.garsalix.android.data.network.api.FireAPI;
import ru.garsalix.android.data.network.api.GasAPI;
import ru.garsalix.android.data.network.api.MesAPI;
import ru.garsalix.android.data.network.retrofit.MyCallback;
import ru.garsalix.android.domain.model.response.tracking.CarData;
import ru.garsalix.android.domain.model.response.tracking.CarResponse;
import ru.garsalix.android.utils.RateAmbulancePrefs;

import timber.log.Timber;

public class CarInfo {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Poll period in milliseconds. The first request goes out one full period after startTimer,
     * because Observable.interval does not emit at time zero.
     */
    private static final long TIMER = 10000;
    /**
     * Gate for ticks, where true means no request is pending. It starts true so the first tick
     * sends. A tick sets it false, and the reply handlers set it back, except unAuthenticated,
     * which leaves it false so the still-running interval sends nothing more.
     */
    private boolean isSuccess = true;
    /**
     * Raised by resetTimer. Each request captures this value when sent and restarts the timer only
     * if it is unchanged, so a late reply cannot revive stopped polling.
     */
    private int timerGeneration;
    private CarData carData;
    private String phone;
    private long trackPosition;
    private long timeStartDrawTrack;
    private String caseId;

    public CarInfo() {

    }

    public CarData getCarData() {
        return carData;
    }

    public void setCarData(CarData carData) {
        this.carData = carData;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public void setPhoneNumber(String phone) {
        this.phone = phone;
    }

    public void setTrackPosition(long trackPosition) {
        this.trackPosition = trackPosition;
    }

    public void setTimeStartDrawTrack(long timeStartDrawTrack) {
        this.timeStartDrawTrack = timeStartDrawTrack;
    }

    /**
     * The stored position plus the time since drawing started. Example: trackPosition 5000 with
     * timeStartDrawTrack set 2000 ms ago gives 7000.
     */
    public long calcTrackPosition() {
        long requestTime = System.currentTimeMillis();
        return requestTime - timeStartDrawTrack + trackPosition;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void startTimer(String car, Callback callback) {
        // Dropping the previous interval first means each reply handler replaces the timer rather
        // than stacking a second one, so the next request comes one period after that reply.
        compositeDisposable.clear();
        Disposable disposable = Observable.interval(TIMER, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    Timber.d("isSuccess = " + isSuccess);
                    if (isSuccess) {
                        isSuccess = false;
                        getCarInfo(car, callback);
                    }
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Sends one request. Every outcome except done and unAuthenticated restarts the timer, unless
     * resetTimer was called meanwhile, so the next request comes 10 s after this response, not
     * after the last tick.
     */
    public void getCarInfo(String car, Callback callback) {
        // Example: a request is sent at generation 3, and resetTimer raises it to 4 before the
        // reply arrives; 3 != 4, so the handler leaves the timer stopped.
        final int generation = timerGeneration;

        MyCallback mcb = new MyCallback<CarResponse>() {
            @Override
            public void success(Response<CarResponse> response) {
                isSuccess = true;
                // A 2xx reply can still report failure in its body; that case is shown as a load
                // error and polling continues.
                if (response.body().isSuccess()) {
                    callback.onSuccess(response.body());
                    // A done configuration ends polling. The caller has already received this
                    // response, but carData keeps the previous data.
                    if (response.body().getData().getConfiguration().isDone())
                        resetTimer();
                    else {
                        carData = response.body().getData();
                        if (generation == timerGeneration)
                            startTimer(car, callback);
                    }
                } else {
                    callback.onError(App.Companion.getContext().getString(R.string.failed_load));
                    if (generation == timerGeneration)
                        startTimer(car, callback);
                }
            }

            @Override
            public void unAuthenticated(Response<?> response) {
                isSuccess = false;
                callback.unAuthenticated();
            }

            @Override
            public void clientError(Response<?> response) {
                callback.onError(App.Companion.getContext().getString(R.string.failed_load));
                isSuccess = true;
                if (generation == timerGeneration)
                    startTimer(car, callback);
            }

            @Override
            public void serverError(Response<?> response) {
                callback.onError(App.Companion.getContext().getString(R.string.failed_load));
                isSuccess = true;
                if (generation == timerGeneration)
                    startTimer(car, callback);
            }

            @Override
            public void networkError(IOException e) {
                callback.onError(App.Companion.getContext().getString(R.string.common_error_please_check_connection));
                isSuccess = true;
                if (generation == timerGeneration)
                    startTimer(car, callback);
            }

            @Override
            public void unexpectedError(Throwable t) {
                callback.onError(App.Companion.getContext().getString(R.string.failed_load));
                isSuccess = true;
                if (generation == timerGeneration)
                    startTimer(car, callback);
            }
        };

        // The car key picks the service, and the gas and fire calls pass an extra fixed code
        // string. Any other key sends nothing; if the call came from a tick, the gate stays false
        // and polling stops silently.
        switch (car) {
            case "ambulance_car": {
                AmbulanceAPI service = ServiceGenerator.createService(AmbulanceAPI.class);
                service.getCachedStateV2(phone, App.getLanguage()).enqueue(mcb);
                break;
            }
            case "gas_car": {
                GasAPI service = ServiceGenerator.createService(GasAPI.class);
                service.getCachedStateV2(phone, "104", App.getLanguage()).enqueue(mcb);
                break;
            }
            case "mes_car": {
                MesAPI service = ServiceGenerator.createService(MesAPI.class);
                service.getCachedStateV2(phone, App.getLanguage()).enqueue(mcb);
                break;
            }
            case "fire_car": {
                FireAPI service = ServiceGenerator.createService(FireAPI.class);
                service.getCachedStateV2(phone, "101", App.getLanguage()).enqueue(mcb);
                break;
            }
        }
    }

    /**
     * Disposing the interval stops further ticks, and raising the generation keeps an in-flight
     * reply from starting it again.
     */
    public void resetTimer() {
        timerGeneration++;
        compositeDisposable.clear();
    }

    /**
     * Receives every successful body, the final done one included, and a localized message for
     * each failure kind.
     */
    public interface Callback {
        void onSuccess(CarResponse response);

        void onError(String errorMessage);

        void unAuthenticated();
    }

    /**
     * @return true - если нужно показать диалог оценки
     * false - если не нужно показывать диалог оценки
     */
    public boolean shouldShowRateDialog(String car) {
        //проверяем в префс
        boolean isShowDialog = false;
        // Reads the per-service rate flag for the current caseId; unknown keys fall through and
        // return false.
        switch (car) {
            case "fire_car":
                isShowDialog = RateAmbulancePrefs.shouldShowRateFire(caseId);
                break;
            case "ambulance_car":
                isShowDialog = RateAmbulancePrefs.shouldShowRateAmbulance(caseId);
                break;
            case "gas_car":
                isShowDialog = RateAmbulancePrefs.shouldShowRateGas(caseId);
                break;
            case "mes_car":
                isShowDialog = RateAmbulancePrefs.shouldShowRateMes(caseId);
                break;
        }
        return isShowDialog;
    }

}

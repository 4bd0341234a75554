/*
 * Adds countdown display, timer end, animation refresh and SOS sound start, pause and stop to
 * BaseView.
 */
package ru.garsalix.android.ui.mvp.emergency.alarm;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface FindMeAlarmView extends BaseView {

    void setTimerValue(String time);

    void onTimerFinished();

    void updateStateAnimation();

    void startSosSound();

    void pauseSosSound();

    void stopSosSound();

}

/*
 * Declares the calls a home-screen presenter can make on its view, in addition to those inherited
 * from BaseView. HomeScreenView$$State implements every one of them, so presenter calls are queued
 * and then forwarded to the attached views.
 */
package ru.garsalix.android.ui.mvp.home;

import ru.garsalix.android.domain.model.ListBottomState;
import ru.garsalix.android.domain.model.response.WeatherData;
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface HomeScreenView extends BaseView {

    void showAlertLevel(int alertLevel);

    void showWeather(WeatherData weatherData);

    void onInitListSuccess(boolean isListEmpty);

    void onSetBottomState(ListBottomState state);

    void addInquirySuccessful(long inquiryId);

    void addInquiryError(String errorMessage);

    void showErrorDialogMessage(String message);

    void showCancelCallDialog(final long inquiryId);

    void onCancelCallSuccess();

    void showCounty(String countyTitle);

    void getUserLocationAndUpdateData();

    void loadData();

    void showChatNewMessagesAlarm();

    void hideChatNewMessagesAlarm();

    void openDiffESIAFlow(ESIAProfileDiffResponse diffData);
}

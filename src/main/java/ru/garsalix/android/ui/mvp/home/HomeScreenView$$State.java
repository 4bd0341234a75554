/*
 * Routes every HomeScreenView call, including those inherited from BaseView, through a command
 * queue before it reaches the screen. Each method wraps its arguments in a ViewCommand and records
 * it in the shared viewCommands queue with beforeApply. It then forwards the call to every view in
 * views and settles the command with afterApply. Every command uses OneExecutionStateStrategy:
 * beforeApply adds the command to the queue and afterApply removes it. A call made while no view
 * is attached therefore waits in the queue, is applied once to the next view that attaches, and is
 * then dropped.
 */
package ru.garsalix.android.ui.mvp.home;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.ListBottomState;
import ru.garsalix.android.domain.model.response.WeatherData;
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse;

/**
 * Takes the views set, the viewCommands queue and hasNotView from MvpViewState, and implements
 * HomeScreenView so a presenter can call it exactly as it would call a real view.
 */
public class HomeScreenView$$State extends MvpViewState<HomeScreenView> implements HomeScreenView {

    @Override
    public void showAlertLevel(int alertLevel) {
        // A new command object is built on every call, so two calls with the same level give two
        // separate queued commands; nothing here merges them.
        ShowAlertLevelCommand showAlertLevelCommand = new ShowAlertLevelCommand(alertLevel);
        // Queuing comes before the view check so the call is not lost when the screen is detached.
        viewCommands.beforeApply(showAlertLevelCommand);

        // With no view attached the method returns early and skips afterApply. The command stays
        // queued and is applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Views receive the call directly, not through the command. With two views attached, both
        // get the same alertLevel before the command is settled once.
        for (HomeScreenView view : views) {
            view.showAlertLevel(alertLevel);
        }

        // Removes the delivered command so a later attach does not show this level again. If a
        // view's showAlertLevel throws, this line is skipped and the command stays queued.
        viewCommands.afterApply(showAlertLevelCommand);
    }

    /**
     * Holds the argument of one showAlertLevel call so the call can be replayed later; apply is
     * what runs on replay.
     */
    public class ShowAlertLevelCommand extends ViewCommand<HomeScreenView> {
        public final int alertLevel;

        ShowAlertLevelCommand(int alertLevel) {
            // The first argument is the tag naming the interface method, and the second picks the
            // queue policy that decides how long the command is kept.
            super("showAlertLevel", OneExecutionStateStrategy.class);
            this.alertLevel = alertLevel;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showAlertLevel(alertLevel);
        }
    }
    @Override
    public void showWeather(WeatherData weatherData) {
        // weatherData is stored by reference, so a caller that later mutates the same object
        // changes what a delayed delivery shows.
        ShowWeatherCommand showWeatherCommand = new ShowWeatherCommand(weatherData);
        viewCommands.beforeApply(showWeatherCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showWeather(weatherData);
        }

        viewCommands.afterApply(showWeatherCommand);
    }

    /**
     * Replay hands over the same WeatherData instance the presenter supplied; a null is stored and
     * forwarded as is, with no check here.
     */
    public class ShowWeatherCommand extends ViewCommand<HomeScreenView> {
        public final ru.garsalix.android.domain.model.response.WeatherData weatherData;

        ShowWeatherCommand(ru.garsalix.android.domain.model.response.WeatherData weatherData) {
            super("showWeather", OneExecutionStateStrategy.class);
            this.weatherData = weatherData;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showWeather(weatherData);
        }
    }
    @Override
    public void onInitListSuccess(boolean isListEmpty) {
        // The flag goes into a constructor whose field is named isEmpty; the value passes through
        // unchanged.
        OnInitListSuccessCommand onInitListSuccessCommand = new OnInitListSuccessCommand(isListEmpty);
        viewCommands.beforeApply(onInitListSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.onInitListSuccess(isListEmpty);
        }

        viewCommands.afterApply(onInitListSuccessCommand);
    }

    /**
     * Field isEmpty carries the isListEmpty value from onInitListSuccess, and apply passes it back
     * as that same argument.
     */
    public class OnInitListSuccessCommand extends ViewCommand<HomeScreenView> {
        public final boolean isEmpty;

        OnInitListSuccessCommand(boolean isEmpty) {
            super("onInitListSuccess", OneExecutionStateStrategy.class);
            this.isEmpty = isEmpty;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.onInitListSuccess(isEmpty);
        }
    }
    @Override
    public void onSetBottomState(ListBottomState state) {
        // Each call queues its own command. If two bottom states are set while detached, the
        // attaching view receives both, in the order they were queued.
        OnSetBottomStateCommand onSetBottomStateCommand = new OnSetBottomStateCommand(state);
        viewCommands.beforeApply(onSetBottomStateCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.onSetBottomState(state);
        }

        viewCommands.afterApply(onSetBottomStateCommand);
    }

    /**
     * An earlier bottom state is not replaced by a later one, because the strategy removes each
     * command only after it has been applied.
     */
    public class OnSetBottomStateCommand extends ViewCommand<HomeScreenView> {
        public final ListBottomState state;

        OnSetBottomStateCommand(ListBottomState state) {
            super("onSetBottomState", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.onSetBottomState(state);
        }
    }
    @Override
    public void addInquirySuccessful(long inquiryId) {
        // inquiryId is a primitive long, so the command keeps the value exactly as it was at call
        // time.
        AddInquirySuccessfulCommand addInquirySuccessfulCommand = new AddInquirySuccessfulCommand(inquiryId);
        viewCommands.beforeApply(addInquirySuccessfulCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.addInquirySuccessful(inquiryId);
        }

        viewCommands.afterApply(addInquirySuccessfulCommand);
    }

    /**
     * Holds one inquiry id for replay to a view that attaches after the call.
     */
    public class AddInquirySuccessfulCommand extends ViewCommand<HomeScreenView> {
        public final long inquiryId;

        AddInquirySuccessfulCommand(long inquiryId) {
            super("addInquirySuccessful", OneExecutionStateStrategy.class);
            this.inquiryId = inquiryId;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.addInquirySuccessful(inquiryId);
        }
    }
    @Override
    public void addInquiryError(String errorMessage) {
        // errorMessage is neither checked nor altered here; an empty or null string is queued and
        // delivered as given.
        AddInquiryErrorCommand addInquiryErrorCommand = new AddInquiryErrorCommand(errorMessage);
        viewCommands.beforeApply(addInquiryErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.addInquiryError(errorMessage);
        }

        viewCommands.afterApply(addInquiryErrorCommand);
    }

    /**
     * Keeps the error text until some view has received it once.
     */
    public class AddInquiryErrorCommand extends ViewCommand<HomeScreenView> {
        public final String errorMessage;

        AddInquiryErrorCommand(String errorMessage) {
            super("addInquiryError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.addInquiryError(errorMessage);
        }
    }
    @Override
    public void showErrorDialogMessage(String message) {
        // A dialog request made while detached is not lost; the next attached view shows it once.
        ShowErrorDialogMessageCommand showErrorDialogMessageCommand = new ShowErrorDialogMessageCommand(message);
        viewCommands.beforeApply(showErrorDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showErrorDialogMessage(message);
        }

        viewCommands.afterApply(showErrorDialogMessageCommand);
    }

    /**
     * The message is kept in the queue until a view takes the command.
     */
    public class ShowErrorDialogMessageCommand extends ViewCommand<HomeScreenView> {
        public final String message;

        ShowErrorDialogMessageCommand(String message) {
            super("showErrorDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showErrorDialogMessage(message);
        }
    }

    @Override
    public void showCancelCallDialog(final long inquiryId) {
        // While no view is attached, the cancel dialog request for this inquiryId waits in the
        // queue. A view attaching later opens the dialog once.
        ShowCancelCallDialogCommand showCancelCallDialogCommand = new ShowCancelCallDialogCommand(inquiryId);
        viewCommands.beforeApply(showCancelCallDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showCancelCallDialog(inquiryId);
        }

        viewCommands.afterApply(showCancelCallDialogCommand);
    }

    /**
     * Carries the inquiry id that the cancel dialog is opened for.
     */
    public class ShowCancelCallDialogCommand extends ViewCommand<HomeScreenView> {
        public final long inquiryId;

        ShowCancelCallDialogCommand(final long inquiryId) {
            super("showCancelCallDialog", OneExecutionStateStrategy.class);
            this.inquiryId = inquiryId;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showCancelCallDialog(inquiryId);
        }
    }
    @Override
    public void onCancelCallSuccess() {
        // A command with no arguments still gets a fresh instance per call, so two calls while
        // detached are replayed twice.
        OnCancelCallSuccessCommand onCancelCallSuccessCommand = new OnCancelCallSuccessCommand();
        viewCommands.beforeApply(onCancelCallSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.onCancelCallSuccess();
        }

        viewCommands.afterApply(onCancelCallSuccessCommand);
    }

    /**
     * Has no fields; replay just invokes onCancelCallSuccess on the attached view.
     */
    public class OnCancelCallSuccessCommand extends ViewCommand<HomeScreenView> {
        OnCancelCallSuccessCommand() {
            super("onCancelCallSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.onCancelCallSuccess();
        }
    }
    @Override
    public void showCounty(String countyTitle) {
        // countyTitle is delivered unchanged; formatting or empty titles are left to the view.
        ShowCountyCommand showCountyCommand = new ShowCountyCommand(countyTitle);
        viewCommands.beforeApply(showCountyCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showCounty(countyTitle);
        }

        viewCommands.afterApply(showCountyCommand);
    }

    /**
     * Keeps one county title for a view that attaches later.
     */
    public class ShowCountyCommand extends ViewCommand<HomeScreenView> {
        public final String countyTitle;

        ShowCountyCommand(String countyTitle) {
            super("showCounty", OneExecutionStateStrategy.class);
            this.countyTitle = countyTitle;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showCounty(countyTitle);
        }
    }
    @Override
    public void getUserLocationAndUpdateData() {
        // Like every other method here, this only forwards to the view; any location lookup or
        // data refresh happens in the view, not in this class.
        GetUserLocationAndUpdateDataCommand getUserLocationAndUpdateDataCommand = new GetUserLocationAndUpdateDataCommand();
        viewCommands.beforeApply(getUserLocationAndUpdateDataCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.getUserLocationAndUpdateData();
        }

        viewCommands.afterApply(getUserLocationAndUpdateDataCommand);
    }

    /**
     * Has no fields; queued while detached and applied once on attach.
     */
    public class GetUserLocationAndUpdateDataCommand extends ViewCommand<HomeScreenView> {
        GetUserLocationAndUpdateDataCommand() {
            super("getUserLocationAndUpdateData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.getUserLocationAndUpdateData();
        }
    }
    @Override
    public void loadData() {
        // Queued the same way as the others, so a loadData request made while detached runs once
        // when a view attaches.
        LoadDataCommand loadDataCommand = new LoadDataCommand();
        viewCommands.beforeApply(loadDataCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.loadData();
        }

        viewCommands.afterApply(loadDataCommand);
    }

    /**
     * Has no arguments; apply simply calls loadData on the view.
     */
    public class LoadDataCommand extends ViewCommand<HomeScreenView> {
        LoadDataCommand() {
            super("loadData", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.loadData();
        }
    }
    @Override
    public void showChatNewMessagesAlarm() {
        // Show and hide of the chat alarm are separate commands. If both are queued while
        // detached, they replay in queue order, so the later call decides what the view ends with.
        ShowChatNewMessagesAlarmCommand showChatNewMessagesAlarmCommand = new ShowChatNewMessagesAlarmCommand();
        viewCommands.beforeApply(showChatNewMessagesAlarmCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showChatNewMessagesAlarm();
        }

        viewCommands.afterApply(showChatNewMessagesAlarmCommand);
    }

    /**
     * Has no fields; replay shows the alarm on the attaching view.
     */
    public class ShowChatNewMessagesAlarmCommand extends ViewCommand<HomeScreenView> {
        ShowChatNewMessagesAlarmCommand() {
            super("showChatNewMessagesAlarm", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showChatNewMessagesAlarm();
        }
    }
    @Override
    public void hideChatNewMessagesAlarm() {
        // Pairs with showChatNewMessagesAlarm; neither command cancels a queued instance of the
        // other.
        HideChatNewMessagesAlarmCommand hideChatNewMessagesAlarmCommand = new HideChatNewMessagesAlarmCommand();
        viewCommands.beforeApply(hideChatNewMessagesAlarmCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.hideChatNewMessagesAlarm();
        }

        viewCommands.afterApply(hideChatNewMessagesAlarmCommand);
    }

    /**
     * Has no fields; replay hides the alarm on the attaching view.
     */
    public class HideChatNewMessagesAlarmCommand extends ViewCommand<HomeScreenView> {
        HideChatNewMessagesAlarmCommand() {
            super("hideChatNewMessagesAlarm", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.hideChatNewMessagesAlarm();
        }
    }
    @Override
    public void openDiffESIAFlow(ESIAProfileDiffResponse diffData) {
        // The diff response is held by reference until delivered, so a detached screen still
        // receives it on its next attach.
        OpenDiffESIAFlowCommand openDiffESIAFlowCommand = new OpenDiffESIAFlowCommand(diffData);
        viewCommands.beforeApply(openDiffESIAFlowCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.openDiffESIAFlow(diffData);
        }

        viewCommands.afterApply(openDiffESIAFlowCommand);
    }

    /**
     * Keeps the diff data for one delivery of openDiffESIAFlow.
     */
    public class OpenDiffESIAFlowCommand extends ViewCommand<HomeScreenView> {
        public final ESIAProfileDiffResponse diffData;

        OpenDiffESIAFlowCommand(ESIAProfileDiffResponse diffData) {
            super("openDiffESIAFlow", OneExecutionStateStrategy.class);
            this.diffData = diffData;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.openDiffESIAFlow(diffData);
        }
    }
    @Override
    public void showDialogMessage(String message) {
        // The String and int overloads of showDialogMessage each get their own command class,
        // because each carries different arguments.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Holds the text of a plain dialog with no click listener.
     */
    public class ShowDialogMessageCommand extends ViewCommand<HomeScreenView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }
    @Override
    public void showDialogMessage(int stringId) {
        // Uses the numbered class ShowDialogMessage1Command so the int overload does not clash
        // with the String one.
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    public class ShowDialogMessage1Command extends ViewCommand<HomeScreenView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // Shares the tag showDialogMessage with its sibling overloads. They still do not
            // replace each other, because this strategy removes only the exact command object it
            // applied.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The click listener is queued along with the message, so it stays reachable until a view
        // takes the command.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * The listener reference is passed to the view as given, so clicks reach the same object that
     * the presenter supplied.
     */
    public class ShowDialogMessage2Command extends ViewCommand<HomeScreenView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Same as the String overload with a listener, but the text is given as an int identifier.
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * Both fields are needed on replay, because the view method takes the identifier and the
     * listener together.
     */
    public class ShowDialogMessage3Command extends ViewCommand<HomeScreenView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }
    @Override
    public void showToastMessage(String message) {
        // A toast requested while no view is attached is shown once by the next view that
        // attaches.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Carries the toast text.
     */
    public class ShowToastMessageCommand extends ViewCommand<HomeScreenView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showToastMessage(message);
        }
    }
    @Override
    public void showToastMessage(int stringId) {
        // The int overload gets ShowToastMessage1Command so each overload keeps its own argument
        // type.
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * Shares the tag showToastMessage with the String overload without replacing it.
     */
    public class ShowToastMessage1Command extends ViewCommand<HomeScreenView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }
    @Override
    public void showProgressDialog(String message) {
        // A progress dialog requested while detached is still shown on attach, unless a view has
        // already taken the command.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Holds the progress dialog text.
     */
    public class ShowProgressDialogCommand extends ViewCommand<HomeScreenView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }
    @Override
    public void showProgressDialog(int stringId) {
        // The int overload uses a numbered class so its field can be an int.
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * Carries the int identifier for the progress dialog text.
     */
    public class ShowProgressDialog1Command extends ViewCommand<HomeScreenView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }
    @Override
    public void showProgress() {
        // showProgress and hideProgress are separate commands, so a detached show followed by a
        // hide replays both in order.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Has no fields; replay calls showProgress once.
     */
    public class ShowProgressCommand extends ViewCommand<HomeScreenView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showProgress();
        }
    }
    @Override
    public void hideProgress() {
        // Hiding is queued too, so a view that attaches after the call still receives it.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Has no fields; replay calls hideProgress once.
     */
    public class HideProgressCommand extends ViewCommand<HomeScreenView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.hideProgress();
        }
    }
    @Override
    public void hideProgressDialog() {
        // Distinct from hideProgress; this queues a command only for hideProgressDialog and leaves
        // any queued hideProgress command alone.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * Has no fields; replay closes the progress dialog on the attaching view.
     */
    public class HideProgressDialogCommand extends ViewCommand<HomeScreenView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.hideProgressDialog();
        }
    }
    @Override
    public void unAuthenticated() {
        // Queued like the rest, so a loss of authentication reported while detached reaches the
        // next attached view once.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * Has no fields; apply forwards unAuthenticated with nothing else.
     */
    public class UnAuthenticatedCommand extends ViewCommand<HomeScreenView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.unAuthenticated();
        }
    }
    @Override
    public void showKeyboard() {
        // A keyboard request made while detached is applied on attach, which may be later than the
        // moment it was asked for.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    /**
     * Has no fields; replay shows the keyboard once.
     */
    public class ShowKeyboardCommand extends ViewCommand<HomeScreenView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.showKeyboard();
        }
    }
    @Override
    public void hideKeyboard() {
        // Pairs with showKeyboard; both are kept in the queue independently until applied.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (HomeScreenView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Has no fields; replay hides the keyboard once.
     */
    public class HideKeyboardCommand extends ViewCommand<HomeScreenView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeScreenView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

/*
 * Implements the screen's view contract as a Moxy view state, so that a presenter can call view
 * methods whether or not a screen is currently attached. Each interface method wraps its arguments
 * in a matching nested command object and offers it to the shared viewCommands queue. It then
 * forwards the call to every attached view and signals the queue again once the call has been
 * delivered. All commands use OneExecutionStateStrategy. A call made while no view is attached is
 * therefore kept and replayed once on the next attach, while a delivered call is dropped and not
 * repeated.
 */
package ru.garsalix.android.ui.mvp.emergency;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Inherits the views set and the viewCommands queue from MvpViewState, and every override here
 * reads both. When a view attaches, the base class replays the queued commands by calling each
 * command's apply method. Because of this, each command class must invoke exactly the same
 * interface method, with the same arguments, as the override that created it.
 */
public class EmergencyView$$State extends MvpViewState<EmergencyView> implements EmergencyView {

    @Override
    public void addInquirySuccessful(long inquiryId) {
        // The command is built before the view check so that the call can still be kept when
        // nothing is attached to receive it.
        AddInquirySuccessfulCommand command = new AddInquirySuccessfulCommand(inquiryId);
        // The strategy decides at this point whether the command joins the queue.
        // OneExecutionStateStrategy appends it, so it stays pending until afterApply removes it.
        viewCommands.beforeApply(command);

        // With no attached view, the method returns early and skips afterApply. The command stays
        // queued, and it is applied on the next attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, not just the first one.
        for (EmergencyView view : views) {
            view.addInquirySuccessful(inquiryId);
        }

        // OneExecutionStateStrategy removes the command here. Without this step, a call that was
        // already shown would be replayed again on every later attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCall112Error(String message) {
        // The message reference is stored unchanged, including null. Any replay later passes that
        // same object.
        ShowCall112ErrorCommand command = new ShowCall112ErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showCall112Error(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNoInternetNotification(String error) {
        // The error string is kept in the command so that a late-attaching view still receives the
        // same text.
        ShowNoInternetNotificationCommand command = new ShowNoInternetNotificationCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showNoInternetNotification(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onImOkSuccess() {
        // This command carries no arguments, so a replay only repeats the callback itself.
        OnImOkSuccessCommand command = new OnImOkSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onImOkSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFindMeAlarm(long inquiryId) {
        // The inquiry id is captured as a primitive long. A replay uses the value from the moment
        // of this call, not any later one.
        ShowFindMeAlarmCommand command = new ShowFindMeAlarmCommand(inquiryId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showFindMeAlarm(inquiryId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCancelCallSuccess() {
        // A no-argument command follows the same queue and replay path as the commands that carry
        // arguments.
        OnCancelCallSuccessCommand command = new OnCancelCallSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onCancelCallSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void getLocationAndUpdateAccuracy() {
        // Even a request for the view to do work, rather than display something, is queued. If no
        // view is attached, the work runs on the next attach.
        GetLocationAndUpdateAccuracyCommand command = new GetLocationAndUpdateAccuracyCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.getLocationAndUpdateAccuracy();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onStartCheckObservers() {
        OnStartCheckObserversCommand command = new OnStartCheckObserversCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onStartCheckObservers();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCheckObserversSuccess(boolean isExists) {
        // The boolean result is frozen into the command, so a replay reports the outcome as it was
        // when the check finished.
        OnCheckObserversSuccessCommand command = new OnCheckObserversSuccessCommand(isExists);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onCheckObserversSuccess(isExists);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCheckObserversError() {
        // If a view attaches after this error, it receives it once, in queue order relative to the
        // other pending commands.
        OnCheckObserversErrorCommand command = new OnCheckObserversErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onCheckObserversError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onStartCheckObservables() {
        OnStartCheckObservablesCommand command = new OnStartCheckObservablesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onStartCheckObservables();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCheckObservablesSuccess(boolean isExists) {
        // This mirrors the observers check, with its own command type, so the two results never
        // overwrite each other in the queue.
        OnCheckObservablesSuccessCommand command = new OnCheckObservablesSuccessCommand(isExists);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onCheckObservablesSuccess(isExists);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCheckObservablesError() {
        OnCheckObservablesErrorCommand command = new OnCheckObservablesErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.onCheckObservablesError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // The int overload uses ShowDialogMessage1Command. The numeric suffixes only separate the
        // overloads of showDialogMessage, and all four share the same tag.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The click listener is held by the queued command until it is delivered. Whatever it
        // references stays reachable while no view is attached.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // A resource id and a listener are queued together, so a replayed dialog keeps its click
        // handling.
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested while detached still appears once, after reattach, rather than being
        // lost.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId) {
        // The resource id is passed on as it is. It is resolved to text only inside the view that
        // receives it.
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(String message) {
        // Progress dialog commands are kept separately from hideProgressDialog. Both stay pending
        // when detached and are replayed in the order they were called.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // The show and hide progress commands are independent entries. If both are queued while
        // detached, the replay shows progress and then hides it again.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // Once delivered, the unauthenticated signal is removed from the queue, so a later
        // reattach does not trigger it a second time.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // Keyboard commands are queued like any other call, so a request made while detached acts
        // on the next view that attaches.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command stores a tag and a strategy class. Its apply method is what the base class
     * calls when it replays the queue.
     */
    public class HideKeyboardCommand extends ViewCommand<EmergencyView> {
        HideKeyboardCommand() {
            // The tag is the interface method name. OneExecutionStateStrategy does not use it to
            // collapse duplicates, so repeated calls all stay queued.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            // A replay goes straight to the view and does not pass through the forwarding method
            // again, so it is not re-queued.
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<EmergencyView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<EmergencyView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<EmergencyView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<EmergencyView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<EmergencyView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * This command shares the tag showProgressDialog with the String variant. They differ only in
     * the type of payload they carry.
     */
    public class ShowProgressDialog1Command extends ViewCommand<EmergencyView> {
        /**
         * The payload is public and final, so the value is fixed at construction and readable by
         * strategies that inspect commands.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * This command holds the text form of the progress dialog request, and the value may be null.
     */
    public class ShowProgressDialogCommand extends ViewCommand<EmergencyView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * A resource-id toast is replayed with the same id it was created with.
     */
    public class ShowToastMessage1Command extends ViewCommand<EmergencyView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<EmergencyView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Holds both arguments of the int-and-listener overload, so a replay rebuilds the exact call.
     */
    public class ShowDialogMessage3Command extends ViewCommand<EmergencyView> {
        public final int stringId;
        /**
         * This listener reference is kept for as long as the command sits in the queue.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * The String-and-listener overload is stored as a separate type, so that apply picks the
     * matching overload.
     */
    public class ShowDialogMessage2Command extends ViewCommand<EmergencyView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * A resource-id dialog without a listener, applied through the int overload.
     */
    public class ShowDialogMessage1Command extends ViewCommand<EmergencyView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * The plain message overload keeps only the text.
     */
    public class ShowDialogMessageCommand extends ViewCommand<EmergencyView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * An error callback with no payload. Replaying it repeats the call exactly once.
     */
    public class OnCheckObservablesErrorCommand extends ViewCommand<EmergencyView> {
        OnCheckObservablesErrorCommand() {
            super("onCheckObservablesError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onCheckObservablesError();
        }
    }

    /**
     * The flag is stored as a primitive, so an example call with false is replayed as false.
     */
    public class OnCheckObservablesSuccessCommand extends ViewCommand<EmergencyView> {
        public final boolean isExists;

        OnCheckObservablesSuccessCommand(boolean isExists) {
            super("onCheckObservablesSuccess", OneExecutionStateStrategy.class);
            this.isExists = isExists;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onCheckObservablesSuccess(isExists);
        }
    }

    /**
     * A start notification. If it is queued with its success or error result, the replay delivers
     * start first, then the result.
     */
    public class OnStartCheckObservablesCommand extends ViewCommand<EmergencyView> {
        OnStartCheckObservablesCommand() {
            super("onStartCheckObservables", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onStartCheckObservables();
        }
    }

    /**
     * The error outcome of the observers check, carrying no data.
     */
    public class OnCheckObserversErrorCommand extends ViewCommand<EmergencyView> {
        OnCheckObserversErrorCommand() {
            super("onCheckObserversError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onCheckObserversError();
        }
    }

    /**
     * Holds the observers result flag for delivery or replay.
     */
    public class OnCheckObserversSuccessCommand extends ViewCommand<EmergencyView> {
        public final boolean isExists;

        OnCheckObserversSuccessCommand(boolean isExists) {
            super("onCheckObserversSuccess", OneExecutionStateStrategy.class);
            this.isExists = isExists;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onCheckObserversSuccess(isExists);
        }
    }

    /**
     * The start notification for the observers check.
     */
    public class OnStartCheckObserversCommand extends ViewCommand<EmergencyView> {
        OnStartCheckObserversCommand() {
            super("onStartCheckObservers", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onStartCheckObservers();
        }
    }

    /**
     * Replaying this command asks the newly attached view to fetch a location.
     */
    public class GetLocationAndUpdateAccuracyCommand extends ViewCommand<EmergencyView> {
        GetLocationAndUpdateAccuracyCommand() {
            super("getLocationAndUpdateAccuracy", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.getLocationAndUpdateAccuracy();
        }
    }

    /**
     * A success callback for cancelling a call, with no arguments.
     */
    public class OnCancelCallSuccessCommand extends ViewCommand<EmergencyView> {
        OnCancelCallSuccessCommand() {
            super("onCancelCallSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onCancelCallSuccess();
        }
    }

    /**
     * The inquiry id travels with the alarm, so the view knows which inquiry it belongs to.
     */
    public class ShowFindMeAlarmCommand extends ViewCommand<EmergencyView> {
        public final long inquiryId;

        ShowFindMeAlarmCommand(long inquiryId) {
            super("showFindMeAlarm", OneExecutionStateStrategy.class);
            this.inquiryId = inquiryId;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showFindMeAlarm(inquiryId);
        }
    }

    /**
     * A confirmation callback, delivered once.
     */
    public class OnImOkSuccessCommand extends ViewCommand<EmergencyView> {
        OnImOkSuccessCommand() {
            super("onImOkSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.onImOkSuccess();
        }
    }

    /**
     * The error text is kept so that the notification shown after reattach matches the original
     * call.
     */
    public class ShowNoInternetNotificationCommand extends ViewCommand<EmergencyView> {
        public final String error;

        ShowNoInternetNotificationCommand(String error) {
            super("showNoInternetNotification", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showNoInternetNotification(error);
        }
    }

    /**
     * The message for the 112 call error, replayed unchanged.
     */
    public class ShowCall112ErrorCommand extends ViewCommand<EmergencyView> {
        public final String message;

        ShowCall112ErrorCommand(String message) {
            super("showCall112Error", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            mvpView.showCall112Error(message);
        }
    }

    /**
     * Carries the inquiry id returned by a successful add, so a view attaching later still learns
     * which id it was.
     */
    public class AddInquirySuccessfulCommand extends ViewCommand<EmergencyView> {
        public final long inquiryId;

        AddInquirySuccessfulCommand(long inquiryId) {
            super("addInquirySuccessful", OneExecutionStateStrategy.class);
            this.inquiryId = inquiryId;
        }

        @Override
        public void apply(EmergencyView mvpView) {
            // This passes the stored id, not a fresh lookup.
            mvpView.addInquirySuccessful(inquiryId);
        }
    }
}

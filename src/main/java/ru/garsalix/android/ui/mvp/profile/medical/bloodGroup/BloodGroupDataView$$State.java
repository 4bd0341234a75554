/*
 * Records and forwards each call made on the blood group data view so that a presenter can address
 * it even while no screen is attached. Each interface method wraps its arguments in a nested
 * command object and hands that command to the inherited viewCommands queue. It then calls the
 * same method on every attached view and finally reports the command as delivered. All commands
 * use Moxy's one-execution strategy. A call made with no view attached stays queued and is
 * replayed once to a view that attaches later, while a call that reached a view is removed from
 * the queue afterwards.
 */
package ru.garsalix.android.ui.mvp.profile.medical.bloodGroup;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The generic view state holds the set of attached views and the command queue that every method
 * here reads and updates.
 */
public class BloodGroupDataView$$State extends MvpViewState<BloodGroupDataView> implements BloodGroupDataView {

    /**
     * Takes no arguments, so its command carries nothing but the method tag.
     */
    @Override
    public void backToMedicalDataList() {
        BackToMedicalDataListCommand backToMedicalDataListCommand = new BackToMedicalDataListCommand();
        // Must run before the view check, because this is where the strategy stores the command;
        // skipping it would lose calls made while no view is attached.
        viewCommands.beforeApply(backToMedicalDataListCommand);

        // With no attached views the method stops here, leaving the command in the queue instead
        // of removing it.
        if (hasNotView()) {
            return;
        }
        // Live delivery calls the view directly; the command object is only used later, when it is
        // replayed through its apply method.
        for (BloodGroupDataView view : views) {
            view.backToMedicalDataList();
        }

        // Reached only after delivery; under the one-execution strategy this removes the command
        // so that a view attaching later does not receive it a second time.
        viewCommands.afterApply(backToMedicalDataListCommand);
    }

    /**
     * Both ids are stored and passed on exactly as given; nothing here checks their range or
     * meaning.
     */
    @Override
    public void showSelectedBloodGroupAndRhesusFactor(int bloodGroupId, int rhesusFactorId) {
        ShowSelectedBloodGroupAndRhesusFactorCommand showSelectedBloodGroupAndRhesusFactorCommand = new ShowSelectedBloodGroupAndRhesusFactorCommand(bloodGroupId, rhesusFactorId);
        viewCommands.beforeApply(showSelectedBloodGroupAndRhesusFactorCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showSelectedBloodGroupAndRhesusFactor(bloodGroupId, rhesusFactorId);
        }

        viewCommands.afterApply(showSelectedBloodGroupAndRhesusFactorCommand);
    }

    /**
     * The text is captured in the command, so a view that attaches late gets the same message; a
     * null message is passed along unchanged.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Holds both ids in final fields, so a replay uses the values from the moment of the call
     * rather than any later ones.
     */
    public class ShowSelectedBloodGroupAndRhesusFactorCommand extends ViewCommand<BloodGroupDataView> {
        public final int bloodGroupId;
        public final int rhesusFactorId;

        ShowSelectedBloodGroupAndRhesusFactorCommand(int bloodGroupId, int rhesusFactorId) {
            // The tag names the view method; the one-execution strategy does not merge entries by
            // tag, so every call keeps its own queue entry.
            super("showSelectedBloodGroupAndRhesusFactor", OneExecutionStateStrategy.class);
            this.bloodGroupId = bloodGroupId;
            this.rhesusFactorId = rhesusFactorId;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            // Replay path, called by the view state for commands that are still queued when a view
            // attaches.
            mvpView.showSelectedBloodGroupAndRhesusFactor(bloodGroupId, rhesusFactorId);
        }
    }

    /**
     * Carries no data; a replay repeats the navigation request once.
     */
    public class BackToMedicalDataListCommand extends ViewCommand<BloodGroupDataView> {
        BackToMedicalDataListCommand() {
            super("backToMedicalDataList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.backToMedicalDataList();
        }
    }

    /**
     * Overload that takes a resource id instead of text; its own command class lets the queued
     * entry remember which overload to call on replay.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The listener is held by reference inside the queued command until that command is delivered
     * and removed.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Resource-id version of the dialog that carries a click listener.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * A toast requested while no view is attached is queued, so it appears after a view attaches
     * instead of being lost.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * Resource-id overload of the toast call.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * The progress dialog text is captured in its command in the same way as dialog and toast
     * text.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Resource-id overload of the progress dialog call.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    /**
     * Show and hide are separate queue entries, so if both are issued while detached they replay
     * in the order they were called, ending in the last requested state.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Counterpart of showProgress; it is queued and replayed in order together with it.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * Counterpart of showProgressDialog; it is kept in the same ordered queue.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * A loss of authentication signalled while no screen is attached is still delivered once to
     * the next view.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * Keyboard requests follow the same queue-and-replay rule as the rest, including when no view
     * is attached.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    /**
     * Queued like showKeyboard, so a pair of these calls replays in the order they were called.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }
        for (BloodGroupDataView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Four dialog command classes share the tag showDialogMessage; they differ only in the fields
     * they capture and in which overload apply calls.
     */
    public class ShowDialogMessageCommand extends ViewCommand<BloodGroupDataView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * The numeric suffix only tells this class apart from the other showDialogMessage overloads.
     */
    public class ShowDialogMessage1Command extends ViewCommand<BloodGroupDataView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<BloodGroupDataView> {
        public final String message;

        /**
         * The listener is passed back to the view unchanged when the command is replayed.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Covers the resource-id overload with a listener, which completes the four dialog variants.
     */
    public class ShowDialogMessage3Command extends ViewCommand<BloodGroupDataView> {
        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Replays the text overload of the toast call.
     */
    public class ShowToastMessageCommand extends ViewCommand<BloodGroupDataView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Replays the resource-id overload of the toast call.
     */
    public class ShowToastMessage1Command extends ViewCommand<BloodGroupDataView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Replays the text overload of the progress dialog call.
     */
    public class ShowProgressDialogCommand extends ViewCommand<BloodGroupDataView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Replays the resource-id overload of the progress dialog call.
     */
    public class ShowProgressDialog1Command extends ViewCommand<BloodGroupDataView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Has no fields; its tag alone identifies it in the queue.
     */
    public class ShowProgressCommand extends ViewCommand<BloodGroupDataView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Has no fields and replays hideProgress.
     */
    public class HideProgressCommand extends ViewCommand<BloodGroupDataView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Has no fields and replays hideProgressDialog.
     */
    public class HideProgressDialogCommand extends ViewCommand<BloodGroupDataView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Has no fields and replays the unauthenticated signal.
     */
    public class UnAuthenticatedCommand extends ViewCommand<BloodGroupDataView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Has no fields and replays showKeyboard.
     */
    public class ShowKeyboardCommand extends ViewCommand<BloodGroupDataView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Has no fields and replays hideKeyboard.
     */
    public class HideKeyboardCommand extends ViewCommand<BloodGroupDataView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BloodGroupDataView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

/*
 * Turns each call on DisabilityDataView into a queued command and forwards it to every attached
 * view. Each interface method builds a ViewCommand that holds its arguments and hands it to the
 * viewCommands queue through beforeApply. If no view is attached it returns and leaves the command
 * queued; otherwise it calls the method on every view in views and then calls afterApply. Under
 * OneExecutionStateStrategy, beforeApply adds the command to the end of the queue and afterApply
 * removes it. A call made while no view is attached therefore runs once, on the next view that
 * attaches, and a call already delivered is not replayed.
 */
package ru.garsalix.android.ui.mvp.profile.medical.disabilityGroup;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Shares two inherited structures across all methods: the viewCommands queue and the views set,
 * which MvpViewState fills and empties as views attach and detach.
 */
public class DisabilityDataView$$State extends MvpViewState<DisabilityDataView> implements DisabilityDataView {
    public DisabilityDataView$$State() {
        super();
    }

    /**
     * Holds no data; its apply replays the navigation call on a single view when the queue is
     * restored for a newly attached view.
     */
    public class BackToMedicalDataListCommand extends ViewCommand<DisabilityDataView> {
        BackToMedicalDataListCommand() {
            // The first argument is the command's tag and the second its strategy;
            // OneExecutionStateStrategy makes the command run once and then drop out of the queue.
            super("backToMedicalDataList", OneExecutionStateStrategy.class);
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.backToMedicalDataList();
        }
    }

    @Override
    public void backToMedicalDataList() {
        BackToMedicalDataListCommand backToMedicalDataListCommand = new BackToMedicalDataListCommand();
        // The command is queued before the view check so that a call arriving while no view is
        // attached is not lost.
        viewCommands.beforeApply(backToMedicalDataListCommand);

        // Returning here skips afterApply, so the command stays queued until a view attaches and
        // the queue is applied to it.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call directly, not just the first one.
        for (DisabilityDataView view : views) {
            view.backToMedicalDataList();
        }

        // Removing the command only after all views ran it keeps a view that attaches later from
        // navigating back a second time.
        viewCommands.afterApply(backToMedicalDataListCommand);

    }

    public class SetSelectedDisabilityGroupCommand extends ViewCommand<DisabilityDataView> {
        /**
         * The argument is stored at call time, so a delayed replay passes the same id the caller
         * gave.
         */
        public final int disabilityId;

        SetSelectedDisabilityGroupCommand(int disabilityId) {
            super("setSelectedDisabilityGroup", OneExecutionStateStrategy.class);
            this.disabilityId = disabilityId;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.setSelectedDisabilityGroup(disabilityId);
        }
    }

    @Override
    public void setSelectedDisabilityGroup(int disabilityId) {
        // For example, calling this with 3 while no view is attached leaves a command holding 3 in
        // the queue; the next view to attach gets setSelectedDisabilityGroup(3) once, and the
        // command is then removed.
        SetSelectedDisabilityGroupCommand setSelectedDisabilityGroupCommand = new SetSelectedDisabilityGroupCommand(disabilityId);
        viewCommands.beforeApply(setSelectedDisabilityGroupCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.setSelectedDisabilityGroup(disabilityId);
        }

        viewCommands.afterApply(setSelectedDisabilityGroupCommand);

    }

    /**
     * Covers the overload that takes a ready string; the numbered classes that follow cover the
     * other showDialogMessage overloads.
     */
    public class ShowDialogMessageCommand extends ViewCommand<DisabilityDataView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);

    }

    /**
     * The number in the class name only separates overloads; it carries the resource id variant of
     * showDialogMessage.
     */
    public class ShowDialogMessage1Command extends ViewCommand<DisabilityDataView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // Shares the tag "showDialogMessage" with the other dialog overloads, but under this
            // strategy each command is queued and removed on its own.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);

    }

    public class ShowDialogMessage2Command extends ViewCommand<DisabilityDataView> {
        public final String message;
        /**
         * While the command waits in the queue it keeps a reference to this listener, so the
         * listener outlives the call until a view runs it.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // Message and listener are captured together, so a replay shows the dialog with the same
        // click handler the caller passed.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);

    }

    public class ShowDialogMessage3Command extends ViewCommand<DisabilityDataView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Same flow as the string and listener variant, with a resource id in place of the text.
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);

    }

    /**
     * Each toast call becomes its own command, so two calls made while detached give two toasts,
     * in call order, once a view attaches.
     */
    public class ShowToastMessageCommand extends ViewCommand<DisabilityDataView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);

    }

    /**
     * Carries a resource id; the view resolves it when apply or the direct call runs.
     */
    public class ShowToastMessage1Command extends ViewCommand<DisabilityDataView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);

    }

    /**
     * A progress dialog request made while detached is shown once on the next attached view.
     */
    public class ShowProgressDialogCommand extends ViewCommand<DisabilityDataView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);

    }

    /**
     * The resource id variant of the progress dialog command.
     */
    public class ShowProgressDialog1Command extends ViewCommand<DisabilityDataView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);

    }

    public class ShowProgressCommand extends ViewCommand<DisabilityDataView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        // If no view is attached, showProgress followed by hideProgress leaves both commands
        // queued in that order; the next view runs show and then hide, so it ends with progress
        // hidden.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);

    }

    public class HideProgressCommand extends ViewCommand<DisabilityDataView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        // Queued like the show command, so the hide is not lost if it arrives while no view is
        // attached.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);

    }

    public class HideProgressDialogCommand extends ViewCommand<DisabilityDataView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Pairs with the showProgressDialog commands through queue order, just as hideProgress
        // pairs with showProgress.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);

    }

    /**
     * Takes no arguments and runs once, on the views attached at call time or on the next one to
     * attach.
     */
    public class UnAuthenticatedCommand extends ViewCommand<DisabilityDataView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);

    }

    public class ShowKeyboardCommand extends ViewCommand<DisabilityDataView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void showKeyboard() {
        // Show and hide keyboard calls made while detached are both replayed in call order, so the
        // last one decides the final keyboard state.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);

    }

    public class HideKeyboardCommand extends ViewCommand<DisabilityDataView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(DisabilityDataView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        // Removed from the queue after running, so a view attaching later does not hide its
        // keyboard again.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }
        for (DisabilityDataView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);

    }
}

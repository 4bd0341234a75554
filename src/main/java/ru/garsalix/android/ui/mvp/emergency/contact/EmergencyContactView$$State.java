/*
 * Sits between a presenter and any number of attached emergency-contact screens, and turns every
 * view call into a Moxy command object. Each public method builds its command, hands it to the
 * inherited viewCommands queue, forwards the call to every attached view, and then reports
 * completion back to the queue. Every command uses OneExecutionStateStrategy. A call made while no
 * view is attached stays queued and is replayed when a view attaches. A call that reaches a view
 * is dropped from the queue afterwards. All methods share the inherited views set and viewCommands
 * queue, and the nested command classes carry the call arguments for replay.
 */
package ru.garsalix.android.ui.mvp.emergency.contact;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter can call it exactly like a real screen;
 * views and viewCommands are inherited from MvpViewState.
 */
public class EmergencyContactView$$State extends MvpViewState<EmergencyContactView> implements EmergencyContactView {
    @Override
    public void addInquirySuccessful(int inquiryId) {
        // The command is built first so that the same arguments are available both for the
        // immediate call and for any later replay.
        AddInquirySuccessfulCommand addInquirySuccessfulCommand = new AddInquirySuccessfulCommand(inquiryId);
        // Queued before the view check so the event survives when no screen is attached; under
        // OneExecutionStateStrategy this appends the command to the queue.
        viewCommands.beforeApply(addInquirySuccessfulCommand);

        // With no attached view the method returns here and the command stays in the queue. For
        // example, addInquirySuccessful(42) arriving while the screen is detached is applied to
        // the next screen once it attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly rather than through the command's apply, so
        // with two attached screens the view method runs twice.
        for (EmergencyContactView mvpView : views) {
            mvpView.addInquirySuccessful(inquiryId);
        }

        // Runs only after every view has been called. OneExecutionStateStrategy then removes the
        // command, so it is not replayed to a view that attaches later. Without this step the
        // inquiry result would be shown again on every reattach.
        viewCommands.afterApply(addInquirySuccessfulCommand);
    }

    @Override
    public void showCall112Error(String error) {
        // The error text is kept in the command's field named message and is passed back unchanged
        // on replay.
        ShowCall112ErrorCommand showCall112ErrorCommand = new ShowCall112ErrorCommand(error);
        viewCommands.beforeApply(showCall112ErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showCall112Error(error);
        }

        viewCommands.afterApply(showCall112ErrorCommand);
    }

    @Override
    public void onCancelCallSuccess() {
        // Commands without arguments still go through the queue, so a cancel confirmation raised
        // while detached is delivered once on attach.
        OnCancelCallSuccessCommand onCancelCallSuccessCommand = new OnCancelCallSuccessCommand();
        viewCommands.beforeApply(onCancelCallSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.onCancelCallSuccess();
        }

        viewCommands.afterApply(onCancelCallSuccessCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int messageId) {
        // The numeric suffixes only tell apart the overloads of the same method; this one carries
        // a resource id instead of text.
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(messageId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showDialogMessage(messageId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener object is stored in the command along with the text, so a replayed dialog
        // uses the same click handler that was passed here.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int messageId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(messageId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showDialogMessage(messageId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int messageId) {
        // Follows the same flow as the text overload; only the argument type differs, and both
        // commands carry the tag showToastMessage.
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(messageId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showToastMessage(messageId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message) {
        // A progress dialog request is queued like any other call. A later hideProgressDialog made
        // while detached does not remove it, so both stay queued and are applied in arrival order.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int messageId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(messageId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showProgressDialog(messageId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress() {
        // Showing and hiding progress are separate one-shot commands. If both arrive while
        // detached, both replay in arrival order, so the view ends with progress hidden.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // Queued like the others, so a session-loss signal raised while no screen is attached
        // still reaches the next attached screen, once.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard requests pass through the queue too, so one made before a view attaches is
        // applied on attach rather than lost.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (EmergencyContactView mvpView : views) {
            mvpView.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Holds the inquiry id so that apply can repeat the call on a view that attaches later.
     */
    public class AddInquirySuccessfulCommand extends ViewCommand<EmergencyContactView> {
        public final int inquiryId;

        AddInquirySuccessfulCommand(int inquiryId) {
            // The first argument is the command tag. The second is the strategy class that decides
            // how the queue keeps or drops this command.
            super("addInquirySuccessful", OneExecutionStateStrategy.class);
            this.inquiryId = inquiryId;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.addInquirySuccessful(inquiryId);
        }
    }

    public class ShowCall112ErrorCommand extends ViewCommand<EmergencyContactView> {
        /**
         * Named message, although it holds the error string given to showCall112Error.
         */
        public final String message;

        ShowCall112ErrorCommand(String message) {
            super("showCall112Error", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showCall112Error(message);
        }
    }

    public class OnCancelCallSuccessCommand extends ViewCommand<EmergencyContactView> {
        OnCancelCallSuccessCommand() {
            super("onCancelCallSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.onCancelCallSuccess();
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<EmergencyContactView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<EmergencyContactView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            // All four showDialogMessage commands share this tag, so the tag alone does not show
            // which overload produced a queued command.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<EmergencyContactView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Pairs a resource id with a click listener; apply routes the call to the two-argument int
     * overload.
     */
    public class ShowDialogMessage3Command extends ViewCommand<EmergencyContactView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<EmergencyContactView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<EmergencyContactView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<EmergencyContactView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<EmergencyContactView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<EmergencyContactView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<EmergencyContactView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<EmergencyContactView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Has no fields: the command only records that the event happened.
     */
    public class UnAuthenticatedCommand extends ViewCommand<EmergencyContactView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<EmergencyContactView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Like ShowKeyboardCommand it is one-shot, so a keyboard change requested while detached is
     * applied once, on the next attach.
     */
    public class HideKeyboardCommand extends ViewCommand<EmergencyContactView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EmergencyContactView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

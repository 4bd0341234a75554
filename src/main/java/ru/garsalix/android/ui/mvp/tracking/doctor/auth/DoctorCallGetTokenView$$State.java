/*
 * Implements DoctorCallGetTokenView as a Moxy view state, sitting between the presenter and any
 * attached views. Each method builds a ViewCommand holding its arguments and registers it with
 * viewCommands through beforeApply. It then calls the same method on every attached view and
 * finishes with afterApply. All commands use OneExecutionStateStrategy. A call made with no view
 * attached stays queued until one attaches and is then delivered once, while a delivered call is
 * removed from the queue. Besides the BaseView feedback methods, it relays openDoctorCallList with
 * a GetPersonalResponse.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.auth;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.doctor.GetPersonalResponse;

/**
 * Shares the inherited views collection and viewCommands queue across all methods. Keeping calls
 * in that queue lets a presenter's output survive the time no view is attached.
 */
public class DoctorCallGetTokenView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> implements ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView {

    /**
     * Holds the GetPersonalResponse by reference. A response passed while detached stays queued,
     * and the list is opened once on attach, not again afterwards.
     */
    public class OpenDoctorCallListCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        OpenDoctorCallListCommand(GetPersonalResponse response) {
            // Registered under its own tag with the one-execution strategy, so it is neither
            // merged with nor replaced by any other command.
            super("openDoctorCallList", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public final GetPersonalResponse response;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            // Replay hands the same response object to the view, so any change made to it after
            // the call is visible when it is delivered.
            mvpView.openDoctorCallList(response);
        }
    }

    @Override
    public void openDoctorCallList(GetPersonalResponse response) {
        OpenDoctorCallListCommand command = new OpenDoctorCallListCommand(response);
        // beforeApply comes first so the command is in the queue even if the view check below
        // returns early.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped and the command remains queued for the next
        // attach.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the response; with two views attached, both are asked to
        // open the list.
        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.openDoctorCallList(response);
        }

        // Removes the delivered command so a later attach does not open the list again.
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the text of a plain dialog message so it can be replayed if no view is attached at
     * call time.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessageCommand(String message) {
            // All four dialog overloads use the same tag; their command classes keep the argument
            // types distinct.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public final String message;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            // Calls the String overload on the view that is being restored.
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        // Queued before any view is checked, so the call is kept if it happens while detached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int stringId form of the dialog command, separate so replay calls
     * showDialogMessage(int).
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public final int stringId;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        // Early return leaves the command in the queue; it is applied once when a view attaches.
        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keeps a message together with a click listener. The listener is held for as long as the
     * command is queued, so whatever it captures is held too.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        public final String message;

        public final DialogInterface.OnClickListener onClickListener;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            // The stored listener is passed through unchanged, so clicks after a replay reach the
            // callback the presenter gave.
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            // Each attached view shows its own dialog, and all share one listener instance.
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int form paired with a listener, kept as its own class so replay reaches the matching
     * overload.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        // afterApply removes the command, so this dialog is not shown again on a later attach.
        viewCommands.afterApply(command);
    }

    /**
     * Toast text, queued and delivered once like the dialog commands. A null message is stored and
     * passed on without any check.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public final String message;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int form of the toast command.
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public final int stringId;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        // A toast asked for while no view is attached is held, not discarded, and shows once on
        // the next attach.
        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Text for showProgressDialog(String), delivered once and then removed from the queue.
     */
    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public final String message;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int form of the progress dialog command.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public final int stringId;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds no fields. The progress commands carry nothing but the method to call on the view.
     */
    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideProgress does not remove a queued showProgress. Both are replayed in call order, so the
     * view ends up with the indicator hidden.
     */
    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Independent of showProgressDialog. If both are called while detached, the dialog is shown
     * and then hidden on attach.
     */
    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * unAuthenticated takes no arguments and is queued like every other command, so it reaches the
     * next view that attaches.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        // Same detached rule as the other commands: the call waits in the queue rather than being
        // dropped.
        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A keyboard request made while detached is replayed once on whichever view attaches next.
     */
    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.showKeyboard();
        }
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The counterpart to ShowKeyboardCommand. Neither cancels the other in the queue, so both run
     * in the order they were called.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView> {
        @SuppressWarnings("unchecked")
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.auth.DoctorCallGetTokenView view : views) {
            view.hideKeyboard();
        }

        // Final afterApply for the keyboard command; after it, nothing in this class records that
        // the call happened.
        viewCommands.afterApply(command);
    }
}

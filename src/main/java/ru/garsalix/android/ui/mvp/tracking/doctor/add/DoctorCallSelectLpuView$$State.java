/*
 * Implements DoctorCallSelectLpuView as a Moxy view state that stands between a presenter and the
 * views attached to it. Each interface method wraps its arguments in a ViewCommand subclass and
 * hands it to viewCommands, then forwards the same call to every attached view and marks the
 * command applied. Every command uses OneExecutionStateStrategy. A call made while no view is
 * attached is held and delivered once when a view attaches. A call that reached the views is
 * dropped after delivery. The inner command classes keep the arguments in final fields and replay
 * them through apply.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The inherited views collection and viewCommands queue are the state every method below shares. A
 * presenter calls this object, never a view directly.
 */
public class DoctorCallSelectLpuView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> implements ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView {

    /**
     * Captures the argument of showDialogMessage(String) so the call can be replayed on a view
     * that was not attached when it was made.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessageCommand(String message) {
            // The tag passed first is the same for all four showDialogMessage overloads; only the
            // command class tells them apart.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public final String message;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        // Queued before the view check, so a call made with no view attached is kept rather than
        // lost.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the one-execution strategy leaves the command
        // queued. It is then applied once when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call directly with the original argument; apply is not used
        // on this path.
        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showDialogMessage(message);
        }

        // afterApply lets the one-execution strategy drop the command, so a view attaching later
        // does not show the same dialog a second time.
        viewCommands.afterApply(command);
    }

    /**
     * Holds an int stringId instead of text. A separate class is needed so that replay calls
     * showDialogMessage(int), not the String overload.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public final int stringId;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        // Same detached case as the String overload: the command waits in the queue until a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showDialogMessage(stringId);
        }

        // Dropping the command here keeps this dialog from reappearing on any later attach.
        viewCommands.afterApply(command);
    }

    /**
     * Stores the listener alongside the message. The listener, and anything it references, stays
     * reachable for as long as the command sits in the queue.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        public final String message;

        public final DialogInterface.OnClickListener onClickListener;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
            // Replay passes the stored listener unchanged, so the dialog shown after attach uses
            // the same callback the presenter supplied.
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

        // With several views attached, each shows its own dialog, and all of them share the single
        // listener instance.
        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Pairs an int stringId with a listener; it mirrors ShowDialogMessage2Command for the int
     * form.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        public final int stringId;

        public final DialogInterface.OnClickListener onClickListener;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Toast commands follow the same queue-then-deliver path. A toast asked for while detached
     * appears once on the next attach.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            // The message is stored as given, null included, and handed to the view unchanged; no
            // check is made here.
            this.message = message;
        }

        public final String message;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int form of the toast command, kept apart so replay reaches showToastMessage(int).
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public final int stringId;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the text for showProgressDialog(String). Like every command in this class, it is
     * delivered once and then discarded.
     */
    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public final String message;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The int form of the progress dialog command.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public final int stringId;

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * No-argument commands hold no fields; apply only has to name the view method.
     */
    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Commands are independent and are replayed in queue order. So showProgress followed by
     * hideProgress while detached both run on attach, showing and then hiding the indicator.
     */
    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideProgressDialog is its own command and does not cancel a queued showProgressDialog; both
     * are replayed in the order they were called.
     */
    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * unAuthenticated is queued like the others, so a call made while no view is attached still
     * reaches the next view that attaches.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keyboard commands carry no state. A queued showKeyboard is replayed once on whichever view
     * attaches next.
     */
    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like the progress pair, showKeyboard and hideKeyboard are separate commands, so calling both
     * while detached replays both in order.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView> {
        @SuppressWarnings("unchecked")
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView mvpView) {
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

        for(ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallSelectLpuView view : views) {
            view.hideKeyboard();
        }

        // This afterApply drops the command; the class keeps no other record of which keyboard
        // call came last.
        viewCommands.afterApply(command);
    }
}

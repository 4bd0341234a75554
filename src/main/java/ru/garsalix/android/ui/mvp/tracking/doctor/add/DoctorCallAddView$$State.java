/*
 * Queues each call on a doctor-call-add view as a one-time command and forwards it to every
 * attached view, so a presenter can call the view whether or not a screen is attached. Each
 * interface method builds a command object holding its arguments and passes it to the inherited
 * viewCommands queue through beforeApply. It then calls the same method on each view in views, and
 * finally reports it through afterApply. Under OneExecutionStateStrategy, beforeApply appends the
 * command to the queue and afterApply removes that same instance. A command is therefore kept only
 * while no view has received it, and is replayed once to the next view that attaches.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.add;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as both the state holder and a DoctorCallAddView, so the presenter talks to this object
 * rather than to a real screen.
 */
public class DoctorCallAddView$$State extends MvpViewState<DoctorCallAddView> implements DoctorCallAddView {

    @Override
    public void onSuccessCreateDoctorCall(String lpuName, String address) {
        // The command copies both strings so they can be replayed later, after the caller has
        // moved on.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.OnSuccessCreateDoctorCallCommand onSuccessCreateDoctorCallCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.OnSuccessCreateDoctorCallCommand(lpuName, address);
        // This must run before the attachment check, or a call made while detached would be
        // dropped instead of queued for replay.
        viewCommands.beforeApply(onSuccessCreateDoctorCallCommand);


        // With no view attached, the command stays in the queue and the next view to attach
        // receives it; afterApply is skipped on purpose.
        if (hasNotView()) return;

        // Every attached view gets the call directly here, not through the command's apply.
        for (DoctorCallAddView view : views) {
            view.onSuccessCreateDoctorCall(lpuName, address);
        }

        // Removes the command from the queue so that a view reattaching later does not see the
        // same success result twice.
        viewCommands.afterApply(onSuccessCreateDoctorCallCommand);
    }

    @Override
    public void onTokenExpired(String message) {
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.OnTokenExpiredCommand onTokenExpiredCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.OnTokenExpiredCommand(message);
        // The expiry message waits in the queue if no view is attached, and is delivered once on
        // the next attach.
        viewCommands.beforeApply(onTokenExpiredCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.onTokenExpired(message);
        }

        viewCommands.afterApply(onTokenExpiredCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        // Uses the same queue-then-deliver order as the other methods, so a dialog requested while
        // detached appears once on reattach.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessageCommand showDialogMessageCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int messageResId) {
        // The resource id is stored as a plain int and resolved by the receiving view, so replay
        // does not depend on the caller's context.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessage1Command showDialogMessage1Command = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessage1Command(messageResId);
        viewCommands.beforeApply(showDialogMessage1Command);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showDialogMessage(messageResId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String title, DialogInterface.OnClickListener onClickListener) {
        // The command keeps a reference to the click listener for as long as it is queued, which
        // is until a view receives it.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessage2Command showDialogMessage2Command = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessage2Command(title, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showDialogMessage(title, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int title, DialogInterface.OnClickListener onClickListener) {
        // Same flow as the string-title overload, but the title is an int carried unchanged to the
        // view.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessage3Command showDialogMessage3Command = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowDialogMessage3Command(title, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showDialogMessage(title, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested with no view attached is shown later, once, instead of being lost.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowToastMessageCommand showToastMessageCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int messageResId) {
        // The int overload takes the same route and gets its own command class, so its argument
        // type is kept for replay.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowToastMessage1Command showToastMessage1Command = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowToastMessage1Command(messageResId);
        viewCommands.beforeApply(showToastMessage1Command);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showToastMessage(messageResId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message) {
        // Queued commands replay in call order, so a later hideProgressDialog call cancels this
        // one on attach.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowProgressDialogCommand showProgressDialogCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int messageResId) {
        // Same as the string overload, except that the message is a resource id passed straight to
        // the view.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowProgressDialog1Command showProgressDialog1Command = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowProgressDialog1Command(messageResId);
        viewCommands.beforeApply(showProgressDialog1Command);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showProgressDialog(messageResId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress() {
        // Example: showProgress followed by hideProgress while detached leaves two queued
        // commands; on attach, both replay in that order and the view ends with progress hidden.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowProgressCommand showProgressCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // Nothing deduplicates this against an earlier showProgress, so both stay queued and the
        // replay order decides the final state.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.HideProgressCommand hideProgressCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // Queued even when no dialog is up, so an attached view may get this call without a
        // matching show.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.HideProgressDialogCommand hideProgressDialogCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // If no view is attached, this waits in the queue and runs once for the first view that
        // attaches.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Like every other method here, the keyboard request is replayed once if it was made while
        // detached.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowKeyboardCommand showKeyboardCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        // After the loop, afterApply removes the command, so a view that attaches later does not
        // hide the keyboard again.
        ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.HideKeyboardCommand hideKeyboardCommand = new ru.garsalix.android.ui.mvp.tracking.doctor.add.DoctorCallAddView$$State.HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);


        if (hasNotView()) return;

        for (DoctorCallAddView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Holds the arguments of one call so it can be replayed to a view that attaches after the call
     * was made.
     */
    public class OnSuccessCreateDoctorCallCommand extends ViewCommand<DoctorCallAddView> {
        /**
         * The fields are final, so a replay uses the exact values from the original call.
         */
        public final String lpuName;

        public final String address;

        OnSuccessCreateDoctorCallCommand(String lpuName, String address) {
            // The first argument is the command tag and the second is the strategy class that
            // decides how the queue keeps or drops this command.
            super("onSuccessCreateDoctorCall", OneExecutionStateStrategy.class);
            this.lpuName = lpuName;
            this.address = address;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            // Runs only during replay to a newly attached view, because live views are called
            // directly by the outer method.
            mvpView.onSuccessCreateDoctorCall(lpuName, address);
        }
    }

    /**
     * Carries the expiry message until a view receives it.
     */
    public class OnTokenExpiredCommand extends ViewCommand<DoctorCallAddView> {
        public final String message;

        OnTokenExpiredCommand(String message) {
            super("onTokenExpired", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.onTokenExpired(message);
        }
    }

    /**
     * This command carries the text overload of showDialogMessage.
     */
    public class ShowDialogMessageCommand extends ViewCommand<DoctorCallAddView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<DoctorCallAddView> {
        public final int messageResId;

        ShowDialogMessage1Command(int messageResId) {
            // This tag is shared by all four dialog commands; with this strategy that merges
            // nothing, because afterApply removes the specific instance.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showDialogMessage(messageResId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<DoctorCallAddView> {
        public final String title;

        /**
         * Kept as a field so that replay reattaches the same listener to the dialog shown by the
         * new view.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String title, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showDialogMessage(title, onClickListener);
        }
    }

    /**
     * Unlike the class above, the title here is an int, and apply passes it to the int overload.
     */
    public class ShowDialogMessage3Command extends ViewCommand<DoctorCallAddView> {
        public final int title;

        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int title, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showDialogMessage(title, onClickListener);
        }
    }

    /**
     * Text toast command; its resource-id twin below uses the same tag.
     */
    public class ShowToastMessageCommand extends ViewCommand<DoctorCallAddView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Each overload needs its own class so that apply calls the overload with the right parameter
     * types.
     */
    public class ShowToastMessage1Command extends ViewCommand<DoctorCallAddView> {
        public final int messageResId;

        ShowToastMessage1Command(int messageResId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showToastMessage(messageResId);
        }
    }

    /**
     * Keeps the progress message text until a view shows it.
     */
    public class ShowProgressDialogCommand extends ViewCommand<DoctorCallAddView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Resource-id form of the progress dialog command.
     */
    public class ShowProgressDialog1Command extends ViewCommand<DoctorCallAddView> {
        public final int messageResId;

        ShowProgressDialog1Command(int messageResId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showProgressDialog(messageResId);
        }
    }

    /**
     * Has no arguments, so the command is only a marker in the queue, but each call still adds a
     * new instance.
     */
    public class ShowProgressCommand extends ViewCommand<DoctorCallAddView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Replayed after any queued showProgress that came before it, keeping their order.
     */
    public class HideProgressCommand extends ViewCommand<DoctorCallAddView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * No arguments; it is queued and removed like every other command.
     */
    public class HideProgressDialogCommand extends ViewCommand<DoctorCallAddView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Delivers the unauthenticated signal exactly once, even if no view was attached when it was
     * raised.
     */
    public class UnAuthenticatedCommand extends ViewCommand<DoctorCallAddView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * No state beyond the tag and strategy is needed to replay this call.
     */
    public class ShowKeyboardCommand extends ViewCommand<DoctorCallAddView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * The last command class; apply simply forwards to hideKeyboard on the view being restored.
     */
    public class HideKeyboardCommand extends ViewCommand<DoctorCallAddView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallAddView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

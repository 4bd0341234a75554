/*
 * Stands in for MedicalDataView toward a presenter: each view call is wrapped in a ViewCommand
 * holding its arguments, handed to the inherited viewCommands queue, then forwarded to every
 * attached view. The nested command classes keep the captured arguments and repeat the call
 * through apply when the queue restores state to a view that attaches later. Every command here
 * uses OneExecutionStateStrategy, so the fixed order of beforeApply, view check, delivery and
 * afterApply decides whether a call waits for a view or is dropped once delivered. MedicalDataView
 * declares nothing of its own, so only the inherited BaseView calls appear.
 */
package ru.garsalix.android.ui.mvp.profile.medical;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements MedicalDataView itself, so a presenter can hold it in place of a real view; views and
 * viewCommands come from MvpViewState and are shared by every method below.
 */
public class MedicalDataView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> implements ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView {

    @Override
    public void showDialogMessage(String message) {
        // The command snapshots message, so the same call can be repeated later without the
        // presenter making it again.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        // Queuing comes before the view check so that a call made while nothing is attached is
        // still recorded; under OneExecutionStateStrategy this appends the command to the queue.
        viewCommands.beforeApply(showDialogMessageCommand);

        // With no view attached the method stops after queuing and skips afterApply, so the
        // command stays queued until a view attaches and receives it.
        if (hasNotView()) return;

        // Each attached view gets the call directly, in iteration order; with two views attached
        // both show the dialog.
        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showDialogMessage(message);
        }

        // After delivery OneExecutionStateStrategy removes the command again, so a dialog already
        // shown is not shown a second time when a view reattaches.
        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringRes) {
        // The numeric suffix separates the command class of the int overload from the String one,
        // while the local variable keeps the same name in every overload.
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringRes);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            // The resource id is passed on untouched; turning it into text is left to the view.
            view.showDialogMessage(stringRes);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(String s, DialogInterface.OnClickListener onClickListener) {
        // The listener is stored in the command next to the text, so a queued dialog keeps its
        // click handler until some view receives it.
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(s, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showDialogMessage(s, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringRes, DialogInterface.OnClickListener onClickListener) {
        // Same flow as the String-with-listener overload, with a resource id in place of the text.
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringRes, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showDialogMessage(stringRes, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showToastMessage(String message) {
        // Toast calls follow the same queue rules: one made while detached reaches the view once
        // it attaches, one already delivered is not repeated.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringRes) {
        // The int overload gets its own command class, ShowToastMessage1Command, so the queue
        // replays the matching overload.
        ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(stringRes);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showToastMessage(stringRes);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showProgressDialog(String message) {
        // A progress dialog requested while detached is delivered on attach and then removed, so
        // it does not come back on a further reattach.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringRes) {
        // Only the argument type differs from the String overload; queuing and removal follow the
        // same steps.
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringRes);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showProgressDialog(stringRes);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgress() {
        // Calls without arguments build commands with no fields, only the tag and strategy set in
        // their constructors.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // hideProgress is queued on its own, separately from showProgress; if both are called
        // while detached, both wait in call order and the view gets show first, then hide.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // Same ordering rule as hideProgress: a hide queued after a show is replayed after it.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // An unAuthenticated call made with no view attached is not lost but held until a view
        // appears.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // A keyboard request made while detached is applied once to the next view that attaches.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        // Paired with showKeyboard only by call order in the queue; nothing here checks whether
        // the keyboard is already shown.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Repeats hideKeyboard on a view; the tag passed to super is the interface method name.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Tag and strategy are fixed per class, so every unAuthenticated command is treated the same
     * way by the queue.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Carries no arguments; its effect depends only on when the queue applies it relative to
     * showProgressDialog commands.
     */
    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Paired with HideProgressCommand only by queue order.
     */
    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Command for the int overload of showProgressDialog; it shares the tag showProgressDialog
     * with the String variant, so only the class tells the two apart.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        /**
         * Captured argument, final so that the repeated call matches the original one.
         */
        public final  int stringRes;

        ShowProgressDialog1Command(int stringRes) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.showProgressDialog(stringRes);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        /**
         * Text captured at call time; a later change in the presenter does not reach a command
         * already queued.
         */
        public final  String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Int overload of showToastMessage, under the same tag as the String variant.
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        public final  int stringRes;

        ShowToastMessage1Command(int stringRes) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.showToastMessage(stringRes);
        }
    }

    /**
     * Holds the toast text until apply hands it to a view.
     */
    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        public final  String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Command for showDialogMessage with an int and a listener; all four dialog commands share one
     * tag and differ only by class.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        public final  int stringRes;
        /**
         * Keeps a reference to the caller's listener for as long as the command sits in the queue.
         */
        public final  DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringRes, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            // Passes both captured values, so the replayed dialog gets the same click handling.
            mvpView.showDialogMessage(stringRes, onClickListener);
        }
    }

    /**
     * Command for the String-with-listener overload of showDialogMessage.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        public final  String message;
        public final  DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            // Delivers text and listener together in one call.
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Command for showDialogMessage(int) with no listener.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        public final  int stringRes;

        ShowDialogMessage1Command(int stringRes) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            mvpView.showDialogMessage(stringRes);
        }
    }

    /**
     * Command for showDialogMessage(String); the plain text is its only field.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView> {
        public final  String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.MedicalDataView mvpView) {
            // Replays the single-argument String overload on the given view.
            mvpView.showDialogMessage(message);
        }
    }
}

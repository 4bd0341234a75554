/*
 * Records each PushSettingsView call as a command object and passes it on to every attached view,
 * so a presenter can drive the screen whether or not one is attached. Each public method builds a
 * command holding its arguments and registers it with the shared viewCommands queue through
 * beforeApply. Only when views are attached does it invoke the same method on each of them and
 * then call afterApply. Every command uses Moxy's OneExecutionStateStrategy, so it is queued
 * before delivery and removed once delivered. A call made with no view attached stays queued and
 * is replayed through the command's apply when a view attaches.
 */
package ru.garsalix.android.ui.mvp.profile.push;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view on the presenter side. The views collection and the viewCommands queue are
 * inherited from MvpViewState, which adds and removes entries in views as screens attach and
 * detach.
 */
public class PushSettingsView$$State extends MvpViewState<PushSettingsView> implements PushSettingsView {

    @Override
    public void pushNotificationsUpdated() {
        // The command is built even when no view is attached, because it has to sit in the queue
        // so it can be replayed later.
        PushNotificationsUpdatedCommand pushNotificationsUpdatedCommand
                = new PushNotificationsUpdatedCommand();
        // beforeApply must run before delivery, because it puts the command into the queue under
        // its strategy; if this step were skipped, a view attaching later would never receive the
        // call.
        this.viewCommands.beforeApply(pushNotificationsUpdatedCommand);

        // hasNotView is true when no view is attached. In that case both delivery and afterApply
        // are skipped, so the command stays queued.
        if (!hasNotView()) {
            // Each attached view is called directly, in the iteration order of views. With two
            // views attached, each receives the call once.
            for (PushSettingsView view : views) {
                view.pushNotificationsUpdated();
            }

            // afterApply runs only after the loop has reached every view. Under
            // OneExecutionStateStrategy it removes the command, so the call is not replayed on the
            // next attach.
            this.viewCommands.afterApply(pushNotificationsUpdatedCommand);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        // The message is stored in the command, so a replay after reattach shows the same text. A
        // null message is stored and passed on as it is.
        ShowDialogMessageCommand showDialogMessageCommand
                = new ShowDialogMessageCommand(
                message);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showDialogMessage(message);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Each overload gets its own numbered command class because each stores a different set of
        // arguments. All four overloads share the tag showDialogMessage.
        ShowDialogMessage1Command showDialogMessageCommand
                = new ShowDialogMessage1Command(
                stringId);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showDialogMessage(stringId);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener instance is captured together with the message. A replay hands that same
        // instance to the newly attached view, not a new one.
        ShowDialogMessage2Command showDialogMessageCommand
                = new ShowDialogMessage2Command(
                message,
                onClickListener);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showDialogMessage(message, onClickListener);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Pairs a string resource id with a listener. The id is stored as a plain int and is only
        // resolved by the view that receives it.
        ShowDialogMessage3Command showDialogMessageCommand
                = new ShowDialogMessage3Command(
                stringId,
                onClickListener);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showDialogMessage(stringId, onClickListener);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showToastMessage(String message) {
        // Toasts follow the same one-shot rule: queued while no view is attached, delivered once,
        // then removed.
        ShowToastMessageCommand showToastMessageCommand
                = new ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showToastMessage(message);
            }

            this.viewCommands.afterApply(showToastMessageCommand);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        // Like the other int overloads, this stores only the resource id, so the text is looked up
        // by whichever view eventually receives the call.
        ShowToastMessage1Command showToastMessageCommand
                = new ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showToastMessage(stringId);
            }

            this.viewCommands.afterApply(showToastMessageCommand);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Showing and hiding a progress dialog are separate commands with separate queue entries.
        // If both are called while no view is attached, both are queued and replayed in call order
        // when a view attaches.
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand(
                message);
        this.viewCommands.beforeApply(showProgressDialogCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showProgressDialog(message);
            }

            this.viewCommands.afterApply(showProgressDialogCommand);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        // Same queue rules as the String variant, with the resource id kept for replay.
        ShowProgressDialog1Command showProgressDialogCommand
                = new ShowProgressDialog1Command(
                stringId);
        this.viewCommands.beforeApply(showProgressDialogCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showProgressDialog(stringId);
            }

            this.viewCommands.afterApply(showProgressDialogCommand);
        }
    }

    @Override
    public void showProgress() {
        // This command has no arguments, so its only queued state is the fact that the call
        // happened.
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showProgress();
            }

            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        // A hideProgress call made while no view is attached is queued after any earlier pending
        // showProgress, so the replay ends in the hidden state.
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.hideProgress();
            }

            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void hideProgressDialog() {
        // Pairs with showProgressDialog through call order in the queue only; nothing here matches
        // a hide to a particular show.
        HideProgressDialogCommand hideProgressDialogCommand
                = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(hideProgressDialogCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.hideProgressDialog();
            }

            this.viewCommands.afterApply(hideProgressDialogCommand);
        }
    }

    @Override
    public void unAuthenticated() {
        // Delivered once to each attached view, or held until a view attaches if none is attached.
        UnAuthenticatedCommand unAuthenticatedCommand
                = new UnAuthenticatedCommand();
        this.viewCommands.beforeApply(unAuthenticatedCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.unAuthenticated();
            }

            this.viewCommands.afterApply(unAuthenticatedCommand);
        }
    }

    @Override
    public void showKeyboard() {
        // Keyboard calls are queued like any other command, so a showKeyboard made while no view
        // is attached takes effect on the next attach.
        ShowKeyboardCommand showKeyboardCommand
                = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(showKeyboardCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.showKeyboard();
            }

            this.viewCommands.afterApply(showKeyboardCommand);
        }
    }

    @Override
    public void hideKeyboard() {
        // Follows the same one-shot rule as showKeyboard: it is delivered once and then dropped
        // from the queue.
        HideKeyboardCommand hideKeyboardCommand
                = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);

        if (!hasNotView()) {
            for (PushSettingsView view : views) {
                view.hideKeyboard();
            }

            this.viewCommands.afterApply(hideKeyboardCommand);
        }
    }

    /**
     * Command for pushNotificationsUpdated. It has no fields because the call takes no arguments.
     * Being an inner (non-static) class, each instance also holds a reference to its enclosing
     * state object.
     */
    public class PushNotificationsUpdatedCommand extends ViewCommand<PushSettingsView> {
        PushNotificationsUpdatedCommand() {
            // The tag names the view method. OneExecutionStateStrategy does not consult it, but
            // strategies that group commands by tag would use it.
            super("pushNotificationsUpdated", OneExecutionStateStrategy.class);
        }

        /**
         * The queue calls apply when replaying to a newly attached view; it repeats the original
         * call on that view.
         */
        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.pushNotificationsUpdated();
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<PushSettingsView> {
        /**
         * Set once in the constructor and read back in apply. Because it is final, a queued
         * command always replays the value it was created with.
         */
        public final String message;

        /**
         * Package-private, so commands can only be created from within this package.
         */
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<PushSettingsView> {
        /**
         * Holds the resource id for the int overload of showDialogMessage.
         */
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<PushSettingsView> {
        public final String message;
        /**
         * Kept alongside the message so that apply can pass both arguments in their original
         * order.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<PushSettingsView> {
        public final int stringId;
        /**
         * Both fields are fixed at construction, so apply reproduces exactly the two-argument call
         * that was made.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<PushSettingsView> {
        /**
         * The toast text that apply passes back on replay.
         */
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<PushSettingsView> {
        /**
         * The resource id that is replayed unchanged to the view.
         */
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<PushSettingsView> {
        /**
         * The text of the progress dialog, held until the command is applied.
         */
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<PushSettingsView> {
        /**
         * The resource id for the progress dialog, held until the command is applied.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<PushSettingsView> {
        ShowProgressCommand() {
            // Tag for showProgress. Its hideProgress counterpart carries a different tag and is
            // queued as a separate entry.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<PushSettingsView> {
        HideProgressCommand() {
            // Uses the same one-shot strategy as every command in this class.
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<PushSettingsView> {
        HideProgressDialogCommand() {
            // Tag for hideProgressDialog. No arguments are stored, so every instance replays
            // identically.
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<PushSettingsView> {
        UnAuthenticatedCommand() {
            // Tag for unAuthenticated. The command is delivered once and then removed.
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<PushSettingsView> {
        ShowKeyboardCommand() {
            // Tag for showKeyboard.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<PushSettingsView> {
        HideKeyboardCommand() {
            // Tag for hideKeyboard. This is the last of the commands with no arguments in this
            // class.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PushSettingsView mvpView) {
            // Replays hideKeyboard on the view passed in by the queue.
            mvpView.hideKeyboard();
        }
    }
}

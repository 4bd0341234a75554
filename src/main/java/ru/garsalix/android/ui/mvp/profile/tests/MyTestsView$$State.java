/*
 * Captures each MyTestsView call as a command and relays it to the screens attached to this state.
 * Each method creates a command with the call's arguments, queues it via viewCommands.beforeApply,
 * and, only if some view is attached, calls each view and then afterApply. With
 * OneExecutionStateStrategy on every command, a delivered call leaves the queue. A call made with
 * nothing attached waits there and is replayed through apply on the next attach. The nested
 * classes store the arguments for that replay.
 */
package ru.garsalix.android.ui.mvp.profile.tests;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MyTestsView$$State extends MvpViewState<MyTestsView> implements MyTestsView {

    @Override
    public void onInitListSuccess(boolean isEmpty) {
        // isEmpty is captured so that a view attaching later learns the result too. For example, a
        // call with true while no view is attached is replayed as onInitListSuccess(true) on
        // attach.
        OnInitListSuccessCommand onInitListSuccessCommand
                = new OnInitListSuccessCommand(isEmpty);
        // Queuing happens before any delivery, so the command is recorded even when no view is
        // present.
        this.viewCommands.beforeApply(onInitListSuccessCommand);

        // When no view is attached, the method returns with the command still queued; when one is,
        // delivery follows immediately.
        if (!hasNotView()) {
            // Every attached view receives the same isEmpty value, once each.
            for (MyTestsView view : views) {
                view.onInitListSuccess(isEmpty);
            }

            // Called only on the delivery path. Under the one-shot strategy it drops the command,
            // so reattaching does not repeat the result.
            this.viewCommands.afterApply(onInitListSuccessCommand);
        }
    }

    @Override
    public void showDialogMessage(String message) {
        // The String is held in the command for a possible replay; null is stored and forwarded as
        // it is.
        ShowDialogMessageCommand showDialogMessageCommand
                = new ShowDialogMessageCommand(
                message);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showDialogMessage(message);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showDialogMessage(int stringId) {
        // The int overload needs its own command class to store an int instead of a String,
        // although it shares the tag showDialogMessage.
        ShowDialogMessage1Command showDialogMessageCommand
                = new ShowDialogMessage1Command(
                stringId);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showDialogMessage(stringId);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener and the message travel together. Replay passes the same listener instance
        // to the newly attached view.
        ShowDialogMessage2Command showDialogMessageCommand
                = new ShowDialogMessage2Command(
                message,
                onClickListener);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showDialogMessage(message, onClickListener);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        // Stores the resource id with the listener. The id is resolved by the view, not here.
        ShowDialogMessage3Command showDialogMessageCommand
                = new ShowDialogMessage3Command(
                stringId,
                onClickListener);
        this.viewCommands.beforeApply(showDialogMessageCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showDialogMessage(stringId, onClickListener);
            }

            this.viewCommands.afterApply(showDialogMessageCommand);
        }
    }

    @Override
    public void showToastMessage(String message) {
        // A toast made while no view is attached is queued and shown once on attach, then removed.
        ShowToastMessageCommand showToastMessageCommand
                = new ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showToastMessage(message);
            }

            this.viewCommands.afterApply(showToastMessageCommand);
        }
    }

    @Override
    public void showToastMessage(int stringId) {
        // Keeps only the resource id for the toast.
        ShowToastMessage1Command showToastMessageCommand
                = new ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(showToastMessageCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showToastMessage(stringId);
            }

            this.viewCommands.afterApply(showToastMessageCommand);
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // Show and hide for the progress dialog are independent queue entries and replay in the
        // order they were called.
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand(
                message);
        this.viewCommands.beforeApply(showProgressDialogCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showProgressDialog(message);
            }

            this.viewCommands.afterApply(showProgressDialogCommand);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        // Same queue handling as the String variant, with the id stored for replay.
        ShowProgressDialog1Command showProgressDialogCommand
                = new ShowProgressDialog1Command(
                stringId);
        this.viewCommands.beforeApply(showProgressDialogCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showProgressDialog(stringId);
            }

            this.viewCommands.afterApply(showProgressDialogCommand);
        }
    }

    @Override
    public void showProgress() {
        // Carries no data; the queue only records that the call was made.
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        this.viewCommands.beforeApply(showProgressCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showProgress();
            }

            this.viewCommands.afterApply(showProgressCommand);
        }
    }

    @Override
    public void hideProgress() {
        // When queued after a pending showProgress, this command is replayed after it, which
        // leaves progress hidden.
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        this.viewCommands.beforeApply(hideProgressCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.hideProgress();
            }

            this.viewCommands.afterApply(hideProgressCommand);
        }
    }

    @Override
    public void hideProgressDialog() {
        // Paired with showProgressDialog only by order in the queue.
        HideProgressDialogCommand hideProgressDialogCommand
                = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(hideProgressDialogCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.hideProgressDialog();
            }

            this.viewCommands.afterApply(hideProgressDialogCommand);
        }
    }

    @Override
    public void unAuthenticated() {
        // Held until a view attaches if none is attached, otherwise delivered once to each view.
        UnAuthenticatedCommand unAuthenticatedCommand
                = new UnAuthenticatedCommand();
        this.viewCommands.beforeApply(unAuthenticatedCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.unAuthenticated();
            }

            this.viewCommands.afterApply(unAuthenticatedCommand);
        }
    }

    @Override
    public void showKeyboard() {
        // A pending showKeyboard replays on the next attach.
        ShowKeyboardCommand showKeyboardCommand
                = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(showKeyboardCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.showKeyboard();
            }

            this.viewCommands.afterApply(showKeyboardCommand);
        }
    }

    @Override
    public void hideKeyboard() {
        // Same one-shot delivery as showKeyboard.
        HideKeyboardCommand hideKeyboardCommand
                = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);

        if (!hasNotView()) {
            for (MyTestsView view : views) {
                view.hideKeyboard();
            }

            this.viewCommands.afterApply(hideKeyboardCommand);
        }
    }

    /**
     * Carries the single boolean of onInitListSuccess. Because it is one-shot, the result is not
     * reapplied after it has been delivered.
     */
    public class OnInitListSuccessCommand extends ViewCommand<MyTestsView> {
        public final boolean isEmpty;

        OnInitListSuccessCommand(boolean isEmpty) {
            // The tag matches the view method name; the one-shot strategy does not use it.
            super("onInitListSuccess", OneExecutionStateStrategy.class);
            this.isEmpty = isEmpty;
        }

        /**
         * Invoked by the queue on replay, passing the stored flag to the view.
         */
        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.onInitListSuccess(isEmpty);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<MyTestsView> {
        /**
         * Final, so the replayed message is the one given when the command was built.
         */
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<MyTestsView> {
        /**
         * Resource id for the int showDialogMessage overload.
         */
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<MyTestsView> {
        public final String message;
        /**
         * Stored so that apply can rebuild the two-argument call.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<MyTestsView> {
        public final int stringId;
        /**
         * Fixed at construction together with stringId.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<MyTestsView> {
        /**
         * The toast text for replay.
         */
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<MyTestsView> {
        /**
         * The toast resource id for replay.
         */
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<MyTestsView> {
        /**
         * The progress dialog text for replay.
         */
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<MyTestsView> {
        /**
         * The progress dialog resource id for replay.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressCommand extends ViewCommand<MyTestsView> {
        ShowProgressCommand() {
            // Its hideProgress counterpart is a separate command with its own tag.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<MyTestsView> {
        HideProgressCommand() {
            // One-shot like the rest.
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<MyTestsView> {
        HideProgressDialogCommand() {
            // Carries no arguments, so every instance replays the same way.
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<MyTestsView> {
        UnAuthenticatedCommand() {
            // Delivered once and then dropped from the queue.
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<MyTestsView> {
        ShowKeyboardCommand() {
            // Tag for showKeyboard.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyTestsView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<MyTestsView> {
        HideKeyboardCommand() {
            // Tag for hideKeyboard, the final command class here.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyTestsView mvpView) {
            // Replays hideKeyboard on the view supplied by the queue.
            mvpView.hideKeyboard();
        }
    }
}

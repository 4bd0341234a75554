/*
 * Keeps a presenter's calls to the subject-picking view from being lost while no view is attached,
 * and passes them to every attached view otherwise. Each interface method wraps its arguments in a
 * command object and hands it to the inherited viewCommands queue before doing anything else. It
 * then returns early if no view is attached, or else calls the same method on each view in views
 * and tells the queue the command was applied. Under Moxy's one-execution strategy, a command
 * queued while detached is replayed to the next view that attaches through its apply method and
 * then dropped, so it is not shown again on later attaches.
 */
package ru.garsalix.android.ui.mvp.emergency.event.message;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.event.EventSubject;

/**
 * Implements the view interface itself so a presenter can hold this object as its view; the views
 * collection and the viewCommands queue it works with are inherited from MvpViewState.
 */
public class PickMessageSubjectView$$State extends MvpViewState<PickMessageSubjectView> implements PickMessageSubjectView {

    /**
     * Delivers the subject list. For example, with no view attached the command stays in the queue
     * and the method returns; when a view later attaches, the queue calls
     * ShowEventSubjectCommand.apply on it, which passes the same list reference, and then removes
     * the command.
     */
    @Override
    public void showEventSubject(List<EventSubject> eventSubjectList) {
        ShowEventSubjectCommand command = new ShowEventSubjectCommand(eventSubjectList);
        // Registering before the attached-view check is what lets a call survive a detached
        // period; moving this below the early return would drop such calls silently.
        viewCommands.beforeApply(command);

        // hasNotView is true for both a null and an empty views collection, so in that case
        // nothing is looped over and the command is not marked applied.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same list instance, so a view that changes the list
        // changes what the other views see.
        for (PickMessageSubjectView view : views) {
            view.showEventSubject(eventSubjectList);
        }

        // Reached only after every view returned normally; if one throws, this is skipped and the
        // command stays queued, to be replayed on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Captures the call's argument so the queue can replay it later on a view that was absent when
     * the presenter called.
     */
    public class ShowEventSubjectCommand extends ViewCommand<PickMessageSubjectView> {
        /**
         * Holds the caller's reference, not a copy, so changes made to the list after the call
         * show up on replay; a null list is stored and passed on as is.
         */
        public final List<EventSubject> eventSubjectList;
        ShowEventSubjectCommand(List<EventSubject> eventSubjectList) {
            // The tag names the view method, and the strategy class decides what beforeApply and
            // afterApply do with the command: here the command is added to the queue, then removed
            // once applied.
            super("showEventSubject", OneExecutionStateStrategy.class);
            this.eventSubjectList = eventSubjectList;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showEventSubject(eventSubjectList);
        }
    }

    /**
     * Follows the same queue-then-forward path as showEventSubject, carrying a text message
     * instead of a list.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each showDialogMessage overload gets its own command class, so apply can call the right
     * overload with the right argument types.
     */
    public class ShowDialogMessageCommand extends ViewCommand<PickMessageSubjectView> {
        public final String message;
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Variant taking an int stringId instead of text; the number is passed through untouched, and
     * turning it into text is left to the view.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage1Command extends ViewCommand<PickMessageSubjectView> {
        public final int stringId;
        ShowDialogMessage1Command(int stringId) {
            // All four showDialogMessage commands share one tag, but the one-execution strategy
            // adds and removes each command object on its own, so two dialogs requested while
            // detached are both replayed, in call order.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Also carries a click listener; the queued command keeps the listener object reachable until
     * the command is applied and removed.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage2Command extends ViewCommand<PickMessageSubjectView> {
        public final String message;
        /**
         * Passed through unchanged, null included, to the view's two-argument showDialogMessage
         * overload.
         */
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Resource-id form of the dialog with a listener; it is queued and forwarded exactly like the
     * String form above.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDialogMessage3Command extends ViewCommand<PickMessageSubjectView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Toast requests use the same pattern, so a toast asked for while detached appears once when a
     * view next attaches.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessageCommand extends ViewCommand<PickMessageSubjectView> {
        public final String message;
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Int form of the toast; the id value is forwarded unchanged to each view.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowToastMessage1Command extends ViewCommand<PickMessageSubjectView> {
        public final int stringId;
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Progress-dialog requests are also one-execution commands, so a showProgressDialog and a
     * hideProgressDialog queued while detached are replayed in the order they were called.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialogCommand extends ViewCommand<PickMessageSubjectView> {
        public final String message;
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressDialog1Command extends ViewCommand<PickMessageSubjectView> {
        public final int stringId;
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * showProgress and hideProgress take no arguments, so their command classes hold only the tag
     * and strategy.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    public class ShowProgressCommand extends ViewCommand<PickMessageSubjectView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Queued like showProgress; if both were called while detached, replay applies them in call
     * order, so the view ends with progress hidden.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<PickMessageSubjectView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(command);
    }

    public class HideProgressDialogCommand extends ViewCommand<PickMessageSubjectView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Queued like every other call, so a screen that was detached still receives unAuthenticated
     * once when it attaches.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(command);
    }

    public class UnAuthenticatedCommand extends ViewCommand<PickMessageSubjectView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Keyboard requests follow the same path; a request made while detached is applied once to the
     * next attached view.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class ShowKeyboardCommand extends ViewCommand<PickMessageSubjectView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Mirrors showKeyboard; any pair of these queued while detached is replayed in the order the
     * presenter issued them.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PickMessageSubjectView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like the other command classes, this one only forwards to the view method of the same name
     * when the queue applies it.
     */
    public class HideKeyboardCommand extends ViewCommand<PickMessageSubjectView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PickMessageSubjectView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

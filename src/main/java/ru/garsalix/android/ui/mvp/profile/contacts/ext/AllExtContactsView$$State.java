/*
 * Stands between a presenter and its AllExtContactsView instances. Each interface method wraps its
 * arguments in a ViewCommand and passes it to the viewCommands queue through beforeApply. It then
 * forwards the call to every attached view and finishes with afterApply. Every command uses
 * OneExecutionStateStrategy. A call made while no view is attached therefore stays queued and runs
 * once through its apply method when a view attaches. A call that did reach the views is dropped
 * from the queue. Each command class keeps the call's arguments in final fields, so a replay
 * passes exactly what the presenter sent.
 */
package ru.garsalix.android.ui.mvp.profile.contacts.ext;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements AllExtContactsView so the presenter can call it as if it were a real view. The views
 * list and the viewCommands queue are inherited from MvpViewState and shared by every method
 * below.
 */
public class AllExtContactsView$$State extends MvpViewState<AllExtContactsView> implements AllExtContactsView {

    @Override
    public void showContactsFromServer() {
        // A new command object is built on every call. Two calls made while detached therefore
        // become two queue entries and replay twice.
        ShowContactsFromServerCommand showContactsFromServerCommand = new ShowContactsFromServerCommand();
        // Queueing comes before the view check. If it were moved below the early return, a call
        // made with no view attached would be lost instead of replayed later.
        viewCommands.beforeApply(showContactsFromServerCommand);

        // The early return also skips afterApply, which is what leaves the command in the queue
        // until a view receives it.
        if (hasNotView()) {
            return;
        }

        // Views receive the call directly, not through apply. With two views attached, each runs
        // showContactsFromServer once.
        for (AllExtContactsView view : views) {
            view.showContactsFromServer();
        }

        // This line is reached only after every view was called, so the command is cleared only
        // after delivery. An exception from a view skips this line and leaves the command queued.
        viewCommands.afterApply(showContactsFromServerCommand);
    }

    /**
     * Queue entry for showContactsFromServer. It has no fields, so every instance replays the same
     * call.
     */
    public class ShowContactsFromServerCommand extends ViewCommand<AllExtContactsView> {
        ShowContactsFromServerCommand() {
            super("showContactsFromServer", OneExecutionStateStrategy.class);
        }

        /**
         * Used when queued commands are replayed to a view that attaches after the call was made.
         */
        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showContactsFromServer();
        }
    }

    /**
     * The message is captured in the command before any view check, so a replay shows the same
     * text. A null message is stored and forwarded unchanged.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Carries the tag showDialogMessage, as do the three other dialog overloads. The numeric
     * suffix in the class names is what keeps them apart.
     */
    public class ShowDialogMessageCommand extends ViewCommand<AllExtContactsView> {
        /**
         * Final, so the queued entry keeps the text it was created with.
         */
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Resource-id overload: the int goes to the view as received, so turning it into text happens
     * in the view.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Holds an int rather than a String. Otherwise it matches ShowDialogMessageCommand, tag
     * included.
     */
    public class ShowDialogMessage1Command extends ViewCommand<AllExtContactsView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * The listener is stored in the command. While no view is attached, the queue keeps a
     * reference to it until delivery.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    public class ShowDialogMessage2Command extends ViewCommand<AllExtContactsView> {
        public final String message;
        /**
         * Travels with the message so a replayed dialog still reports clicks to the same listener.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Same flow as the String-with-listener overload, with the text given as a resource id.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Fourth command tagged showDialogMessage; it pairs an int resource id with a click listener.
     */
    public class ShowDialogMessage3Command extends ViewCommand<AllExtContactsView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Toast requests are queued like dialogs. A toast asked for while no view is attached reaches
     * the view once, after one attaches.
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    /**
     * The tag showToastMessage is shared with the int overload below.
     */
    public class ShowToastMessageCommand extends ViewCommand<AllExtContactsView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Resource-id toast; the id is forwarded as received, zero included.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public class ShowToastMessage1Command extends ViewCommand<AllExtContactsView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Progress dialog with text. Its matching hide is hideProgressDialog, which is a separate
     * command rather than a removal of this one.
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<AllExtContactsView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Int variant of showProgressDialog, tagged the same as the String variant.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialog1Command extends ViewCommand<AllExtContactsView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * showProgress and hideProgress are independent queue entries. A show followed by a hide while
     * detached replays as both, in that order.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<AllExtContactsView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Nothing here checks whether showProgress ran before; the call is forwarded regardless.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<AllExtContactsView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Paired with showProgressDialog only by name; the two commands never cancel each other in the
     * queue.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    public class HideProgressDialogCommand extends ViewCommand<AllExtContactsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Queued like every other call, so a loss of authentication reported while no view is attached
     * still reaches the next view that attaches.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    public class UnAuthenticatedCommand extends ViewCommand<AllExtContactsView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Keyboard calls go through the same queue. A showKeyboard sent while detached is replayed
     * when a view attaches.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    public class ShowKeyboardCommand extends ViewCommand<AllExtContactsView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Last of the forwarded BaseView calls, following the same queue-then-deliver order as the
     * rest.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (AllExtContactsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    public class HideKeyboardCommand extends ViewCommand<AllExtContactsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AllExtContactsView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

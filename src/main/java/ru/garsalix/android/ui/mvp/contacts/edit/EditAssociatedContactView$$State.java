/*
 * Relays every call made on the associated-contact editing view to all attached views, and records
 * each call as a command object in the inherited viewCommands queue. Each interface method follows
 * the same steps: build the command, let viewCommands.beforeApply queue it, return early when no
 * view is attached, otherwise invoke the same method on each view in views, then call
 * viewCommands.afterApply. Every command uses the one-execution strategy. A call made while no
 * view is attached therefore stays queued, is replayed through the command's apply method when a
 * view attaches, and is then dropped.
 */
package ru.garsalix.android.ui.mvp.contacts.edit;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.request.contact.PointMonitoring;
import ru.garsalix.android.domain.model.response.AssociatedContact;

/**
 * Presenters call this class in place of the real view, and it decides whether to deliver each
 * call now or keep it for later; views and viewCommands are inherited from MvpViewState.
 */
public class EditAssociatedContactView$$State extends MvpViewState<EditAssociatedContactView> implements EditAssociatedContactView {

    /**
     * Delivers the deleted-contact result; every method below repeats these four steps, differing
     * only in the command class and the arguments it captures.
     */
    @Override
    public void onSuccessfullyContactDeleted(final AssociatedContact associatedContact) {
        // The command captures the argument so a later replay can pass the same contact to a view
        // that attaches after this call.
        OnSuccessfullyContactDeletedCommand viewCommand = new OnSuccessfullyContactDeletedCommand(associatedContact);
        // This must run before the early return, because it is the step that keeps the command
        // when nobody is listening; moving it below the hasNotView check would lose calls made
        // while the screen is detached.
        viewCommands.beforeApply(viewCommand);

        // With no view attached the method returns here and skips afterApply, so the command stays
        // in the queue for replay.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the call directly; the command's apply method is not used on
        // this path.
        for (final EditAssociatedContactView view : views) {
            view.onSuccessfullyContactDeleted(associatedContact);
        }

        // Runs only after every view got the call; under the one-execution strategy this removes
        // the command, so it is not replayed again on the next attach.
        viewCommands.afterApply(viewCommand);
    }

    /**
     * Same queue-or-deliver sequence as contact deletion, carrying the removed monitoring point
     * instead of a contact.
     */
    @Override
    public void onSuccessfullyPointDeleted(final PointMonitoring point) {
        OnSuccessfullyPointDeletedCommand viewCommand = new OnSuccessfullyPointDeletedCommand(point);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.onSuccessfullyPointDeleted(point);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * A save reported while detached is held in the queue and reaches the view once it attaches,
     * exactly once.
     */
    @Override
    public void onSuccessfullyContactSaved(final AssociatedContact associatedContact) {
        OnSuccessfullyContactSavedCommand viewCommand = new OnSuccessfullyContactSavedCommand(associatedContact);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.onSuccessfullyContactSaved(associatedContact);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * The four showDialogMessage overloads each need their own command class because their
     * arguments differ; the classes are numbered in declaration order but share one tag.
     */
    @Override
    public void showDialogMessage(final String message) {
        ShowDialogMessageCommand viewCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showDialogMessage(final int stringId) {
        ShowDialogMessage1Command viewCommand = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * While no view is attached, the queued command holds a reference to this listener until the
     * command is delivered.
     */
    @Override
    public void showDialogMessage(final String message, final DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command viewCommand = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showDialogMessage(final int stringId, final DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command viewCommand = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Toast requests use the same path, so a toast asked for while detached is shown when a view
     * attaches.
     */
    @Override
    public void showToastMessage(final String message) {
        ShowToastMessageCommand viewCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showToastMessage(final int stringId) {
        ShowToastMessage1Command viewCommand = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Progress dialog requests come as text or as a string resource id, and each call becomes its
     * own queued command.
     */
    @Override
    public void showProgressDialog(final String message) {
        ShowProgressDialogCommand viewCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showProgressDialog(final int stringId) {
        ShowProgressDialog1Command viewCommand = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Show and hide progress are separate commands; if both are called while detached, both stay
     * queued and are replayed in the order they were made, so a show followed by a hide ends
     * hidden.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand viewCommand = new ShowProgressCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand viewCommand = new HideProgressCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand viewCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Lost authentication is queued like any other call, so a view that attaches later still
     * receives it once.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand viewCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Keyboard commands take no arguments, so their command objects carry only a tag and a
     * strategy.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand viewCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand viewCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) {
            return;
        }

        for (final EditAssociatedContactView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Each command class records the arguments of one view call in final fields and replays them
     * through apply when the queue delivers it to a newly attached view.
     */
    public class OnSuccessfullyContactDeletedCommand extends ViewCommand<EditAssociatedContactView> {
        public final AssociatedContact associatedContact;

        OnSuccessfullyContactDeletedCommand(final AssociatedContact associatedContact) {
            // The tag names the view method; the strategy class decides, inside beforeApply and
            // afterApply, how the queue keeps or removes this command.
            super("onSuccessfullyContactDeleted", OneExecutionStateStrategy.class);
            this.associatedContact = associatedContact;
        }

        /**
         * Called only when a queued command is replayed; the direct path in the outer method calls
         * the view itself.
         */
        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.onSuccessfullyContactDeleted(associatedContact);
        }
    }

    /**
     * Holds the monitoring point so the replay passes the same object the presenter reported.
     */
    public class OnSuccessfullyPointDeletedCommand extends ViewCommand<EditAssociatedContactView> {
        public final PointMonitoring point;

        OnSuccessfullyPointDeletedCommand(final PointMonitoring point) {
            super("onSuccessfullyPointDeleted", OneExecutionStateStrategy.class);
            this.point = point;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.onSuccessfullyPointDeleted(point);
        }
    }

    /**
     * Holds the saved contact for replay, mirroring the deletion command above.
     */
    public class OnSuccessfullyContactSavedCommand extends ViewCommand<EditAssociatedContactView> {
        public final AssociatedContact associatedContact;

        OnSuccessfullyContactSavedCommand(final AssociatedContact associatedContact) {
            super("onSuccessfullyContactSaved", OneExecutionStateStrategy.class);
            this.associatedContact = associatedContact;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.onSuccessfullyContactSaved(associatedContact);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<EditAssociatedContactView> {
        public final String message;

        ShowDialogMessageCommand(final String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Second dialog overload: it reuses the showDialogMessage tag, while the separate class keeps
     * the int argument apart from the String variant.
     */
    public class ShowDialogMessage1Command extends ViewCommand<EditAssociatedContactView> {
        public final int stringId;

        ShowDialogMessage1Command(final int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Keeps both the text and the click listener, so a replayed dialog is wired to the same
     * listener the presenter supplied.
     */
    public class ShowDialogMessage2Command extends ViewCommand<EditAssociatedContactView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(final String message, final DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Same as the previous command but with a string resource id in place of the text.
     */
    public class ShowDialogMessage3Command extends ViewCommand<EditAssociatedContactView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(final int stringId, final DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Toast command for a text message; the following class covers the string-resource-id overload
     * under the same tag.
     */
    public class ShowToastMessageCommand extends ViewCommand<EditAssociatedContactView> {
        public final String message;

        ShowToastMessageCommand(final String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<EditAssociatedContactView> {
        public final int stringId;

        ShowToastMessage1Command(final int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Progress dialog command for a text message; its id-based twin follows with the same tag.
     */
    public class ShowProgressDialogCommand extends ViewCommand<EditAssociatedContactView> {
        public final String message;

        ShowProgressDialogCommand(final String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<EditAssociatedContactView> {
        public final int stringId;

        ShowProgressDialog1Command(final int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Commands from here on take no arguments and hold no fields; apply simply calls the matching
     * view method.
     */
    public class ShowProgressCommand extends ViewCommand<EditAssociatedContactView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Paired with the show-progress command above; neither one replaces the other in the queue, as
     * each is queued on its own call.
     */
    public class HideProgressCommand extends ViewCommand<EditAssociatedContactView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Closes the progress dialog; it is independent of the plain progress commands, so hiding one
     * does not hide the other.
     */
    public class HideProgressDialogCommand extends ViewCommand<EditAssociatedContactView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Replays the lost-authentication signal to a view that attaches after it was raised.
     */
    public class UnAuthenticatedCommand extends ViewCommand<EditAssociatedContactView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<EditAssociatedContactView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Last command: hides the keyboard, mirroring the show-keyboard command before it.
     */
    public class HideKeyboardCommand extends ViewCommand<EditAssociatedContactView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final EditAssociatedContactView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

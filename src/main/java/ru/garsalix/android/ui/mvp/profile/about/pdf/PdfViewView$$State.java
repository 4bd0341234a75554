/*
 * Sits between a presenter and its PdfViewView instances. Each view method wraps its arguments in
 * a command and hands it to viewCommands.beforeApply. If any view is attached, it then calls the
 * same method on every view in views and finally calls afterApply. Every command here uses
 * OneExecutionStateStrategy, so in Moxy a call made while no view is attached waits in the queue,
 * is replayed once through the command's apply when a view attaches, and is then dropped. The
 * nested command classes exist only to carry the arguments for that replay.
 */
package ru.garsalix.android.ui.mvp.profile.about.pdf;

import android.content.DialogInterface;

import java.io.InputStream;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements PdfViewView itself, so a presenter calls it exactly as it would call a view; the
 * views set and the viewCommands queue both come from MvpViewState.
 */
public class PdfViewView$$State extends MvpViewState<PdfViewView> implements PdfViewView {
    /**
     * The stream is stored by reference in the command, so if no view is attached it stays held,
     * unread, until a view attaches and the queued command passes it on to showPdf.
     */
    @Override
    public void showPdf(InputStream inputStream) {
        ShowPdfCommand showPdfCommand = new ShowPdfCommand(inputStream);
        // beforeApply has to run before the hasNotView check, because it is what records the
        // command for replay; moving it below the early return would lose every call made while
        // the screen is detached.
        this.viewCommands.beforeApply(showPdfCommand);
        // With no attached view the method returns here and skips afterApply, which leaves the
        // command queued for the next view that attaches.
        if (hasNotView()) return;

        // Each attached view gets the very same InputStream object, and the call goes straight to
        // the view rather than through ShowPdfCommand.apply.
        for(PdfViewView v : this.views)
            v.showPdf(inputStream);

        // For the one-execution strategy this removes the command again, so a view that attaches
        // later does not have the PDF shown to it a second time.
        this.viewCommands.afterApply(showPdfCommand);
    }

    /**
     * Has no arguments; if it is issued while detached, the close reaches the next attached view
     * once, through CloseFragmentCommand.
     */
    public void closeFragment() {
        CloseFragmentCommand closeFragmentCommand = new CloseFragmentCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.closeFragment();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * The four showDialogMessage overloads differ only in argument types, and each has its own
     * command class so that a replay calls the matching overload rather than the first one with
     * that name.
     */
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand closeFragmentCommand = new ShowDialogMessageCommand(message);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showDialogMessage(message);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command closeFragmentCommand = new ShowDialogMessage1Command(stringId);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showDialogMessage(stringId);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * The listener reference is kept inside the command, so a dialog requested while detached
     * still gets the same click handler when it is replayed.
     */
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command closeFragmentCommand = new ShowDialogMessage2Command(message, onClickListener);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showDialogMessage(message, onClickListener);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command closeFragmentCommand = new ShowDialogMessage3Command(stringId, onClickListener);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showDialogMessage(stringId, onClickListener);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * A toast requested while no view is attached is not lost; it is shown when a view next
     * attaches, and only that once.
     */
    public void showToastMessage(String message) {
        ShowToastMessageCommand closeFragmentCommand = new ShowToastMessageCommand(message);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showToastMessage(message);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void showToastMessage(int stringId) {
        ShowToastMessage1Command closeFragmentCommand = new ShowToastMessage1Command(stringId);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showToastMessage(stringId);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void showProgressDialog(String message) {
        ShowProgressDialogCommand closeFragmentCommand = new ShowProgressDialogCommand(message);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showProgressDialog(message);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command closeFragmentCommand = new ShowProgressDialog1Command(stringId);
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showProgressDialog(stringId);

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * showProgress and hideProgress are separate one-shot commands. If both are issued while
     * detached, both stay queued and replay in the order issued, so the later one decides what the
     * view ends up showing.
     */
    public void showProgress() {
        ShowProgressCommand closeFragmentCommand = new ShowProgressCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showProgress();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void hideProgress() {
        HideProgressCommand closeFragmentCommand = new HideProgressCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.hideProgress();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Pairs with the two showProgressDialog overloads; queued in call order like them, so a show
     * followed by a hide while detached replays as show, then hide.
     */
    public void hideProgressDialog() {
        HideProgressDialogCommand closeFragmentCommand = new HideProgressDialogCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.hideProgressDialog();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Only forwards or queues the call, with nothing to store; the reaction to it is entirely up
     * to the attached view.
     */
    public void unAuthenticated() {
        UnAuthenticatedCommand closeFragmentCommand = new UnAuthenticatedCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.unAuthenticated();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * As with progress, a showKeyboard and a later hideKeyboard issued while detached are both
     * replayed, in that order.
     */
    public void showKeyboard() {
        ShowKeyboardCommand closeFragmentCommand = new ShowKeyboardCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.showKeyboard();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    public void hideKeyboard() {
        HideKeyboardCommand closeFragmentCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(closeFragmentCommand);
        if (hasNotView()) return;

        for(PdfViewView v : this.views)
            v.hideKeyboard();

        this.viewCommands.afterApply(closeFragmentCommand);
    }

    /**
     * Holds what showPdf needs for a replay. The first super argument is the command's tag, and
     * the strategy class tells the queue to run the command once and then drop it.
     */
    public class ShowPdfCommand extends ViewCommand<PdfViewView> {
        /**
         * Set once in the constructor; it is the same object the caller passed to showPdf, not a
         * copy.
         */
        public final InputStream inputStream;
        ShowPdfCommand(InputStream inputStream) {
            super("showPdf", OneExecutionStateStrategy.class);
            this.inputStream = inputStream;
        }

        /**
         * Called when the queue is replayed to a newly attached view, never by showPdf itself,
         * which calls the views directly.
         */
        public void apply(PdfViewView mvpView) {
            mvpView.showPdf(inputStream);
        }
    }

    /**
     * Carries no fields, because closeFragment takes no arguments; only the tag and strategy are
     * recorded.
     */
    public class CloseFragmentCommand extends ViewCommand<PdfViewView> {
        CloseFragmentCommand() {
            super("closeFragment", OneExecutionStateStrategy.class);
        }

        public void apply(PdfViewView mvpView) {
            mvpView.closeFragment();
        }
    }

    /**
     * Its tag, showDialogMessage, is shared with the 1, 2 and 3 variants below, so the tag alone
     * does not tell which overload was called; the class and its fields do.
     */
    public class ShowDialogMessageCommand extends ViewCommand<PdfViewView> {

        public final String message;
        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Keeps the int exactly as given, so a stored 42 reaches showDialogMessage(42) on replay, the
     * int overload rather than the String one.
     */
    public class ShowDialogMessage1Command extends ViewCommand<PdfViewView> {

        public final int stringId;
        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Captures both message and listener, so replay calls the two-argument overload and the click
     * handler is not dropped.
     */
    public class ShowDialogMessage2Command extends ViewCommand<PdfViewView> {

        public final String message;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Same as the variant above but for an int; replay calls showDialogMessage(int,
     * OnClickListener) with both stored values.
     */
    public class ShowDialogMessage3Command extends ViewCommand<PdfViewView> {

        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;
        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Shares the showToastMessage tag with ShowToastMessage1Command; the String field is what
     * routes its replay to the String overload.
     */
    public class ShowToastMessageCommand extends ViewCommand<PdfViewView> {

        public final String message;
        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<PdfViewView> {

        public final int stringId;
        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * The String progress-dialog variant; the int one below uses the same tag and differs only in
     * its field type.
     */
    public class ShowProgressDialogCommand extends ViewCommand<PdfViewView> {

        public final String message;
        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<PdfViewView> {

        public final int stringId;
        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * No arguments to store; replay simply calls showProgress on the attaching view.
     */
    public class ShowProgressCommand extends ViewCommand<PdfViewView> {

        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<PdfViewView> {

        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        public void apply(PdfViewView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Undoes a progress dialog on replay; its order relative to ShowProgressDialogCommand in the
     * queue decides the final state.
     */
    public class HideProgressDialogCommand extends ViewCommand<PdfViewView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        public void apply(PdfViewView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Stateless command; when replayed it delivers unAuthenticated exactly once to the attaching
     * view.
     */
    public class UnAuthenticatedCommand extends ViewCommand<PdfViewView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        public void apply(PdfViewView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<PdfViewView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(PdfViewView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Stateless counterpart of ShowKeyboardCommand; its place in the queue relative to that
     * command sets the final keyboard state.
     */
    public class HideKeyboardCommand extends ViewCommand<PdfViewView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(PdfViewView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

/*
 * Lets a presenter drive the doctor visit cards screen whether or not a screen is attached. Each
 * interface method wraps its arguments in a matching inner command object and hands it to the
 * inherited viewCommands queue. If any view is attached, it then calls the same method on every
 * attached view and reports the command as applied. Every command uses the one-execution strategy,
 * so it stays queued only until it has been applied once. If no view is attached, the early return
 * leaves the command queued, and the queue later replays it through the command's apply() on the
 * view that attaches.
 */
package ru.garsalix.android.ui.mvp.tracking.doctor.cards;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.doctor.DoctorVisitItemResponse;

/**
 * Implements DoctorCallCardsView itself, so a presenter can hold this object in place of the real
 * screen. The views collection and the viewCommands queue it works with are inherited from
 * MvpViewState.
 */
public class DoctorCallCardsView$$State extends MvpViewState<DoctorCallCardsView> implements DoctorCallCardsView {

    @Override
    public void showDoctorsVisits(List<DoctorVisitItemResponse> visitsList) {
        // The command is built before the view check so that it exists, and can be queued, even
        // when nothing is attached to receive the call right now.
        ShowDoctorsVisitsCommand showDoctorsVisitsCommand = new ShowDoctorsVisitsCommand(visitsList);
        // beforeApply hands the command to its strategy, which queues it. This must happen before
        // the hasNotView check, or a call made while the screen is detached would be lost instead
        // of replayed.
        viewCommands.beforeApply(showDoctorsVisitsCommand);

        // Returning here skips afterApply, so the command is never marked applied and stays
        // queued. A view attaching later then receives it through apply(), exactly once.
        if (hasNotView()) return;

        // Every currently attached view gets the same call with the same argument. With two
        // attached views, showDoctorsVisits runs twice, once on each, before the queue is updated.
        for(DoctorCallCardsView view : views) {
            view.showDoctorsVisits(visitsList);
        }

        // Runs only after all attached views have handled the call. Under the one-execution
        // strategy this removes the command from the queue, so a view attaching later does not see
        // the visits list again from this call.
        viewCommands.afterApply(showDoctorsVisitsCommand);
    }

    @Override
    public void showErrorLayout(String errorMessage) {
        // Text-based error. The int overload below follows the same path but needs its own command
        // class, because the stored argument type differs.
        ShowErrorLayoutCommand showErrorLayoutCommand = new ShowErrorLayoutCommand(errorMessage);
        viewCommands.beforeApply(showErrorLayoutCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showErrorLayout(errorMessage);
        }

        viewCommands.afterApply(showErrorLayoutCommand);
    }

    @Override
    public void showErrorLayout(int messageId) {
        // ShowErrorLayout1Command carries the int id, while ShowErrorLayoutCommand carries the
        // String. Both use the tag showErrorLayout, so only the class tells them apart in the
        // queue.
        ShowErrorLayout1Command showErrorLayout1Command = new ShowErrorLayout1Command(messageId);
        viewCommands.beforeApply(showErrorLayout1Command);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showErrorLayout(messageId);
        }

        viewCommands.afterApply(showErrorLayout1Command);
    }

    @Override
    public void hideSwipeRefresh() {
        // No-argument methods still create a fresh command object on each call, because the queue
        // tracks each call as its own command instance.
        HideSwipeRefreshCommand hideSwipeRefreshCommand = new HideSwipeRefreshCommand();
        viewCommands.beforeApply(hideSwipeRefreshCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.hideSwipeRefresh();
        }

        viewCommands.afterApply(hideSwipeRefreshCommand);
    }

    @Override
    public void showEmptyLayout() {
        // Like every method here, showEmptyLayout is queued while no view is attached. A screen
        // that attaches later is therefore still switched to the empty state.
        ShowEmptyLayoutCommand showEmptyLayoutCommand = new ShowEmptyLayoutCommand();
        viewCommands.beforeApply(showEmptyLayoutCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showEmptyLayout();
        }

        viewCommands.afterApply(showEmptyLayoutCommand);
    }

    @Override
    public void hideInfoLayouts() {
        HideInfoLayoutsCommand hideInfoLayoutsCommand = new HideInfoLayoutsCommand();
        viewCommands.beforeApply(hideInfoLayoutsCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.hideInfoLayouts();
        }

        viewCommands.afterApply(hideInfoLayoutsCommand);
    }

    @Override
    public void onTokenExpired(String message) {
        // The token-expiry message is captured in the command, so a view attaching after expiry
        // still receives the text that was passed at the time of the call.
        OnTokenExpiredCommand onTokenExpiredCommand = new OnTokenExpiredCommand(message);
        viewCommands.beforeApply(onTokenExpiredCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.onTokenExpired(message);
        }

        viewCommands.afterApply(onTokenExpiredCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringId) {
        // Four showDialogMessage overloads map onto four command classes: plain, 1, 2 and 3. The
        // suffix only separates overloads and carries no other meaning.
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        // The listener object is held by the queued command until the command is applied. A replay
        // to a newly attached view therefore gets the same listener instance the presenter passed
        // in.
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId) {
        // The int argument is stored and forwarded unchanged. Nothing in this class checks or
        // converts it.
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are independent commands. If both are called while
        // detached, both are replayed on attach, in call order, under the one-execution strategy.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // The progress dialog has its own hide command, separate from hideProgress. Hiding one
        // does not touch the queued command of the other.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // Called with no argument. Like every other call, it is queued when no view is attached
        // and is delivered once to the next view that attaches.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        // Even keyboard show and hide requests are queued. A view attaching later can therefore
        // receive a pending keyboard request from before it attached.
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for(DoctorCallCardsView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each inner command captures one call's arguments and can replay that call on a single view.
     * Its tag is the view method name, and overloads share the tag.
     */
    public class HideKeyboardCommand extends ViewCommand<DoctorCallCardsView> {
        HideKeyboardCommand() {
            // Passing OneExecutionStateStrategy.class makes the queue drop this command once it
            // has been applied. It is never re-applied when a view re-attaches.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            // The queue calls apply when replaying to a view that attaches later. It makes the
            // same call the outer method makes on views that are already attached.
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<DoctorCallCardsView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<DoctorCallCardsView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<DoctorCallCardsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<DoctorCallCardsView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<DoctorCallCardsView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowProgressDialog1Command extends ViewCommand<DoctorCallCardsView> {
        /**
         * Fields are public and final. They are set once in the constructor and stay fixed for
         * replay.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<DoctorCallCardsView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<DoctorCallCardsView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<DoctorCallCardsView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<DoctorCallCardsView> {
        public final int stringId;
        /**
         * Together with stringId, the listener passed for the dialog is kept so that the replayed
         * dialog wires up the same click handling.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<DoctorCallCardsView> {
        public final String message;

        /**
         * The message and listener are stored as separate fields, and apply() passes both in the
         * same order the outer method received them.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<DoctorCallCardsView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<DoctorCallCardsView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class OnTokenExpiredCommand extends ViewCommand<DoctorCallCardsView> {
        public final String message;

        OnTokenExpiredCommand(String message) {
            super("onTokenExpired", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.onTokenExpired(message);
        }
    }

    public class HideInfoLayoutsCommand extends ViewCommand<DoctorCallCardsView> {
        HideInfoLayoutsCommand() {
            super("hideInfoLayouts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.hideInfoLayouts();
        }
    }

    public class ShowEmptyLayoutCommand extends ViewCommand<DoctorCallCardsView> {
        ShowEmptyLayoutCommand() {
            super("showEmptyLayout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showEmptyLayout();
        }
    }

    public class HideSwipeRefreshCommand extends ViewCommand<DoctorCallCardsView> {
        HideSwipeRefreshCommand() {
            super("hideSwipeRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.hideSwipeRefresh();
        }
    }

    public class ShowErrorLayout1Command extends ViewCommand<DoctorCallCardsView> {
        /**
         * The field is named messageId here, while the dialog, toast and progress commands call
         * their int argument stringId. The command stores it in the same way either way.
         */
        public final int messageId;

        ShowErrorLayout1Command(int messageId) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showErrorLayout(messageId);
        }
    }

    public class ShowErrorLayoutCommand extends ViewCommand<DoctorCallCardsView> {
        public final String message;

        ShowErrorLayoutCommand(String message) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            mvpView.showErrorLayout(message);
        }
    }

    public class ShowDoctorsVisitsCommand extends ViewCommand<DoctorCallCardsView> {
        /**
         * The caller's list reference is kept as passed. A later replay therefore shows the list
         * contents as they are at replay time, not at call time.
         */
        public final List<DoctorVisitItemResponse> visitsList;

        ShowDoctorsVisitsCommand(List<DoctorVisitItemResponse> visitsList) {
            super("showDoctorsVisits", OneExecutionStateStrategy.class);
            // No copy is taken here. A null list is stored and forwarded as is.
            this.visitsList = visitsList;
        }

        @Override
        public void apply(DoctorCallCardsView mvpView) {
            // On replay, the view gets the same list object that the live views received through
            // showDoctorsVisits.
            mvpView.showDoctorsVisits(visitsList);
        }
    }
}

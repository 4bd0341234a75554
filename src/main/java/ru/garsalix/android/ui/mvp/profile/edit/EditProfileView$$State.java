/*
 * Records each EditProfileView call as a Moxy ViewCommand and forwards it to whichever views are
 * attached. Each interface method builds a command that holds its arguments and passes it to
 * viewCommands.beforeApply. It then calls the same method on each view in views and finishes with
 * afterApply. If no view is attached, it returns before forwarding, so the command stays queued.
 * The nested command classes replay a stored call through apply when state is restored to a view
 * that attaches later. Every command uses OneExecutionStateStrategy, so a call is kept only until
 * it has reached a view once.
 */
package ru.garsalix.android.ui.mvp.profile.edit;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.user.Profile;
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse;

/**
 * Implements EditProfileView itself, so a presenter can call its view through this object whether
 * or not a screen is bound at that moment; views and viewCommands are inherited from MvpViewState.
 */
public class EditProfileView$$State extends MvpViewState<EditProfileView> implements EditProfileView {
    @Override
    public void profileLoadedToServer(Profile profile) {
        // The command captures the profile reference first, so that a call made while no view is
        // bound can be replayed later with the same argument.
        ProfileLoadedToServerCommand command = new ProfileLoadedToServerCommand(profile);
        // beforeApply must run before the hasNotView check, because it is the step that queues the
        // command for a view that attaches afterwards.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so under the one-execution strategy the command stays
        // pending until a view is attached.
        if (hasNotView()) return;
        // Every attached view receives the call directly; apply is not used on this path, only
        // when restoring.
        for (EditProfileView v : views) {
            v.profileLoadedToServer(profile);
        }
        // afterApply runs only after all attached views have been called; under
        // OneExecutionStateStrategy this removes the command, so reattaching a view later does not
        // show the same result twice.
        viewCommands.afterApply(command);
    }

    @Override
    public void onUnbindingESIAFromProfile() {
        // With no arguments the command carries no state, but it still goes through the same
        // queue-then-forward sequence so an unbind event is not lost while no view is bound.
        OnUnbindingESIAFromProfileCommand command = new OnUnbindingESIAFromProfileCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.onUnbindingESIAFromProfile();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openDiffESIASelectFlow(ESIAProfileDiffResponse diff) {
        // The diff response is stored by reference, so a view that attaches later receives this
        // same object, not a copy made at call time.
        OpenDiffESIASelectFlowCommand command = new OpenDiffESIASelectFlowCommand(diff);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.openDiffESIASelectFlow(diff);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void refreshUI() {
        // Even a plain refresh is queued, so a view that attaches after the call still refreshes
        // once.
        RefreshUICommand command = new RefreshUICommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.refreshUI();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(final String message) {
        // Each of the four showDialogMessage overloads has its own command class, because they
        // store different fields: text or a string resource id, each with or without a click
        // listener.
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showDialogMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(final int stringId) {
        // The int overload stores only the resource id, so the text is resolved by the view that
        // finally receives the call, not by this state object.
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showDialogMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(final String message, final DialogInterface.OnClickListener onClickListener) {
        // The click listener is held by the command for as long as the command is queued, so
        // anything the listener references stays reachable until a view receives the call.
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showDialogMessage(message, onClickListener);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDialogMessage(final int stringId, final DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showDialogMessage(stringId, onClickListener);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(String message) {
        // The toast overloads follow the same pattern, with text here and a resource id in the
        // next method.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showToastMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showToastMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(final String message) {
        // The progress dialog overloads take text here and a resource id in the next method;
        // hiding is a separate command, hideProgressDialog.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showProgressDialog(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(final int stringId) {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showProgressDialog(stringId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // showProgress and hideProgress are separate commands with separate tags, so with no view
        // attached a show and a later hide can both be pending at once.
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgressDialog() {
        // hideProgressDialog is independent of hideProgress; each closes only the indicator opened
        // by its matching show call.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.hideProgressDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void unAuthenticated() {
        // A loss of authentication reported while no view is bound is queued like any other call
        // and reaches the next view that attaches.
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.unAuthenticated();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showKeyboard() {
        // The keyboard commands have no arguments and are queued and dropped one call at a time,
        // like the others.
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.showKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (EditProfileView v : views) {
            v.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the argument of one profileLoadedToServer call; the public final field exposes the
     * stored value.
     */
    public class ProfileLoadedToServerCommand extends ViewCommand<EditProfileView> {
        public final Profile profile;

        ProfileLoadedToServerCommand(Profile profile) {
            // The tag is the interface method name, and the strategy class decides how beforeApply
            // and afterApply treat this command in the queue.
            super("profileLoadedToServer", OneExecutionStateStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            // Replays the stored call on a single view; this is the path used when pending
            // commands are restored to a view that attaches after the original call.
            mvpView.profileLoadedToServer(profile);
        }
    }

    public class OnUnbindingESIAFromProfileCommand extends ViewCommand<EditProfileView> {
        OnUnbindingESIAFromProfileCommand() {
            super("onUnbindingESIAFromProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.onUnbindingESIAFromProfile();
        }
    }

    /**
     * Keeps the diff so that opening the selection flow can be replayed on a later view.
     */
    public class OpenDiffESIASelectFlowCommand extends ViewCommand<EditProfileView> {
        public final ESIAProfileDiffResponse diff;

        OpenDiffESIASelectFlowCommand(ESIAProfileDiffResponse diff) {
            super("openDiffESIASelectFlow", OneExecutionStateStrategy.class);
            this.diff = diff;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.openDiffESIASelectFlow(diff);
        }
    }

    public class RefreshUICommand extends ViewCommand<EditProfileView> {
        RefreshUICommand() {
            super("refreshUI", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.refreshUI();
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<EditProfileView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * The numeric suffix only separates the overload classes; the tag passed below is still
     * showDialogMessage, the same as the other three dialog commands.
     */
    public class ShowDialogMessage1Command extends ViewCommand<EditProfileView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Pairs the message text with its listener so that both reach the view together in one call.
     */
    public class ShowDialogMessage2Command extends ViewCommand<EditProfileView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Like the previous command, but with a resource id in place of text.
     */
    public class ShowDialogMessage3Command extends ViewCommand<EditProfileView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<EditProfileView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Resource-id variant of the toast command; it shares the showToastMessage tag.
     */
    public class ShowToastMessage1Command extends ViewCommand<EditProfileView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<EditProfileView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Resource-id variant of the progress dialog command; it shares the showProgressDialog tag.
     */
    public class ShowProgressDialog1Command extends ViewCommand<EditProfileView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Holds no fields; apply only repeats the call.
     */
    public class ShowProgressCommand extends ViewCommand<EditProfileView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showProgress();
        }
    }

    public class HideProgressCommand extends ViewCommand<EditProfileView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<EditProfileView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * When restored, this replays the unauthenticated callback on the newly attached view.
     */
    public class UnAuthenticatedCommand extends ViewCommand<EditProfileView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<EditProfileView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * This command and ShowKeyboardCommand use different tags, so the queue treats them as
     * separate commands.
     */
    public class HideKeyboardCommand extends ViewCommand<EditProfileView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditProfileView mvpView) {
            // Replays the hide request on the single view passed in by the restore step.
            mvpView.hideKeyboard();
        }
    }
}

/*
 * Buffers every ProfileView call a presenter makes so that it reaches the screen exactly once,
 * even when no screen is attached at that moment. Each public method wraps its arguments in a
 * matching ViewCommand and gives it to the inherited viewCommands queue. It then forwards the call
 * to every attached view and finally reports the command as applied. Every command uses Moxy's
 * OneExecutionStateStrategy, so a command stays queued only until it has been delivered. That
 * queue is the only state the methods and the nested command classes share.
 */
package ru.garsalix.android.ui.mvp.profile;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.User;

/**
 * A presenter can hold this object as its ProfileView because it implements that interface. The
 * views set of attached ProfileView instances and the viewCommands queue are both inherited from
 * MvpViewState.
 */
public class ProfileView$$State extends MvpViewState<ProfileView> implements ProfileView {
    /**
     * Every method below follows the same four steps: record, check, deliver, confirm. For
     * example, with two views attached, both receive bindUserData(user) in iteration order. Then
     * afterApply drops the command, so a later attach does not replay it.
     */
    public void bindUserData(User user) {
        BindUserDataCommand bindUserDataCommand = new BindUserDataCommand(user);
        // The command is queued before the view check so the call is kept when no view is
        // attached. Moving this below the return would lose every call made while the screen is
        // gone.
        viewCommands.beforeApply(bindUserDataCommand);

        // hasNotView is true when no view is attached. Returning here skips afterApply and leaves
        // the command queued, so Moxy applies it to the next view that attaches and then removes
        // it.
        if (hasNotView()) {
            return;
        }

        // Live views get the method called directly. The command's apply is used only for replay.
        for (ProfileView view : views) {
            view.bindUserData(user);
        }

        // Under OneExecutionStateStrategy this removes the command from the queue, so a call that
        // was already delivered is not repeated when a view reattaches.
        viewCommands.afterApply(bindUserDataCommand);
    }

    /**
     * Both arguments are stored and forwarded unchanged. Nothing here reads the user or the flag.
     */
    public void userLoadedFromServer(User user, boolean isSuccessLoaded) {
        UserLoadedFromServerCommand userLoadedFromServerCommand = new UserLoadedFromServerCommand(user, isSuccessLoaded);
        viewCommands.beforeApply(userLoadedFromServerCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.userLoadedFromServer(user, isSuccessLoaded);
        }

        viewCommands.afterApply(userLoadedFromServerCommand);
    }

    /**
     * This command has no arguments, yet each call still creates a new instance. Two calls made
     * while no view is attached are therefore both queued and both replayed.
     */
    public void userLoadFailure() {
        UserLoadFailureCommand userLoadFailureCommand = new UserLoadFailureCommand();
        viewCommands.beforeApply(userLoadFailureCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.userLoadFailure();
        }

        viewCommands.afterApply(userLoadFailureCommand);
    }

    public void showAvatarProgressBar() {
        ShowAvatarProgressBarCommand showAvatarProgressBarCommand = new ShowAvatarProgressBarCommand();
        viewCommands.beforeApply(showAvatarProgressBarCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showAvatarProgressBar();
        }

        viewCommands.afterApply(showAvatarProgressBarCommand);
    }

    /**
     * avatarPath is passed on exactly as given, null included. No check happens at this level.
     */
    public void showUserAvatar(String avatarPath) {
        ShowUserAvatarCommand showUserAvatarCommand = new ShowUserAvatarCommand(avatarPath);
        viewCommands.beforeApply(showUserAvatarCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showUserAvatar(avatarPath);
        }

        viewCommands.afterApply(showUserAvatarCommand);
    }

    public void showEmptyAvatar() {
        ShowEmptyAvatarCommand showEmptyAvatarCommand = new ShowEmptyAvatarCommand();
        viewCommands.beforeApply(showEmptyAvatarCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showEmptyAvatar();
        }

        viewCommands.afterApply(showEmptyAvatarCommand);
    }

    /**
     * The String overload has its own command class, separate from the int overload below. Replay
     * therefore calls the same overload the presenter used.
     */
    public void showErrorLayout(String message) {
        ShowErrorLayoutCommand showErrorLayoutCommand = new ShowErrorLayoutCommand(message);
        viewCommands.beforeApply(showErrorLayoutCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showErrorLayout(message);
        }

        viewCommands.afterApply(showErrorLayoutCommand);
    }

    /**
     * This overload uses ShowErrorLayout1Command for the int id. That command shares the tag
     * showErrorLayout with the String version, so the tag alone does not tell the two apart.
     */
    public void showErrorLayout(int messageId) {
        ShowErrorLayout1Command showErrorLayout1Command = new ShowErrorLayout1Command(messageId);
        viewCommands.beforeApply(showErrorLayout1Command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showErrorLayout(messageId);
        }

        viewCommands.afterApply(showErrorLayout1Command);
    }

    public void hideSwipeRefresh() {
        HideSwipeRefreshCommand hideSwipeRefreshCommand = new HideSwipeRefreshCommand();
        viewCommands.beforeApply(hideSwipeRefreshCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideSwipeRefresh();
        }

        viewCommands.afterApply(hideSwipeRefreshCommand);
    }

    /**
     * The strategy is the same as for the other commands: queued while no view is attached,
     * dropped once delivered.
     */
    public void hideInfoLayouts() {
        HideInfoLayoutsCommand hideInfoLayoutsCommand = new HideInfoLayoutsCommand();
        viewCommands.beforeApply(hideInfoLayoutsCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideInfoLayouts();
        }

        viewCommands.afterApply(hideInfoLayoutsCommand);
    }

    /**
     * Records one bindUserData call. The field holds the same User reference the caller passed,
     * and it is kept until the command is applied.
     */
    public class BindUserDataCommand extends ViewCommand<ProfileView> {
        public final User user;

        BindUserDataCommand(User user) {
            // The tag names the method. The strategy class given here decides how beforeApply and
            // afterApply change the queue.
            super("bindUserData", OneExecutionStateStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(ProfileView mvpView) {
            // Only the replay path uses this. The queue calls apply with the newly attached view,
            // which then receives the same method the presenter called.
            mvpView.bindUserData(user);
        }
    }

    /**
     * Both fields are final, so a queued command replays the values of the original call, not
     * those of any later call.
     */
    public class UserLoadedFromServerCommand extends ViewCommand<ProfileView> {
        public final User user;
        public final boolean isSuccessLoaded;

        UserLoadedFromServerCommand(User user, boolean isSuccessLoaded) {
            super("userLoadedFromServer", OneExecutionStateStrategy.class);
            this.user = user;
            this.isSuccessLoaded = isSuccessLoaded;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.userLoadedFromServer(user, isSuccessLoaded);
        }
    }

    public class UserLoadFailureCommand extends ViewCommand<ProfileView> {
        UserLoadFailureCommand() {
            super("userLoadFailure", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.userLoadFailure();
        }
    }

    /**
     * Commands without arguments, like this one, differ only in which view method apply invokes.
     */
    public class ShowAvatarProgressBarCommand extends ViewCommand<ProfileView> {
        ShowAvatarProgressBarCommand() {
            super("showAvatarProgressBar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showAvatarProgressBar();
        }
    }

    /**
     * The avatar path is held until replay, so a view that attaches late still receives the path
     * that was current at call time.
     */
    public class ShowUserAvatarCommand extends ViewCommand<ProfileView> {
        public final String avatarPath;

        ShowUserAvatarCommand(String avatarPath) {
            super("showUserAvatar", OneExecutionStateStrategy.class);
            this.avatarPath = avatarPath;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showUserAvatar(avatarPath);
        }
    }

    public class ShowEmptyAvatarCommand extends ViewCommand<ProfileView> {
        ShowEmptyAvatarCommand() {
            super("showEmptyAvatar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showEmptyAvatar();
        }
    }

    public class ShowErrorLayoutCommand extends ViewCommand<ProfileView> {
        public final String message;

        ShowErrorLayoutCommand(String message) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showErrorLayout(message);
        }
    }

    /**
     * Holds the argument of the int overload. The suffix 1 separates it from
     * ShowErrorLayoutCommand, which holds a String.
     */
    public class ShowErrorLayout1Command extends ViewCommand<ProfileView> {
        public final int messageId;

        ShowErrorLayout1Command(int messageId) {
            super("showErrorLayout", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showErrorLayout(messageId);
        }
    }

    /**
     * The hide commands are queued like the show commands. The order in which they were called is
     * kept on replay.
     */
    public class HideSwipeRefreshCommand extends ViewCommand<ProfileView> {
        HideSwipeRefreshCommand() {
            super("hideSwipeRefresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideSwipeRefresh();
        }
    }

    public class HideInfoLayoutsCommand extends ViewCommand<ProfileView> {
        HideInfoLayoutsCommand() {
            super("hideInfoLayouts", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideInfoLayouts();
        }
    }

    /**
     * From here on the methods forward calls that ProfileView gets from BaseView, since
     * ProfileView itself does not declare them. They keep the same queue-then-deliver order.
     */
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * The resource-id form gets its own command class, so replay does not turn an id into text or
     * the other way round.
     */
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * The listener is stored in the command. While no view is attached, the queue therefore keeps
     * a reference to it until replay.
     */
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * The int id and the listener travel together, so the replayed dialog gets the same click
     * listener instance.
     */
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * A message toasted while no view is attached is shown once, when a view next attaches.
     */
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * The String and int overloads of showProgressDialog each queue their own command type.
     */
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    /**
     * If showProgress and then hideProgress are called with no view attached, both are queued and
     * replayed in call order. The view therefore ends up with the progress hidden.
     */
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    /**
     * This hide call is independent of showProgressDialog. Each call is queued and delivered on
     * its own.
     */
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * The call is queued like the rest, so a screen that attaches after it still receives
     * unAuthenticated once.
     */
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    /**
     * showKeyboard and hideKeyboard are separate commands. If both are called while detached, both
     * run on replay in the order they were called.
     */
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * The showDialogMessage overloads each have their own command class, with suffixes 1 to 3, and
     * all use the tag showDialogMessage.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ProfileView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<ProfileView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Keeps the message and the listener, so replay passes the same listener instance to the view.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ProfileView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Keeps the int id and the listener so the replayed call matches the four-argument-free
     * original exactly.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ProfileView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Keeps the toast text until the command is applied to a view.
     */
    public class ShowToastMessageCommand extends ViewCommand<ProfileView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Holds the int id for the int overload of showToastMessage.
     */
    public class ShowToastMessage1Command extends ViewCommand<ProfileView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Stores the dialog text for the String overload of showProgressDialog.
     */
    public class ShowProgressDialogCommand extends ViewCommand<ProfileView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Stores the resource id for the int overload of showProgressDialog.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ProfileView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Calls showProgress on the view when applied. It has no arguments.
     */
    public class ShowProgressCommand extends ViewCommand<ProfileView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Queued separately from ShowProgressCommand. On replay, the relative order of the two decides
     * the final state of the view.
     */
    public class HideProgressCommand extends ViewCommand<ProfileView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<ProfileView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Carries no data. Applying it just calls unAuthenticated on the attached view.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ProfileView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Applied to a view that attaches later, this calls showKeyboard on that view.
     */
    public class ShowKeyboardCommand extends ViewCommand<ProfileView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * This is the pair of ShowKeyboardCommand. Replay order decides whether the keyboard ends up
     * shown or hidden.
     */
    public class HideKeyboardCommand extends ViewCommand<ProfileView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

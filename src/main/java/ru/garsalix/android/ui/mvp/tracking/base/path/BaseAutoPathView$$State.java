/*
 * Relays each BaseAutoPathView call from a presenter to every attached view, while keeping the
 * call in Moxy's command queue so it can reach a view that attaches later. Each override wraps its
 * arguments in a matching inner ViewCommand and hands it to viewCommands.beforeApply. It stops
 * there when no view is attached; otherwise it invokes the same method on each view in views and
 * then calls afterApply. Every command uses OneExecutionStateStrategy, under which Moxy keeps a
 * command only until it has been applied once, so messages, dialogs and map setup are not replayed
 * when a view is recreated. The inner command classes hold the arguments and repeat the call in
 * apply.
 */
package ru.garsalix.android.ui.mvp.tracking.base.path;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * INFO: BaseAutoPathView View State
 */
public class BaseAutoPathView$$State extends MvpViewState<BaseAutoPathView> implements BaseAutoPathView
{
    /**
     * Every override below follows the same order: the command is registered first, the live views
     * are called directly, and afterApply runs only when at least one view received the call.
     */
    @Override
    public void updateData()
    {
        UpdateDataCommand updateDataCommand
                = new UpdateDataCommand();
        // beforeApply must come before the view check because it is what puts the command in the
        // queue; moving it after the check would lose the call for a view that attaches later.
        viewCommands.beforeApply(updateDataCommand);

        // With no view attached, the method returns before afterApply, so the command stays queued
        // and is applied when a view attaches, after which the one-execution strategy drops it.
        if (hasNotView()) return;

        // views is the set of currently attached views kept by MvpViewState; with two attached
        // views, updateData runs twice, once on each.
        for (BaseAutoPathView view : views) {
            view.updateData();
        }

        // afterApply lets the strategy react to the completed call; under the one-execution
        // strategy this removes the command from the queue so it does not run again.
        viewCommands.afterApply(updateDataCommand);
    }

    /**
     * The title and text are captured in the command as given, so a queued dialog shows the values
     * passed at call time.
     */
    @Override
    public void showRateDialog(String dialogTitle, String dialogText)
    {
        ShowRateDialogCommand showRateDialogCommand
                = new ShowRateDialogCommand(dialogTitle, dialogText);
        viewCommands.beforeApply(showRateDialogCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showRateDialog(dialogTitle, dialogText);
        }

        viewCommands.afterApply(showRateDialogCommand);
    }

    @Override
    public void showErrorMessage(String message)
    {
        ShowErrorMessageCommand showErrorMessageCommand
                = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(showErrorMessageCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showErrorMessage(message);
        }

        viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void initMap()
    {
        InitMapCommand initMapCommand
                = new InitMapCommand();
        viewCommands.beforeApply(initMapCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.initMap();
        }

        viewCommands.afterApply(initMapCommand);
    }

    @Override
    public void setupMapWithMarkerUpdate()
    {
        SetupMapWithMarkerUpdateCommand setupMapWithMarkerUpdateCommand
                = new SetupMapWithMarkerUpdateCommand();
        viewCommands.beforeApply(setupMapWithMarkerUpdateCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.setupMapWithMarkerUpdate();
        }

        viewCommands.afterApply(setupMapWithMarkerUpdateCommand);
    }

    /**
     * Follows the same queue-then-dispatch order as updateData; the two strings travel unchanged
     * into the command and to each view.
     */
    @Override
    public void showSomethingWrongWithCallDialog(String dialogTitle, String dialogText)
    {
        ShowSomethingWrongWithCallDialogCommand showSomethingWrongWithCallDialogCommand
                = new ShowSomethingWrongWithCallDialogCommand(dialogTitle, dialogText);
        viewCommands.beforeApply(showSomethingWrongWithCallDialogCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showSomethingWrongWithCallDialog(dialogTitle, dialogText);
        }

        viewCommands.afterApply(showSomethingWrongWithCallDialogCommand);
    }


    @Override
    public void showDialogMessage(String message)
    {
        ShowDialogMessageCommand showDialogMessageCommand
                = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    /**
     * Each overload of showDialogMessage gets its own command class, numbered in declaration
     * order, yet all of them share the tag showDialogMessage.
     */
    @Override
    public void showDialogMessage(int stringId)
    {
        ShowDialogMessage1Command showDialogMessage1Command
                = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * The command holds the listener reference while it waits in the queue, so the listener stays
     * reachable until the command is applied and removed.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage2Command showDialogMessage2Command
                = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage3Command showDialogMessage3Command
                = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * A toast requested while no view is attached is not lost; it waits in the queue and is shown
     * when a view next attaches.
     */
    @Override
    public void showToastMessage(String message)
    {
        ShowToastMessageCommand showToastMessageCommand
                = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command showToastMessage1Command
                = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    /**
     * The String and int overloads of showProgressDialog are separate commands, so if both were
     * queued while detached, both are replayed in the order they were called.
     */
    @Override
    public void showProgressDialog(String message)
    {
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        ShowProgressDialog1Command showProgressDialog1Command
                = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    @Override
    public void showProgress()
    {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * hideProgress is its own queued command, not a removal of a pending showProgress, so if both
     * are queued while detached, the view receives show and then hide in that order.
     */
    @Override
    public void hideProgress()
    {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand hideProgressDialogCommand
                = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    /**
     * unAuthenticated carries no data; like the rest, it is delivered once, either now to the
     * attached views or later to the next attaching view.
     */
    @Override
    public void unAuthenticated()
    {
        UnAuthenticatedCommand unAuthenticatedCommand
                = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand showKeyboardCommand
                = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard()
    {
        HideKeyboardCommand hideKeyboardCommand
                = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (BaseAutoPathView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Each inner command pairs a tag and a strategy class with an apply that repeats one view
     * call; Moxy calls apply when replaying the queue to an attaching view.
     */
    public class HideKeyboardCommand extends ViewCommand<BaseAutoPathView>
    {
        HideKeyboardCommand()
        {
            // The first argument is the command tag, matching the view method name; the strategy
            // class decides how the queue treats the command before and after it is applied.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<BaseAutoPathView>
    {
        ShowKeyboardCommand()
        {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showKeyboard();
        }
    }

    public class UnAuthenticatedCommand extends ViewCommand<BaseAutoPathView>
    {
        UnAuthenticatedCommand()
        {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<BaseAutoPathView>
    {
        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<BaseAutoPathView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowProgressCommand extends ViewCommand<BaseAutoPathView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Suffix 1 marks the int overload of showProgressDialog, which takes stringId instead of a
     * message.
     */
    public class ShowProgressDialog1Command extends ViewCommand<BaseAutoPathView>
    {
        /**
         * Final, so the value replayed is the one passed when the command was created.
         */
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            // Shares the tag showProgressDialog with the String variant; the tag names the view
            // method, not the overload.
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<BaseAutoPathView>
    {
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<BaseAutoPathView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<BaseAutoPathView>
    {
        public final String message;

        ShowToastMessageCommand(String message)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Suffix 3 is the int-plus-listener overload; apply passes both fields back unchanged.
     */
    public class ShowDialogMessage3Command extends ViewCommand<BaseAutoPathView>
    {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            // All four showDialogMessage commands pass this same tag, and the one-execution
            // strategy still keeps and applies each of them separately.
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<BaseAutoPathView>
    {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowDialogMessage1Command extends ViewCommand<BaseAutoPathView>
    {
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<BaseAutoPathView>
    {
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Holds both dialog strings, so a queued dialog is rebuilt with the exact title and text of
     * the original call.
     */
    public class ShowSomethingWrongWithCallDialogCommand extends ViewCommand<BaseAutoPathView>
    {
        public final String dialogTitle;
        public final String dialogText;

        ShowSomethingWrongWithCallDialogCommand(String dialogTitle, String dialogText)
        {
            super("showSomethingWrongWithCallDialog", OneExecutionStateStrategy.class);
            this.dialogTitle = dialogTitle;
            this.dialogText = dialogText;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showSomethingWrongWithCallDialog(dialogTitle, dialogText);
        }
    }

        /**
         * No arguments are stored; replaying it only calls setupMapWithMarkerUpdate on the view.
         */
        public class SetupMapWithMarkerUpdateCommand extends ViewCommand<BaseAutoPathView>
    {
        SetupMapWithMarkerUpdateCommand()
        {
            super("setupMapWithMarkerUpdate", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.setupMapWithMarkerUpdate();
        }
    }

    /**
     * If initMap and setupMapWithMarkerUpdate were both called while no view was attached, both
     * commands wait in the queue and are applied in call order.
     */
    public class InitMapCommand extends ViewCommand<BaseAutoPathView>
    {
        InitMapCommand()
        {
            super("initMap", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.initMap();
        }
    }

    /**
     * Captures the message string at call time; a null message is stored and passed on as is.
     */
    public class ShowErrorMessageCommand extends ViewCommand<BaseAutoPathView>
    {
        public final String message;

        ShowErrorMessageCommand(String message)
        {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    /**
     * The command keeps the title and text fields, so the replay matches the original
     * showRateDialog call.
     */
    public class ShowRateDialogCommand extends ViewCommand<BaseAutoPathView>
    {
        public final String dialogTitle;
        public final String dialogText;

        ShowRateDialogCommand(String dialogTitle, String dialogText)
        {
            super("showRateDialog", OneExecutionStateStrategy.class);
            this.dialogTitle = dialogTitle;
            this.dialogText = dialogText;
        }

        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.showRateDialog(dialogTitle, dialogText);
        }
    }

    /**
     * Carries no data; its apply repeats updateData on the view being restored.
     */
    public class UpdateDataCommand extends ViewCommand<BaseAutoPathView>
    {
        UpdateDataCommand()
        {
            super("updateData", OneExecutionStateStrategy.class);
        }

        /**
         * mvpView is the single view receiving the queued command, not the whole views set.
         */
        @Override
        public void apply(BaseAutoPathView mvpView) {
            mvpView.updateData();
        }
    }
}

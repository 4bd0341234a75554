/*
 * Moxy view state that stands between a presenter and its BaseEnterPhoneView views. Each interface
 * method packs its arguments into a matching ViewCommand and hands it to the inherited
 * viewCommands queue through beforeApply. If no view is attached, the method returns at that
 * point; otherwise it calls the same method on every attached view in views and then calls
 * afterApply. Every command here is built with OneExecutionStateStrategy, under which Moxy keeps a
 * command queued until a view has run it once and then drops it, so calls made while detached are
 * delivered once on the next attach. Each command's apply replays the stored call on a given view.
 */
package ru.garsalix.android.ui.mvp.tracking.base.enter;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue come from MvpViewState. Every override below
 * follows the same steps, so a new view method needs both a command class here and an override
 * built the same way.
 */
public class BaseEnterPhoneView$$State extends MvpViewState<BaseEnterPhoneView> implements BaseEnterPhoneView
{

	/**
	 * Captures the title and text of one showCarWasFoundDialogWithCallAccepted call so that the
	 * call can be replayed later, unchanged, on a view that attaches after it was made.
	 */
	public class ShowCarWasFoundDialogWithCallAcceptedCommand extends ViewCommand<BaseEnterPhoneView>
	{
		public final String dialogTitle;
		public final String dialogText;

		ShowCarWasFoundDialogWithCallAcceptedCommand(String dialogTitle, String dialogText)
		{
			// The tag passed to the parent is the plain method name, and the strategy class tells
			// the queue how to keep or drop this command.
			super("showCarWasFoundDialogWithCallAccepted", OneExecutionStateStrategy.class);
			this.dialogTitle = dialogTitle;
			this.dialogText = dialogText;
		}

		@Override
		public void apply(BaseEnterPhoneView mvpView)
		{
			mvpView.showCarWasFoundDialogWithCallAccepted(dialogTitle, dialogText);
		}
	}
    /**
     * Commands without arguments, such as this one, hold no state, but a new instance is still
     * created for every call.
     */
    public class HideKeyboardCommand extends ViewCommand<BaseEnterPhoneView>
    {
        HideKeyboardCommand()
        {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.hideKeyboard();
        }
    }

    /**
     * The 1 suffix only separates the int overload from ShowProgressDialogCommand. Both pass the
     * same tag, showProgressDialog, so the tag alone does not tell them apart.
     */
    public class ShowProgressDialog1Command extends ViewCommand<BaseEnterPhoneView>
    {
        public final int stringId;

        ShowProgressDialog1Command(int stringId)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            // stringId is passed through as is; turning it into text is left to the view.
            mvpView.showProgressDialog(stringId);
        }
    }

    public class ShowCarWasFoundDialogCommand extends ViewCommand<BaseEnterPhoneView>
	{
		public final String dialogTitle;
		public final String dialogText;

		ShowCarWasFoundDialogCommand(String dialogTitle, String dialogText)
		{
			super("showCarWasFoundDialog", OneExecutionStateStrategy.class);
			this.dialogTitle = dialogTitle;
			this.dialogText = dialogText;
		}

		@Override
		public void apply(BaseEnterPhoneView mvpView)
		{
			mvpView.showCarWasFoundDialog(dialogTitle, dialogText);
		}
	}

    public class ShowKeyboardCommand extends ViewCommand<BaseEnterPhoneView>
    {
        ShowKeyboardCommand()
        {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showKeyboard();
        }
    }

    /**
     * Four command classes serve the showDialogMessage overloads: no suffix for String, 1 for int,
     * 2 for String with listener and 3 for int with listener. All four share the tag
     * showDialogMessage.
     */
    public class ShowDialogMessage1Command extends ViewCommand<BaseEnterPhoneView>
    {
        public final int stringId;

        ShowDialogMessage1Command(int stringId)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showDialogMessage(stringId);
        }
    }

    /**
     * Holds the flag and both strings exactly as given; apply forwards them in the same order as
     * the interface method.
     */
    public class ShowRateDialogCommand extends ViewCommand<BaseEnterPhoneView>
	{
		public final boolean isRateButtonDisable;
		public final String dialogTitle;
		public final String dialogText;

		ShowRateDialogCommand(boolean isRateButtonDisable, String dialogTitle, String dialogText)
		{
			super("showRateDialog", OneExecutionStateStrategy.class);
			this.isRateButtonDisable = isRateButtonDisable;
			this.dialogTitle = dialogTitle;
			this.dialogText = dialogText;
		}

		@Override
		public void apply(BaseEnterPhoneView mvpView)
		{
			mvpView.showRateDialog(isRateButtonDisable, dialogTitle, dialogText);
		}
	}

    /**
     * Replays unAuthenticated with no arguments; under its strategy it runs once and is then
     * dropped.
     */
    public class UnAuthenticatedCommand extends ViewCommand<BaseEnterPhoneView>
    {
        UnAuthenticatedCommand()
        {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.unAuthenticated();
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<BaseEnterPhoneView>
    {
        HideProgressDialogCommand()
        {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.hideProgressDialog();
        }
    }

    public class ShowDialogMessage3Command extends ViewCommand<BaseEnterPhoneView>
    {
        public final int stringId;
        /**
         * The listener reference is kept for as long as the command stays queued, so a call made
         * while no view is attached keeps its listener reachable until replay.
         */
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    public class ShowWaitingCarLayoutAndStartTimerCommand extends ViewCommand<BaseEnterPhoneView>
    {
        ShowWaitingCarLayoutAndStartTimerCommand()
        {
            super("showWaitingCarLayoutAndStartTimer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showWaitingCarLayoutAndStartTimer();
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<BaseEnterPhoneView>
    {
        public final String message;

        ShowToastMessageCommand(String message)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showToastMessage(message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<BaseEnterPhoneView>
    {
        ShowProgressCommand()
        {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showProgress();
        }
    }

    public class ShowDialogMessageCommand extends ViewCommand<BaseEnterPhoneView>
    {
        public final String message;

        ShowDialogMessageCommand(String message)
        {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showDialogMessage(message);
        }
    }

    public class ShowDialogMessage2Command extends ViewCommand<BaseEnterPhoneView>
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
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    public class ShowToastMessage1Command extends ViewCommand<BaseEnterPhoneView>
    {
        public final int stringId;

        ShowToastMessage1Command(int stringId)
        {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * Holds title and text for showCarWasFoundWithNoCoordinates; apply forwards both unchanged.
     */
    public class ShowCarWasFoundWithNoCoordinatesCommand extends ViewCommand<BaseEnterPhoneView>
	{
		public final String dialogTitle;
		public final String dialogText;

		ShowCarWasFoundWithNoCoordinatesCommand(String dialogTitle, String dialogText)
		{
			super("showCarWasFoundWithNoCoordinates", OneExecutionStateStrategy.class);
			this.dialogTitle = dialogTitle;
			this.dialogText = dialogText;
		}

		@Override
		public void apply(BaseEnterPhoneView mvpView)
		{
			mvpView.showCarWasFoundWithNoCoordinates(dialogTitle, dialogText);
		}
	}

    /**
     * Like the other two-string dialog commands, it stores values without checking them, so a null
     * title or text reaches the view as given.
     */
    public class ShowSomethingWrongWithCallDialogCommand extends ViewCommand<BaseEnterPhoneView>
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
		public void apply(BaseEnterPhoneView mvpView)
		{
			mvpView.showSomethingWrongWithCallDialog(dialogTitle, dialogText);
		}
	}

    public class ShowProgressDialogCommand extends ViewCommand<BaseEnterPhoneView>
    {
        public final String message;

        ShowProgressDialogCommand(String message)
        {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.showProgressDialog(message);
        }
    }

    public class HideProgressCommand extends ViewCommand<BaseEnterPhoneView>
    {
        HideProgressCommand()
        {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BaseEnterPhoneView mvpView)
        {
            mvpView.hideProgress();
        }
    }

    /**
     * Order matters here: beforeApply runs before the view check so the command is queued even
     * when nothing is attached. With no view, the method returns and afterApply is skipped, which
     * leaves the command for the next attach. With one or more views, each is called directly with
     * the original arguments, and afterApply then lets the strategy drop the command. Example:
     * called while detached, the rate dialog shows once when a view attaches; called while
     * attached, it shows now and is not replayed later.
     */
    @Override
	public void showRateDialog(boolean isRateButtonDisable, String dialogTitle, String dialogText)
	{
		ShowRateDialogCommand command = new ShowRateDialogCommand(isRateButtonDisable, dialogTitle, dialogText);
		viewCommands.beforeApply(command);
		if (hasNotView())
			return;

		// Attached views get the direct call rather than command.apply. The arguments are the same
		// ones stored in the command, so live delivery and replayed delivery match.
		for (BaseEnterPhoneView view : views)
		{
			view.showRateDialog(isRateButtonDisable, dialogTitle, dialogText);
		}
		viewCommands.afterApply(command);
	}

	/**
	 * Same queue, check, deliver and release sequence as showRateDialog, with a command that
	 * carries no data.
	 */
	@Override
	public void showWaitingCarLayoutAndStartTimer()
	{
		ShowWaitingCarLayoutAndStartTimerCommand command = new ShowWaitingCarLayoutAndStartTimerCommand();
		viewCommands.beforeApply(command);
		if (hasNotView())
			return;

		for (BaseEnterPhoneView view : views)
		{
			view.showWaitingCarLayoutAndStartTimer();
		}
		viewCommands.afterApply(command);
	}

	/**
	 * The four two-string dialog methods differ only in which command class and view method they
	 * use.
	 */
	@Override
	public void showCarWasFoundDialog(String dialogTitle, String dialogText)
	{
		ShowCarWasFoundDialogCommand command = new ShowCarWasFoundDialogCommand(dialogTitle, dialogText);
		viewCommands.beforeApply(command);
		if (hasNotView())
			return;

		for (BaseEnterPhoneView view : views)
		{
			view.showCarWasFoundDialog(dialogTitle, dialogText);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showCarWasFoundDialogWithCallAccepted(String dialogTitle, String dialogText)
	{
		ShowCarWasFoundDialogWithCallAcceptedCommand command = new ShowCarWasFoundDialogWithCallAcceptedCommand(dialogTitle, dialogText);
		viewCommands.beforeApply(command);
		if (hasNotView())
			return;

		for (BaseEnterPhoneView view : views)
		{
			view.showCarWasFoundDialogWithCallAccepted(dialogTitle, dialogText);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showSomethingWrongWithCallDialog(String dialogTitle, String dialogText)
	{
		ShowSomethingWrongWithCallDialogCommand command = new ShowSomethingWrongWithCallDialogCommand(dialogTitle, dialogText);
		viewCommands.beforeApply(command);
		if (hasNotView())
			return;

		for (BaseEnterPhoneView view : views)
		{
			view.showSomethingWrongWithCallDialog(dialogTitle, dialogText);
		}
		viewCommands.afterApply(command);
	}

	@Override
	public void showCarWasFoundWithNoCoordinates(String dialogTitle, String dialogText)
	{
		ShowCarWasFoundWithNoCoordinatesCommand command = new ShowCarWasFoundWithNoCoordinatesCommand(dialogTitle, dialogText);
		viewCommands.beforeApply(command);
		if (hasNotView())
			return;

		// An exception thrown by one view stops delivery to the views after it and skips
		// afterApply, leaving the command queued.
		for (BaseEnterPhoneView view : views)
		{
			view.showCarWasFoundWithNoCoordinates(dialogTitle, dialogText);
		}
		viewCommands.afterApply(command);
	}

    /**
     * Each showDialogMessage overload builds its own command class, so a queued call is replayed
     * through the same overload it came in on.
     */
    @Override
    public void showDialogMessage(String message)
    {
        ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showDialogMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * int overload; the id is stored unchanged and is only resolved by the view when the call is
     * delivered or replayed.
     */
    @Override
    public void showDialogMessage(int stringId)
    {
        ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showDialogMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Listener overload with a String message; the listener travels inside
     * ShowDialogMessage2Command if no view is attached yet.
     */
    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showDialogMessage(message, onClickListener);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Listener overload with a resource id, queued as ShowDialogMessage3Command.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
    {
        ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showDialogMessage(stringId, onClickListener);
        }
        viewCommands.afterApply(command);
    }

    /**
     * String toast; the int overload below uses ShowToastMessage1Command under the same tag.
     */
    @Override
    public void showToastMessage(String message)
    {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showToastMessage(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showToastMessage(int stringId)
    {
        ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showToastMessage(stringId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The String and int progress dialog overloads follow the same pattern through separate
     * command classes.
     */
    @Override
    public void showProgressDialog(String message)
    {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showProgressDialog(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog(int stringId)
    {
        ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showProgressDialog(stringId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showProgress and hideProgress are separate commands. If both are called while detached, both
     * stay queued and are replayed in call order when a view attaches.
     */
    @Override
    public void showProgress()
    {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress()
    {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.hideProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Pairs with either showProgressDialog overload and carries no data.
     */
    @Override
    public void hideProgressDialog()
    {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.hideProgressDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Queued like the rest if no view is attached, so the unauthenticated call is not lost while
     * the view is detached.
     */
    @Override
    public void unAuthenticated()
    {
        UnAuthenticatedCommand command = new UnAuthenticatedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.unAuthenticated();
        }
        viewCommands.afterApply(command);
    }

    /**
     * showKeyboard and hideKeyboard queue independently; calling both while detached replays them
     * in call order.
     */
    @Override
    public void showKeyboard()
    {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.showKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard()
    {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;

        for (BaseEnterPhoneView view : views)
        {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }
}

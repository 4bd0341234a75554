/*
 * Queues and forwards the two progress-dialog calls of SplashActivityView. Each call becomes a
 * OneExecutionStateStrategy command that is registered with viewCommands, sent to every attached
 * view, and then marked as applied so it is not replayed.
 */
package ru.garsalix.android.ui.mvp.splash;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SplashActivityView$$State extends MvpViewState<SplashActivityView> implements SplashActivityView
{
	@Override
	public void showProgressDialog(int stringId) {
		ShowProgressDialogCommand command = new ShowProgressDialogCommand(stringId);
		viewCommands.beforeApply(command);

		// If no view is attached the command stays queued and runs once on the next view to
		// attach.
		if (hasNotView()) {
			return;
		}

		
		for (SplashActivityView view : views) {
			view.showProgressDialog(stringId);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideProgressDialog() {
		HideProgressDialogCommand command = new HideProgressDialogCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (SplashActivityView view : views) {
			view.hideProgressDialog();
		}

		viewCommands.afterApply(command);
	}

	public class HideProgressDialogCommand extends ViewCommand<SplashActivityView> {
		HideProgressDialogCommand() {
			super("hideProgressDialog", OneExecutionStateStrategy.class);
		}
		@Override
		public void apply(SplashActivityView mvpView) {
			
			mvpView.hideProgressDialog();
		}
	}

	public class ShowProgressDialogCommand extends ViewCommand<SplashActivityView> {
		public final int stringId;
		ShowProgressDialogCommand(int stringId) {
			super("showProgressDialog", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}
		@Override
		public void apply(SplashActivityView mvpView) {
			
			mvpView.showProgressDialog(stringId);
		}
	}
}

/*
 * Records every call a presenter makes on MyTrackedContactsView and passes it on to whichever
 * views are attached. Each interface method wraps its arguments in a matching ViewCommand and
 * hands it to viewCommands.beforeApply so the strategy can queue it. If at least one view is
 * attached, it then calls the same method on each view and reports the command back through
 * afterApply. Every command uses OneExecutionStateStrategy, so a call made while no view is
 * attached stays queued and is replayed once on the next attached view. A call delivered at once
 * is dropped from the queue. The nested command classes keep the arguments that replay needs and
 * re-issue the call in apply.
 */
package ru.garsalix.android.ui.mvp.contacts;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.response.AssociatedContact;

/**
 * Serves both as the view the presenter calls and as the owner of the pending-command queue; the
 * views set and viewCommands come from MvpViewState.
 */
public class MyTrackedContactsView$$State extends MvpViewState<MyTrackedContactsView> implements MyTrackedContactsView {
	@Override
	public void showAssociatedContacts(List<AssociatedContact> associatedContacts) {
		// The list reference is stored in the command as is, so if the caller changes that list
		// before a deferred replay, the view sees the changed contents.
		ShowAssociatedContactsCommand showAssociatedContactsCommand = new ShowAssociatedContactsCommand(associatedContacts);
		// beforeApply has to run before the view check, because it is what queues the command;
		// skipping it would lose any call made while no view is attached.
		viewCommands.beforeApply(showAssociatedContactsCommand);

		// With no view attached the method returns without afterApply, which leaves the command
		// queued so it is replayed when a view attaches.
		if (hasNotView()) {
			return;
		}

		// Each attached view gets the call; with two views attached the list is shown twice, once
		// on each.
		for (MyTrackedContactsView view : views) {
			view.showAssociatedContacts(associatedContacts);
		}

		// afterApply tells the strategy the command was delivered, and for a one-execution command
		// that removes it from the queue, so a later attach does not show the list again.
		viewCommands.afterApply(showAssociatedContactsCommand);
	}



	@Override
	public void hideSwipeRefresh() {
		// Follows the same queue, deliver, confirm order as showAssociatedContacts, with no
		// arguments to capture.
		HideSwipeRefreshCommand hideSwipeRefreshCommand = new HideSwipeRefreshCommand();
		viewCommands.beforeApply(hideSwipeRefreshCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.hideSwipeRefresh();
		}

		viewCommands.afterApply(hideSwipeRefreshCommand);
	}



	@Override
	public void showErrorLayout(String errorMessage) {
		// The String overload builds ShowErrorLayoutCommand and the int overload below builds
		// ShowErrorLayout1Command, so a replay calls the same overload the presenter used.
		ShowErrorLayoutCommand showErrorLayoutCommand = new ShowErrorLayoutCommand(errorMessage);
		viewCommands.beforeApply(showErrorLayoutCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showErrorLayout(errorMessage);
		}

		viewCommands.afterApply(showErrorLayoutCommand);
	}

	@Override
	public void showErrorLayout(int errorId) {
		// The resource id is kept as an int and passed back unchanged; turning it into text is
		// left to the view.
		ShowErrorLayout1Command showErrorLayoutCommand = new ShowErrorLayout1Command(errorId);
		viewCommands.beforeApply(showErrorLayoutCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showErrorLayout(errorId);
		}

		viewCommands.afterApply(showErrorLayoutCommand);
	}



	@Override
	public void hideInfoLayouts() {
		// Queued and delivered like the other commands, so a hide issued while detached still
		// reaches the next attached view once.
		HideInfoLayoutsCommand hideInfoLayoutsCommand = new HideInfoLayoutsCommand();
		viewCommands.beforeApply(hideInfoLayoutsCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.hideInfoLayouts();
		}

		viewCommands.afterApply(hideInfoLayoutsCommand);
	}



	@Override
	public void showDialogMessage(String message) {
		// The four showDialogMessage overloads map to four command classes: no suffix for String,
		// 1 for int, 2 for String plus listener and 3 for int plus listener.
		ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
		viewCommands.beforeApply(showDialogMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showDialogMessage(message);
		}

		viewCommands.afterApply(showDialogMessageCommand);
	}

	@Override
	public void showDialogMessage(int stringId) {
		ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringId);
		viewCommands.beforeApply(showDialogMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showDialogMessage(stringId);
		}

		viewCommands.afterApply(showDialogMessageCommand);
	}

	@Override
	public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
		// The command holds the click listener until it is delivered, so while no view is attached
		// the listener stays reachable through the queued command.
		ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(message, onClickListener);
		viewCommands.beforeApply(showDialogMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showDialogMessage(message, onClickListener);
		}

		viewCommands.afterApply(showDialogMessageCommand);
	}

	@Override
	public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
		ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringId, onClickListener);
		viewCommands.beforeApply(showDialogMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showDialogMessage(stringId, onClickListener);
		}

		viewCommands.afterApply(showDialogMessageCommand);
	}



	@Override
	public void showToastMessage(String message) {
		// The String and int toast overloads each get their own command class, so the view is
		// asked again with the same argument type.
		ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
		viewCommands.beforeApply(showToastMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showToastMessage(message);
		}

		viewCommands.afterApply(showToastMessageCommand);
	}

	@Override
	public void showToastMessage(int stringId) {
		ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(stringId);
		viewCommands.beforeApply(showToastMessageCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showToastMessage(stringId);
		}

		viewCommands.afterApply(showToastMessageCommand);
	}



	@Override
	public void showProgressDialog(String message) {
		// The progress dialog message is captured as text here, while the overload below captures
		// a resource id.
		ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
		viewCommands.beforeApply(showProgressDialogCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showProgressDialog(message);
		}

		viewCommands.afterApply(showProgressDialogCommand);
	}


	@Override
	public void showProgressDialog(int stringId) {
		ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringId);
		viewCommands.beforeApply(showProgressDialogCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showProgressDialog(stringId);
		}

		viewCommands.afterApply(showProgressDialogCommand);
	}



	@Override
	public void showProgress() {
		// showProgress and hideProgress are queued separately. If both are called while detached,
		// both replay in call order on attach, so the view ends up with progress hidden.
		ShowProgressCommand showProgressCommand = new ShowProgressCommand();
		viewCommands.beforeApply(showProgressCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showProgress();
		}

		viewCommands.afterApply(showProgressCommand);
	}



	@Override
	public void hideProgress() {
		HideProgressCommand hideProgressCommand = new HideProgressCommand();
		viewCommands.beforeApply(hideProgressCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.hideProgress();
		}

		viewCommands.afterApply(hideProgressCommand);
	}



	@Override
	public void hideProgressDialog() {
		// Paired with showProgressDialog in the same way: the order of calls made while detached
		// is kept on replay.
		HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
		viewCommands.beforeApply(hideProgressDialogCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.hideProgressDialog();
		}

		viewCommands.afterApply(hideProgressDialogCommand);
	}



	@Override
	public void unAuthenticated() {
		// Queued like the rest, so an unAuthenticated call made while no view is attached still
		// reaches the next attached view exactly once.
		UnAuthenticatedCommand UnAuthenticatedCommand = new UnAuthenticatedCommand();
		viewCommands.beforeApply(UnAuthenticatedCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.unAuthenticated();
		}

		viewCommands.afterApply(UnAuthenticatedCommand);
	}



	@Override
	public void showKeyboard() {
		// The keyboard commands carry no data; queuing them only defers the call until a view is
		// attached.
		ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
		viewCommands.beforeApply(showKeyboardCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.showKeyboard();
		}

		viewCommands.afterApply(showKeyboardCommand);
	}



	@Override
	public void hideKeyboard() {
		HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
		viewCommands.beforeApply(hideKeyboardCommand);

		if (hasNotView()) {
			return;
		}

		for (MyTrackedContactsView view : views) {
			view.hideKeyboard();
		}

		viewCommands.afterApply(hideKeyboardCommand);
	}

	/**
	 * Holds the list for a deferred call. The first super argument is the command's tag and the
	 * second is the strategy class that decides how the command is queued and removed.
	 */
	public class ShowAssociatedContactsCommand extends ViewCommand<MyTrackedContactsView> {
		public final List<AssociatedContact> associatedContacts;

		ShowAssociatedContactsCommand(List<AssociatedContact> associatedContacts) {
			super("showAssociatedContacts", OneExecutionStateStrategy.class);
			this.associatedContacts = associatedContacts;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			// Called when the queued command is replayed on a newly attached view; it re-issues
			// the original call with the stored list.
			mvpView.showAssociatedContacts(associatedContacts);
		}
	}

	public class HideSwipeRefreshCommand extends ViewCommand<MyTrackedContactsView> {
		HideSwipeRefreshCommand() {
			super("hideSwipeRefresh", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.hideSwipeRefresh();
		}
	}

	public class ShowErrorLayoutCommand extends ViewCommand<MyTrackedContactsView> {
		public final String message;

		ShowErrorLayoutCommand(String message) {
			super("showErrorLayout", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showErrorLayout(message);
		}
	}

	/**
	 * Uses the same showErrorLayout tag as the String variant; the numeric suffix in the class
	 * name only keeps the overloads apart.
	 */
	public class ShowErrorLayout1Command extends ViewCommand<MyTrackedContactsView> {
		public final int messageId;

		ShowErrorLayout1Command(int messageId) {
			super("showErrorLayout", OneExecutionStateStrategy.class);
			this.messageId = messageId;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showErrorLayout(messageId);
		}
	}

	public class HideInfoLayoutsCommand extends ViewCommand<MyTrackedContactsView> {
		HideInfoLayoutsCommand() {
			super("hideInfoLayouts", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.hideInfoLayouts();
		}
	}

	public class ShowDialogMessageCommand extends ViewCommand<MyTrackedContactsView> {
		public final String message;

		ShowDialogMessageCommand(String message) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showDialogMessage(message);
		}
	}

	public class ShowDialogMessage1Command extends ViewCommand<MyTrackedContactsView> {
		public final int stringId;

		ShowDialogMessage1Command(int stringId) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showDialogMessage(stringId);
		}
	}

	/**
	 * Stores both the message and the listener so a replayed dialog still calls back into the
	 * listener the presenter supplied.
	 */
	public class ShowDialogMessage2Command extends ViewCommand<MyTrackedContactsView> {
		public final String message;
		public final DialogInterface.OnClickListener onClickListener;

		ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.message = message;
			this.onClickListener = onClickListener;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showDialogMessage(message, onClickListener);
		}
	}

	/**
	 * Same as ShowDialogMessage2Command but keeps a string resource id in place of the message
	 * text.
	 */
	public class ShowDialogMessage3Command extends ViewCommand<MyTrackedContactsView> {
		public final int stringId;
		public final DialogInterface.OnClickListener onClickListener;

		ShowDialogMessage3Command(int stringId,
		                          DialogInterface.OnClickListener onClickListener) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
			this.onClickListener = onClickListener;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showDialogMessage(stringId, onClickListener);
		}
	}

	public class ShowToastMessageCommand extends ViewCommand<MyTrackedContactsView> {
		public final String message;

		ShowToastMessageCommand(String message) {
			super("showToastMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showToastMessage(message);
		}
	}

	public class ShowToastMessage1Command extends ViewCommand<MyTrackedContactsView> {
		public final int stringId;

		ShowToastMessage1Command(int stringId) {
			super("showToastMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showToastMessage(stringId);
		}
	}

	public class ShowProgressDialogCommand extends ViewCommand<MyTrackedContactsView> {
		public final String message;

		ShowProgressDialogCommand(String message) {
			super("showProgressDialog", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showProgressDialog(message);
		}
	}

	public class ShowProgressDialog1Command extends ViewCommand<MyTrackedContactsView> {
		public final int stringId;

		ShowProgressDialog1Command(int stringId) {
			super("showProgressDialog", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showProgressDialog(stringId);
		}
	}

	public class ShowProgressCommand extends ViewCommand<MyTrackedContactsView> {
		ShowProgressCommand() {
			super("showProgress", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showProgress();
		}
	}

	public class HideProgressCommand extends ViewCommand<MyTrackedContactsView> {
		HideProgressCommand() {
			super("hideProgress", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.hideProgress();
		}
	}

	public class HideProgressDialogCommand extends ViewCommand<MyTrackedContactsView> {
		HideProgressDialogCommand() {
			super("hideProgressDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.hideProgressDialog();
		}
	}

	/**
	 * Has no fields; replaying it only repeats the unAuthenticated call on the view it is applied
	 * to.
	 */
	public class UnAuthenticatedCommand extends ViewCommand<MyTrackedContactsView> {
		UnAuthenticatedCommand() {
			super("unAuthenticated", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.unAuthenticated();
		}
	}

	public class ShowKeyboardCommand extends ViewCommand<MyTrackedContactsView> {
		ShowKeyboardCommand() {
			super("showKeyboard", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.showKeyboard();
		}
	}

	/**
	 * Last of the command classes; like the other argument-free commands it exists only so the
	 * call can be queued and replayed.
	 */
	public class HideKeyboardCommand extends ViewCommand<MyTrackedContactsView> {
		HideKeyboardCommand() {
			super("hideKeyboard", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(MyTrackedContactsView mvpView) {
			mvpView.hideKeyboard();
		}
	}
}

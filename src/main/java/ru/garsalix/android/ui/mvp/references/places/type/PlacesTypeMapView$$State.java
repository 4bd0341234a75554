/*
 * Sits between a presenter and any attached PlacesTypeMapView instances, turning each view call
 * into a ViewCommand object. Each method first hands its command to the shared viewCommands queue.
 * If views are attached, it then calls the same method on every one and reports the command as
 * applied. Every command uses Moxy's OneExecutionStateStrategy, so a call made while no view is
 * attached stays queued, is replayed once to the next view that attaches, and is then dropped. The
 * nested command classes keep the call's arguments so that the replay repeats the call exactly.
 */
package ru.garsalix.android.ui.mvp.references.places.type;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.Event;

/**
 * The presenter calls this object as if it were the view; views and viewCommands are inherited
 * from MvpViewState and shared by every method below.
 */
public class PlacesTypeMapView$$State extends MvpViewState<PlacesTypeMapView> implements PlacesTypeMapView
{
	@Override
	public void recentEventsLoaded(List<Event> recentEventList) {
		RecentEventsLoadedCommand command = new RecentEventsLoadedCommand(recentEventList);
		// Registering the command before the attachment check lets a call made with no view
		// attached be replayed later; under the one-execution strategy this step adds the command
		// to the queue.
		viewCommands.beforeApply(command);

		// With no view attached the method returns before afterApply, so the command stays queued
		// for the next view that attaches.
		if (hasNotView()) {
			return;
		}

		
		// Attached views get the call directly rather than through command.apply, and each
		// receives the same list reference.
		for (PlacesTypeMapView view : views) {
			view.recentEventsLoaded(recentEventList);
		}

		// This runs only after every attached view has been called; under the one-execution
		// strategy it removes the command, so a later attach does not show the same result twice.
		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(String message) {
		ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showDialogMessage(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(int stringId) {
		// The numbered command classes exist because the showDialogMessage overloads share a name;
		// all four still pass the same tag string to ViewCommand.
		ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showDialogMessage(stringId);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
		// While queued, the command holds a reference to the listener until it is replayed or
		// removed.
		ShowDialogMessage2Command command = new ShowDialogMessage2Command(message,onClickListener);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showDialogMessage(message,onClickListener);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
		ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId,onClickListener);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showDialogMessage(stringId,onClickListener);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToastMessage(String message) {
		// Toasts follow the same queue-then-forward order, so a toast requested with no view
		// attached appears once when a view attaches.
		ShowToastMessageCommand command = new ShowToastMessageCommand(message);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showToastMessage(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToastMessage(int stringId) {
		ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showToastMessage(stringId);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showProgressDialog(String message) {
		ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showProgressDialog(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showProgressDialog(int stringId) {
		ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showProgressDialog(stringId);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showProgress() {
		// Commands without arguments still go through the queue, so a progress request made while
		// detached is shown on the next attach.
		ShowProgressCommand command = new ShowProgressCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showProgress();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideProgress() {
		// Show and hide progress are separate commands with different tags, and each is queued and
		// replayed independently of the other.
		HideProgressCommand command = new HideProgressCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.hideProgress();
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

		
		for (PlacesTypeMapView view : views) {
			view.hideProgressDialog();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void unAuthenticated() {
		// This follows the same order as the other methods, so an unauthenticated notice raised
		// while no view is attached is delivered once to the next view that attaches.
		UnAuthenticatedCommand command = new UnAuthenticatedCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.unAuthenticated();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showKeyboard() {
		ShowKeyboardCommand command = new ShowKeyboardCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.showKeyboard();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideKeyboard() {
		HideKeyboardCommand command = new HideKeyboardCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		
		for (PlacesTypeMapView view : views) {
			view.hideKeyboard();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Each command class keeps the call's arguments in final fields, and its apply method repeats
	 * the call on a single view, which is how a queued call is replayed; the first super argument
	 * is the tag naming the view method.
	 */
	public class HideKeyboardCommand extends ViewCommand<PlacesTypeMapView> {
		HideKeyboardCommand() {
			super("hideKeyboard", OneExecutionStateStrategy.class);
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.hideKeyboard();
		}
	}

	public class ShowKeyboardCommand extends ViewCommand<PlacesTypeMapView> {
		ShowKeyboardCommand() {
			super("showKeyboard", OneExecutionStateStrategy.class);
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showKeyboard();
		}
	}

	public class UnAuthenticatedCommand extends ViewCommand<PlacesTypeMapView> {
		UnAuthenticatedCommand() {
			super("unAuthenticated", OneExecutionStateStrategy.class);
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.unAuthenticated();
		}
	}

	public class HideProgressDialogCommand extends ViewCommand<PlacesTypeMapView> {
		HideProgressDialogCommand() {
			super("hideProgressDialog", OneExecutionStateStrategy.class);
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.hideProgressDialog();
		}
	}

	public class HideProgressCommand extends ViewCommand<PlacesTypeMapView> {
		HideProgressCommand() {
			super("hideProgress", OneExecutionStateStrategy.class);
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.hideProgress();
		}
	}

	public class ShowProgressCommand extends ViewCommand<PlacesTypeMapView> {
		ShowProgressCommand() {
			super("showProgress", OneExecutionStateStrategy.class);
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showProgress();
		}
	}

	public class ShowProgressDialog1Command extends ViewCommand<PlacesTypeMapView> {
		public final int stringId;
		/**
		 * Holds the int resource id exactly as passed; it is passed on unchanged when the command
		 * is replayed.
		 */
		ShowProgressDialog1Command(int stringId) {
			super("showProgressDialog", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showProgressDialog(stringId);
		}
	}

	public class ShowProgressDialogCommand extends ViewCommand<PlacesTypeMapView> {
		public final String message;
		ShowProgressDialogCommand(String message) {
			super("showProgressDialog", OneExecutionStateStrategy.class);
			this.message = message;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showProgressDialog(message);
		}
	}

	public class ShowToastMessage1Command extends ViewCommand<PlacesTypeMapView> {
		public final int stringId;
		ShowToastMessage1Command(int stringId) {
			super("showToastMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showToastMessage(stringId);
		}
	}

	public class ShowToastMessageCommand extends ViewCommand<PlacesTypeMapView> {
		public final String message;
		ShowToastMessageCommand(String message) {
			super("showToastMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showToastMessage(message);
		}
	}

	/**
	 * Pairs an int resource id with a click listener, so a replayed dialog keeps the same button
	 * handling.
	 */
	public class ShowDialogMessage3Command extends ViewCommand<PlacesTypeMapView> {
		public final int stringId;
		public final DialogInterface.OnClickListener onClickListener;
		ShowDialogMessage3Command(int stringId,DialogInterface.OnClickListener onClickListener) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
			this.onClickListener = onClickListener;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showDialogMessage(stringId,onClickListener);
		}
	}

	public class ShowDialogMessage2Command extends ViewCommand<PlacesTypeMapView> {
		public final String message;
		public final DialogInterface.OnClickListener onClickListener;
		ShowDialogMessage2Command(String message,DialogInterface.OnClickListener onClickListener) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.message = message;
			this.onClickListener = onClickListener;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showDialogMessage(message,onClickListener);
		}
	}

	public class ShowDialogMessage1Command extends ViewCommand<PlacesTypeMapView> {
		public final int stringId;
		ShowDialogMessage1Command(int stringId) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showDialogMessage(stringId);
		}
	}

	public class ShowDialogMessageCommand extends ViewCommand<PlacesTypeMapView> {
		public final String message;
		ShowDialogMessageCommand(String message) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.showDialogMessage(message);
		}
	}

	public class RecentEventsLoadedCommand extends ViewCommand<PlacesTypeMapView> {
		/**
		 * The reference is stored as passed, not copied, so changes the caller makes to the list
		 * before replay are seen by the view.
		 */
		public final List<Event> recentEventList;
		RecentEventsLoadedCommand(List<Event> recentEventList) {
			super("recentEventsLoaded", OneExecutionStateStrategy.class);
			this.recentEventList = recentEventList;
		}
		@Override
		public void apply(PlacesTypeMapView mvpView) {
			
			mvpView.recentEventsLoaded(recentEventList);
		}
	}
}

/*
 * Turns each call on the vehicle-not-found view into a queued Moxy command and passes it on to the
 * attached views. Besides the BaseView calls, it handles onSuccessVehicleAdded, the one method
 * this view declares itself. Each method follows the same sequence: build the command, queue it
 * with beforeApply, return early if no view is attached, call every view, then afterApply. With
 * the one-execution strategy, afterApply removes the delivered instance, so a call made while no
 * view is attached runs once when a view attaches. Inner command classes hold the call's arguments
 * and repeat the call in apply.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VehicleByNumberNotFoundView$$State
		extends MvpViewState<VehicleByNumberNotFoundView>
		implements VehicleByNumberNotFoundView {

	@Override
	public void onSuccessVehicleAdded() {
		// Created on every call, so two successes reported while no view is attached queue two
		// entries and both are replayed.
		OnSuccessVehicleAddedCommand command = new OnSuccessVehicleAddedCommand();
		// Queued before the view check so the success result is not lost when no view is attached.
		viewCommands.beforeApply(command);

		// With no view attached, the method stops here and never reaches afterApply, which leaves
		// the command pending.
		if (hasNotView()) {
			return;
		}

		// Each attached view is told about the added vehicle. An exception from one view stops the
		// loop and leaves the command queued.
		for (VehicleByNumberNotFoundView view : views) {
			view.onSuccessVehicleAdded();
		}

		// Removes only this command instance, so other pending commands stay queued.
		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(String message) {
		ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showDialogMessage(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(int stringId) {
		// The int overload uses its own command class, so a replay calls the int method rather
		// than the String one.
		ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showDialogMessage(stringId);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(String message, final DialogInterface.OnClickListener onClickListener) {
		// The listener is kept inside the queued command until the command is delivered.
		ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showDialogMessage(message, onClickListener);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showDialogMessage(int stringResId, final DialogInterface.OnClickListener onClickListener) {
		// The stringResId argument is stored in the command field named stringId.
		ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringResId, onClickListener);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showDialogMessage(stringResId, onClickListener);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToastMessage(String message) {
		// A toast requested while no view is attached is kept and shown once a view attaches.
		ShowToastMessageCommand command = new ShowToastMessageCommand(message);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showToastMessage(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToastMessage(int stringResId) {
		ShowToastMessage1Command command = new ShowToastMessage1Command(stringResId);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showToastMessage(stringResId);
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

		for (VehicleByNumberNotFoundView view : views) {
			view.showProgressDialog(message);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showProgressDialog(int stringResId) {
		// Requests for a progress dialog queue in call order alongside hide requests and replay in
		// that same order.
		ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringResId);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showProgressDialog(stringResId);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showProgress() {
		// showProgress and hideProgress each queue separate entries, so a show followed by a hide
		// while no view is attached replays as show, then hide.
		ShowProgressCommand command = new ShowProgressCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.showProgress();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideProgress() {
		HideProgressCommand command = new HideProgressCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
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

		for (VehicleByNumberNotFoundView view : views) {
			view.hideProgressDialog();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void unAuthenticated() {
		// Queued like the other calls, so a view that attaches later still receives the
		// unauthenticated call once.
		UnAuthenticatedCommand command = new UnAuthenticatedCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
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

		for (VehicleByNumberNotFoundView view : views) {
			view.showKeyboard();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideKeyboard() {
		// A hide requested after a show while no view is attached is replayed after that show.
		HideKeyboardCommand command = new HideKeyboardCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (VehicleByNumberNotFoundView view : views) {
			view.hideKeyboard();
		}

		viewCommands.afterApply(command);
	}

	/**
	 * Each command class gives ViewCommand a tag and the strategy class, and its apply method
	 * repeats the matching view call.
	 */
	public class HideKeyboardCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		HideKeyboardCommand() {
			// Several overloads share one tag string. Removal after delivery works on the command
			// instance, so overloads sharing a tag do not affect each other.
			super("hideKeyboard", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.hideKeyboard();
		}
	}

	public class ShowKeyboardCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		ShowKeyboardCommand() {
			super("showKeyboard", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showKeyboard();
		}
	}

	public class UnAuthenticatedCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		UnAuthenticatedCommand() {
			super("unAuthenticated", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.unAuthenticated();
		}
	}

	public class HideProgressDialogCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		HideProgressDialogCommand() {
			super("hideProgressDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.hideProgressDialog();
		}
	}

	public class HideProgressCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		HideProgressCommand() {
			super("hideProgress", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.hideProgress();
		}
	}

	public class ShowProgressCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		ShowProgressCommand() {
			super("showProgress", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showProgress();
		}
	}

	/**
	 * The numbered name marks the int form of showProgressDialog.
	 */
	public class ShowProgressDialog1Command extends ViewCommand<VehicleByNumberNotFoundView> {
		/**
		 * Captured at call time so a replay reproduces the original argument.
		 */
		public final int stringId;

		ShowProgressDialog1Command(int stringId) {
			super("showProgressDialog", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showProgressDialog(stringId);
		}
	}

	public class ShowProgressDialogCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		public final String message;

		ShowProgressDialogCommand(String message) {
			super("showProgressDialog", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showProgressDialog(message);
		}
	}

	public class ShowToastMessage1Command extends ViewCommand<VehicleByNumberNotFoundView> {
		public final int stringId;

		ShowToastMessage1Command(int stringId) {
			super("showToastMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showToastMessage(stringId);
		}
	}

	public class ShowToastMessageCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		public final String message;

		ShowToastMessageCommand(String message) {
			super("showToastMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showToastMessage(message);
		}
	}

	/**
	 * Carries an int id plus a listener, matching showDialogMessage(int, OnClickListener).
	 */
	public class ShowDialogMessage3Command extends ViewCommand<VehicleByNumberNotFoundView> {
		public final int stringId;
		/**
		 * The same listener object is handed to the view when the command replays.
		 */
		public final DialogInterface.OnClickListener onClickListener;

		ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
			this.onClickListener = onClickListener;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showDialogMessage(stringId, onClickListener);
		}
	}

	/**
	 * Carries a String message plus a listener, matching the String overload with a click
	 * callback.
	 */
	public class ShowDialogMessage2Command extends ViewCommand<VehicleByNumberNotFoundView> {
		public final String message;
		public final DialogInterface.OnClickListener onClickListener;

		ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.message = message;
			this.onClickListener = onClickListener;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showDialogMessage(message, onClickListener);
		}
	}

	/**
	 * The int-only dialog command, queued and removed independently of the other dialog variants.
	 */
	public class ShowDialogMessage1Command extends ViewCommand<VehicleByNumberNotFoundView> {
		public final int stringId;

		ShowDialogMessage1Command(int stringId) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.stringId = stringId;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showDialogMessage(stringId);
		}
	}

	public class ShowDialogMessageCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		public final String message;

		ShowDialogMessageCommand(String message) {
			super("showDialogMessage", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			mvpView.showDialogMessage(message);
		}
	}

	/**
	 * The only command specific to this view. It carries no data and replays the success
	 * notification once.
	 */
	public class OnSuccessVehicleAddedCommand extends ViewCommand<VehicleByNumberNotFoundView> {
		OnSuccessVehicleAddedCommand() {
			// The tag matches the view method name, like the tags of the inherited commands.
			super("onSuccessVehicleAdded", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(VehicleByNumberNotFoundView mvpView) {
			// Sent to whichever view the state is restoring when the queued command is replayed.
			mvpView.onSuccessVehicleAdded();
		}
	}
}

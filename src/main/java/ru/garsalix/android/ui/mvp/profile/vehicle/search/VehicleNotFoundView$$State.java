/*
 * Routes calls from the presenter to the vehicle-not-found screen through Moxy's view state, so a
 * call works whether or not a view is attached. Each public method builds a command that holds its
 * arguments and passes it to viewCommands.beforeApply. If no view is attached, it stops there.
 * Otherwise it calls the same method on every attached view and then passes the command to
 * afterApply. Every command uses OneExecutionStateStrategy, so a call made while detached waits in
 * the queue, reaches the next view that attaches once, and is then dropped.
 */
package ru.garsalix.android.ui.mvp.profile.vehicle.search;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements every VehicleNotFoundView method, including those inherited from BaseView, so a
 * presenter can hold this object in place of a real view.
 */
public class VehicleNotFoundView$$State extends MvpViewState<VehicleNotFoundView> implements VehicleNotFoundView {

  @Override
  public void finishWork() {
    FinishWorkCommand command = new FinishWorkCommand();
    // The command must be queued before the view check. With no view attached, the early return
    // skips afterApply and leaves the command queued for replay when a view attaches.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    // Attached views get the call directly here. The command's apply method is the path used when
    // queued commands are replayed to a view that attaches later.
    for (VehicleNotFoundView view : views) {
      view.finishWork();
    }

    // Under the one-execution strategy this takes the command back out of the queue, so a view
    // that attaches later does not run it a second time.
    viewCommands.afterApply(command);
  }

  public class FinishWorkCommand extends ViewCommand<VehicleNotFoundView> {

    FinishWorkCommand() {
      // The tag is the method name. The strategy class decides how beforeApply and afterApply
      // treat this command in the queue.
      super("finishWork", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.finishWork();
    }
  }

  @Override
  public void showDialogMessage(String message) {
    // The message reference is captured at call time and reused if the command is replayed to a
    // view that attaches later.
    ShowDialogMessageCommand command = new ShowDialogMessageCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showDialogMessage(message);
    }

    viewCommands.afterApply(command);
  }

  public class ShowDialogMessageCommand extends ViewCommand<VehicleNotFoundView> {

    /**
     * Kept final so a replay shows the same text the presenter passed, even if no view was
     * attached at the time.
     */
    public final String message;

    ShowDialogMessageCommand(String message) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  @Override
  public void showDialogMessage(int stringId) {
    // Each overload needs its own nested command class with a distinct name, hence the numeric
    // suffix, while the tag stays showDialogMessage.
    ShowDialogMessage1Command command = new ShowDialogMessage1Command(stringId);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showDialogMessage(stringId);
    }

    viewCommands.afterApply(command);
  }

  public class ShowDialogMessage1Command extends ViewCommand<VehicleNotFoundView> {

    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      // All four showDialogMessage commands share this tag, so only their class tells the
      // overloads apart in the queue.
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
    // The listener is held by the command. While no view is attached, it stays referenced from the
    // queue until the command is replayed.
    ShowDialogMessage2Command command = new ShowDialogMessage2Command(message, onClickListener);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showDialogMessage(message, onClickListener);
    }

    viewCommands.afterApply(command);
  }

  public class ShowDialogMessage2Command extends ViewCommand<VehicleNotFoundView> {

    public final String message;

    /**
     * Passed unchanged to the view on both the direct call and the replay path.
     */
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  @Override
  public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
    // The id is only passed on, not resolved here, so any int is accepted at this point.
    ShowDialogMessage3Command command = new ShowDialogMessage3Command(stringId, onClickListener);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showDialogMessage(stringId, onClickListener);
    }

    viewCommands.afterApply(command);
  }

  public class ShowDialogMessage3Command extends ViewCommand<VehicleNotFoundView> {

    public final int stringId;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  @Override
  public void showToastMessage(String message) {
    // A toast requested while detached is queued like the dialogs and shown once when a view next
    // attaches.
    ShowToastMessageCommand command = new ShowToastMessageCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showToastMessage(message);
    }

    viewCommands.afterApply(command);
  }

  public class ShowToastMessageCommand extends ViewCommand<VehicleNotFoundView> {

    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  @Override
  public void showToastMessage(int stringId) {
    ShowToastMessage1Command command = new ShowToastMessage1Command(stringId);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showToastMessage(stringId);
    }

    viewCommands.afterApply(command);
  }

  public class ShowToastMessage1Command extends ViewCommand<VehicleNotFoundView> {

    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  @Override
  public void showProgressDialog(String message) {
    // Show and hide are separate one-execution commands. If both arrive while detached, the queue
    // replays them in arrival order, for example showProgressDialog("x") then
    // hideProgressDialog().
    ShowProgressDialogCommand command = new ShowProgressDialogCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(command);
  }

  public class ShowProgressDialogCommand extends ViewCommand<VehicleNotFoundView> {

    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  @Override
  public void showProgressDialog(int stringId) {
    // Same queueing as the String overload. The tag is shared, and the class is distinct.
    ShowProgressDialog1Command command = new ShowProgressDialog1Command(stringId);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showProgressDialog(stringId);
    }

    viewCommands.afterApply(command);
  }

  public class ShowProgressDialog1Command extends ViewCommand<VehicleNotFoundView> {

    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  @Override
  public void showProgress() {
    // Each call becomes its own queued command. Two calls while detached are replayed as two
    // showProgress calls.
    ShowProgressCommand command = new ShowProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(command);
  }

  public class ShowProgressCommand extends ViewCommand<VehicleNotFoundView> {

    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showProgress();
    }
  }

  @Override
  public void hideProgress() {
    // No pairing with showProgress happens here. Show and hide are queued and replayed
    // independently in the order they were made.
    HideProgressCommand command = new HideProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(command);
  }

  public class HideProgressCommand extends ViewCommand<VehicleNotFoundView> {

    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.hideProgress();
    }
  }

  @Override
  public void hideProgressDialog() {
    // Queued even when no progress dialog was requested, since this class keeps no record of what
    // is currently shown.
    HideProgressDialogCommand command = new HideProgressDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(command);
  }

  public class HideProgressDialogCommand extends ViewCommand<VehicleNotFoundView> {

    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  @Override
  public void unAuthenticated() {
    // Queued like the others, so a view that attaches after the call still receives it once.
    UnAuthenticatedCommand command = new UnAuthenticatedCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(command);
  }

  public class UnAuthenticatedCommand extends ViewCommand<VehicleNotFoundView> {

    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  @Override
  public void showKeyboard() {
    // Keyboard show and hide are separate commands. If both are queued, replay calls showKeyboard
    // first and then hideKeyboard.
    ShowKeyboardCommand command = new ShowKeyboardCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(command);
  }

  public class ShowKeyboardCommand extends ViewCommand<VehicleNotFoundView> {

    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      mvpView.showKeyboard();
    }
  }

  @Override
  public void hideKeyboard() {
    // Follows the same order rule as showKeyboard: beforeApply first, the view loop only when
    // views exist, then afterApply.
    HideKeyboardCommand command = new HideKeyboardCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (VehicleNotFoundView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(command);
  }

  public class HideKeyboardCommand extends ViewCommand<VehicleNotFoundView> {

    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VehicleNotFoundView mvpView) {
      // This is the replay path, which the queue calls for a view that attaches while this command
      // is still queued.
      mvpView.hideKeyboard();
    }
  }

}

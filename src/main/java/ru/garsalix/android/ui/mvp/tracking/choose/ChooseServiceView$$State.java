/*
 * Routes ChooseServiceView calls so none is lost while the screen has no view. A call becomes a
 * command object, is queued in viewCommands, goes straight to each attached view and is then
 * dequeued. When no view is attached, the method returns right after queueing, and the queued
 * command's apply replays the call later. The calls are the shared ones for toasts, progress
 * indicators, dialogs, the keyboard and unAuthenticated, each with its own command class.
 * Overloads get numbered class names but keep the method name as their tag.
 */
package ru.garsalix.android.ui.mvp.tracking.choose;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command and passes it to every attached view; a call made while no
 * view is attached is kept and delivered once on the next attach (OneExecutionStateStrategy).
 */
public class ChooseServiceView$$State extends MvpViewState<ChooseServiceView> implements ChooseServiceView {
  @Override
  public void showToastMessage(String message) {
    // Each call builds its own command, so three toasts sent while detached give three toasts on
    // attach.
    ChooseServiceView$$State.ShowToastMessageCommand showToastMessageCommand = new ChooseServiceView$$State.ShowToastMessageCommand(message);
    // Must come before the view check, or a toast sent while detached would vanish.
    viewCommands.beforeApply(showToastMessageCommand);

    // Nothing is shown now; the command waits in viewCommands.
    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showToastMessage(message);
    }

    // Reached only after every attached view got the call; it drops the command so the next attach
    // does not show the toast twice.
    viewCommands.afterApply(showToastMessageCommand);
  }

  @Override
  public void showToastMessage(int stringId) {
    // Resource id overload; it is queued and forwarded exactly like the text one.
    ChooseServiceView$$State.ShowToastMessage1Command showToastMessage1Command = new ChooseServiceView$$State.ShowToastMessage1Command(stringId);
    viewCommands.beforeApply(showToastMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showToastMessage(stringId);
    }

    viewCommands.afterApply(showToastMessage1Command);
  }

  @Override
  public void showProgressDialog(String message) {
    // A progress dialog asked for while detached appears on the next attach.
    ChooseServiceView$$State.ShowProgressDialogCommand showProgressDialogCommand = new ChooseServiceView$$State.ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void showProgressDialog(int stringId) {
    // Resource id form of the progress dialog; the id is kept in
    // ShowProgressDialog1Command.stringId.
    ChooseServiceView$$State.ShowProgressDialog1Command showProgressDialog1Command = new ChooseServiceView$$State.ShowProgressDialog1Command(stringId);
    viewCommands.beforeApply(showProgressDialog1Command);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showProgressDialog(stringId);
    }

    viewCommands.afterApply(showProgressDialog1Command);
  }

  @Override
  public void showProgress() {
    // If show and hide both happen while detached, both replay in order on attach, and the
    // progress ends hidden.
    ChooseServiceView$$State.ShowProgressCommand showProgressCommand = new ChooseServiceView$$State.ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    // A hide with no earlier show is still queued and delivered.
    ChooseServiceView$$State.HideProgressCommand hideProgressCommand = new ChooseServiceView$$State.HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void hideProgressDialog() {
    // Queued even with no view, so a dialog that a queued show opens on a later attach is closed
    // by this command right after.
    ChooseServiceView$$State.HideProgressDialogCommand hideProgressDialogCommand = new ChooseServiceView$$State.HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  @Override
  public void unAuthenticated() {
    // Takes no arguments; a call made while detached still reaches the next attached view.
    ChooseServiceView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new ChooseServiceView$$State.UnAuthenticatedCommand();
    viewCommands.beforeApply(unAuthenticatedCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(unAuthenticatedCommand);
  }

  @Override
  public void showDialogMessage(String message) {
    // A null or empty message is passed on as is; this method does no checks.
    ChooseServiceView$$State.ShowDialogMessageCommand showDialogMessageCommand = new ChooseServiceView$$State.ShowDialogMessageCommand(message);
    viewCommands.beforeApply(showDialogMessageCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showDialogMessage(message);
    }

    viewCommands.afterApply(showDialogMessageCommand);
  }

  @Override
  public void showDialogMessage(int stringId) {
    // Resource id form; it is queued as ShowDialogMessage1Command under the tag showDialogMessage.
    ChooseServiceView$$State.ShowDialogMessage1Command showDialogMessage1Command = new ChooseServiceView$$State.ShowDialogMessage1Command(stringId);
    viewCommands.beforeApply(showDialogMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showDialogMessage(stringId);
    }

    viewCommands.afterApply(showDialogMessage1Command);
  }

  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
    // The listener is kept in the command until delivery, so it and anything it captures stay
    // reachable while queued.
    ChooseServiceView$$State.ShowDialogMessage2Command showDialogMessage2Command = new ChooseServiceView$$State.ShowDialogMessage2Command(message, onClickListener);
    viewCommands.beforeApply(showDialogMessage2Command);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showDialogMessage(message, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage2Command);
  }

  @Override
  public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
    // The id and the listener both travel in ShowDialogMessage3Command; a later attach receives
    // the same listener instance.
    ChooseServiceView$$State.ShowDialogMessage3Command showDialogMessage3Command = new ChooseServiceView$$State.ShowDialogMessage3Command(stringId, onClickListener);
    viewCommands.beforeApply(showDialogMessage3Command);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showDialogMessage(stringId, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage3Command);
  }

  @Override
  public void showKeyboard() {
    // A queued keyboard request runs at attach time, not at call time.
    ChooseServiceView$$State.ShowKeyboardCommand showKeyboardCommand = new ChooseServiceView$$State.ShowKeyboardCommand();
    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);
  }

  @Override
  public void hideKeyboard() {
    // Queued like showKeyboard; if both are waiting, they run in call order.
    ChooseServiceView$$State.HideKeyboardCommand hideKeyboardCommand = new ChooseServiceView$$State.HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(ChooseServiceView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * Holds the text; apply repeats showToastMessage(String) on the attaching view.
   */
  public class ShowToastMessageCommand extends ViewCommand<ChooseServiceView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      // The tag is the method name; OneExecutionStateStrategy queues the command in beforeApply
      // and removes it in afterApply, without using the tag.
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<ChooseServiceView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      // Has the same tag as the text toast; the strategy keeps both commands separately.
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  /**
   * Keeps the progress dialog text for a delayed apply.
   */
  public class ShowProgressDialogCommand extends ViewCommand<ChooseServiceView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<ChooseServiceView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  /**
   * Has no fields, so nothing beyond the call itself is replayed.
   */
  public class ShowProgressCommand extends ViewCommand<ChooseServiceView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showProgress();
    }
  }

  /**
   * Replays hideProgress on a view that attaches after the call.
   */
  public class HideProgressCommand extends ViewCommand<ChooseServiceView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<ChooseServiceView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<ChooseServiceView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  /**
   * Keeps only the message; apply repeats the one-argument dialog call.
   */
  public class ShowDialogMessageCommand extends ViewCommand<ChooseServiceView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<ChooseServiceView> {
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  public class ShowDialogMessage2Command extends ViewCommand<ChooseServiceView> {
    public final String message;

    /**
     * A final reference set in the constructor; the same listener object is given to the view on
     * replay.
     */
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  /**
   * The int-and-listener overload of showDialogMessage, carried as stringId and onClickListener.
   */
  public class ShowDialogMessage3Command extends ViewCommand<ChooseServiceView> {
    public final int stringId;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  /**
   * Takes no arguments; apply asks the attaching view to show its keyboard.
   */
  public class ShowKeyboardCommand extends ViewCommand<ChooseServiceView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.showKeyboard();
    }
  }

  /**
   * Takes no arguments; apply makes the single hideKeyboard call on the attaching view.
   */
  public class HideKeyboardCommand extends ViewCommand<ChooseServiceView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ChooseServiceView mvpView) {
      mvpView.hideKeyboard();
    }
  }
}

/*
 * Records each call a presenter makes on a registration view as a command object, then either
 * passes it to every attached view or keeps it for a view that attaches later. Each public method
 * builds the matching nested command and hands it to the inherited queue through beforeApply. If
 * no view is attached, the method stops there. Otherwise it calls the same method on each view in
 * the inherited views collection and then reports the command through afterApply. Every command
 * here uses OneExecutionStateStrategy, so under Moxy's rules a command stays queued only until it
 * has been applied once. The nested classes keep the call's arguments so the queue can replay the
 * call later through their apply method.
 */
package ru.garsalix.android.ui.mvp.auth.registration;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements RegistrationView itself, so a presenter can call this object as if it were the
 * screen; the views set and the viewCommands queue both come from MvpViewState.
 */
public class RegistrationView$$State extends MvpViewState<RegistrationView> implements RegistrationView {
  /**
   * The command is queued before the view check, so the success description is kept even when no
   * view is attached; the queue later replays it through RegistrationSuccessfulCommand.apply.
   */
  @Override
  public void registrationSuccessful(String descr) {
    RegistrationView$$State.RegistrationSuccessfulCommand registrationSuccessfulCommand = new RegistrationView$$State.RegistrationSuccessfulCommand(descr);
    viewCommands.beforeApply(registrationSuccessfulCommand);

    // With no view attached the method returns before afterApply, which leaves the command waiting
    // in the queue for the next view that attaches; reaching afterApply here would remove it
    // unseen under the one-execution strategy.
    if (hasNotView()) {
      return;
    }

    // Attached views receive the call directly rather than through the command's apply method;
    // with two views attached, both get the same description string.
    for(RegistrationView view : views) {
      view.registrationSuccessful(descr);
    }

    // afterApply runs only after every attached view was called; under OneExecutionStateStrategy
    // it removes the command, so a view that reattaches later does not show the success a second
    // time.
    viewCommands.afterApply(registrationSuccessfulCommand);
  }

  @Override
  public void showDialogMessage(String message) {
    RegistrationView$$State.ShowDialogMessageCommand showDialogMessageCommand = new RegistrationView$$State.ShowDialogMessageCommand(message);
    viewCommands.beforeApply(showDialogMessageCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showDialogMessage(message);
    }

    viewCommands.afterApply(showDialogMessageCommand);
  }

  /**
   * The int overload needs its own command class, because a queued call must keep the resource id
   * rather than a string; all four dialog overloads share the tag showDialogMessage but differ in
   * command class.
   */
  @Override
  public void showDialogMessage(int resId) {
    RegistrationView$$State.ShowDialogMessage1Command showDialogMessage1Command = new RegistrationView$$State.ShowDialogMessage1Command(resId);
    viewCommands.beforeApply(showDialogMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showDialogMessage(resId);
    }

    viewCommands.afterApply(showDialogMessage1Command);
  }

  /**
   * The click listener is kept in the command with the text, so a dialog replayed after a view
   * attaches still reports its OK click to the same listener object.
   */
  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onOkClicked) {
    RegistrationView$$State.ShowDialogMessage2Command showDialogMessage2Command = new RegistrationView$$State.ShowDialogMessage2Command(message, onOkClicked);
    viewCommands.beforeApply(showDialogMessage2Command);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showDialogMessage(message, onOkClicked);
    }

    viewCommands.afterApply(showDialogMessage2Command);
  }

  @Override
  public void showDialogMessage(int resId, DialogInterface.OnClickListener onOkClicked) {
    RegistrationView$$State.ShowDialogMessage3Command showDialogMessage3Command = new RegistrationView$$State.ShowDialogMessage3Command(resId, onOkClicked);
    viewCommands.beforeApply(showDialogMessage3Command);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showDialogMessage(resId, onOkClicked);
    }

    viewCommands.afterApply(showDialogMessage3Command);
  }

  /**
   * Toasts follow the same queue-then-deliver order, so a toast requested while no view is
   * attached appears once, on the next attach.
   */
  @Override
  public void showToastMessage(String message) {
    RegistrationView$$State.ShowToastMessageCommand showToastMessageCommand = new RegistrationView$$State.ShowToastMessageCommand(message);
    viewCommands.beforeApply(showToastMessageCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showToastMessage(message);
    }

    viewCommands.afterApply(showToastMessageCommand);
  }

  @Override
  public void showToastMessage(int resId) {
    RegistrationView$$State.ShowToastMessage1Command showToastMessage1Command = new RegistrationView$$State.ShowToastMessage1Command(resId);
    viewCommands.beforeApply(showToastMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showToastMessage(resId);
    }

    viewCommands.afterApply(showToastMessage1Command);
  }

  /**
   * The text form and the resource-id form below queue separate command classes under the same
   * showProgressDialog tag.
   */
  @Override
  public void showProgressDialog(String message) {
    RegistrationView$$State.ShowProgressDialogCommand showProgressDialogCommand = new RegistrationView$$State.ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void showProgressDialog(int resId) {
    RegistrationView$$State.ShowProgressDialog1Command showProgressDialog1Command = new RegistrationView$$State.ShowProgressDialog1Command(resId);
    viewCommands.beforeApply(showProgressDialog1Command);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showProgressDialog(resId);
    }

    viewCommands.afterApply(showProgressDialog1Command);
  }

  /**
   * Commands without arguments still go through the queue, so a showProgress issued while detached
   * is replayed when a view attaches.
   */
  @Override
  public void showProgress() {
    RegistrationView$$State.ShowProgressCommand showProgressCommand = new RegistrationView$$State.ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  /**
   * Queued on its own rather than cancelling a pending showProgress; under this strategy each of
   * the two stays queued until it has been applied once.
   */
  @Override
  public void hideProgress() {
    RegistrationView$$State.HideProgressCommand hideProgressCommand = new RegistrationView$$State.HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void hideProgressDialog() {
    RegistrationView$$State.HideProgressDialogCommand hideProgressDialogCommand = new RegistrationView$$State.HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  /**
   * Goes through the same queue as the other calls, so the unauthenticated signal reaches a view
   * that attaches after the presenter raised it.
   */
  @Override
  public void unAuthenticated() {
    RegistrationView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new RegistrationView$$State.UnAuthenticatedCommand();
    viewCommands.beforeApply(unAuthenticatedCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(unAuthenticatedCommand);
  }

  @Override
  public void showKeyboard() {
    RegistrationView$$State.ShowKeyboardCommand showKeyboardCommand = new RegistrationView$$State.ShowKeyboardCommand();
    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);
  }

  @Override
  public void hideKeyboard() {
    RegistrationView$$State.HideKeyboardCommand hideKeyboardCommand = new RegistrationView$$State.HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(RegistrationView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * Keeps the success text in a field called message; the tag passed to super matches the view
   * method name, and the strategy class tells the queue how long to keep the command.
   */
  public class RegistrationSuccessfulCommand extends ViewCommand<RegistrationView> {
    public final String message;

    RegistrationSuccessfulCommand(String message) {
      super("registrationSuccessful", OneExecutionStateStrategy.class);
      this.message=message;
;
    }

    /**
     * Called by the queue when it replays to a newly attached view; it forwards the saved text
     * unchanged.
     */
    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.registrationSuccessful(message);
    }
  }

  public class ShowDialogMessageCommand extends ViewCommand<RegistrationView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message=message;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<RegistrationView> {
    /**
     * The id is stored as passed and handed on as is when apply runs; no lookup happens in this
     * class.
     */
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId=stringId;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  /**
   * Holds both the text and the listener, so replay rebuilds the exact two-argument call.
   */
  public class ShowDialogMessage2Command extends ViewCommand<RegistrationView> {
    public final String message;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message=message;
;
      this.onClickListener=onClickListener;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  /**
   * Same as the text-and-listener command, but keeps a resource id instead of a string.
   */
  public class ShowDialogMessage3Command extends ViewCommand<RegistrationView> {
    public final int stringId;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId=stringId;
;
      this.onClickListener=onClickListener;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<RegistrationView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message=message;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<RegistrationView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId=stringId;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<RegistrationView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message=message;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<RegistrationView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId=stringId;
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  /**
   * Carries no data, so every replay makes the same call; the tag alone tells it apart from the
   * other commands.
   */
  public class ShowProgressCommand extends ViewCommand<RegistrationView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<RegistrationView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<RegistrationView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<RegistrationView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<RegistrationView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.showKeyboard();
    }
  }

  public class HideKeyboardCommand extends ViewCommand<RegistrationView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(RegistrationView mvpView) {
      mvpView.hideKeyboard();
    }
  }
}

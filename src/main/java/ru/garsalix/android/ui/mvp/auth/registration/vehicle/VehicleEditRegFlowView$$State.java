/*
 * Wraps a vehicle-edit view so that each call a presenter makes becomes a command that is either
 * delivered now or kept for later. Each public method wraps its arguments in a nested command and
 * passes it to viewCommands.beforeApply. If no view is attached it returns at that point; if views
 * are attached, it calls each one directly and ends with afterApply. Every command is registered
 * with OneExecutionStateStrategy, which under Moxy keeps a command only until it has been applied
 * once. The nested classes hold the arguments so the queue can reissue the call through apply when
 * a view attaches.
 */
package ru.garsalix.android.ui.mvp.auth.registration.vehicle;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The only methods here are the ones VehicleEditRegFlowView inherits from BaseView; the views
 * collection and the viewCommands queue are inherited from MvpViewState.
 */
public class VehicleEditRegFlowView$$State extends MvpViewState<VehicleEditRegFlowView> implements VehicleEditRegFlowView {
  /**
   * Queueing happens first so the message survives while no view is attached; the early return
   * below keeps it in the queue for the next attach.
   */
  @Override
  public void showDialogMessage(String message) {
    VehicleEditRegFlowView$$State.ShowDialogMessageCommand showDialogMessageCommand = new VehicleEditRegFlowView$$State.ShowDialogMessageCommand(message);
    viewCommands.beforeApply(showDialogMessageCommand);

    // Returning before afterApply is what makes the command wait; the one-execution strategy
    // removes a command only in afterApply.
    if (hasNotView()) {
      return;
    }

    // Each attached view is called directly, not through the command's apply; if no view is
    // attached, the method has already returned.
    for(VehicleEditRegFlowView view : views) {
      view.showDialogMessage(message);
    }

    // Reached only when at least one view was called, so the command is discarded only after it
    // has been shown.
    viewCommands.afterApply(showDialogMessageCommand);
  }

  /**
   * The resource-id form queues ShowDialogMessage1Command, which keeps the int, and shares the
   * showDialogMessage tag with the other three dialog overloads.
   */
  @Override
  public void showDialogMessage(int resId) {
    VehicleEditRegFlowView$$State.ShowDialogMessage1Command showDialogMessage1Command = new VehicleEditRegFlowView$$State.ShowDialogMessage1Command(resId);
    viewCommands.beforeApply(showDialogMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showDialogMessage(resId);
    }

    viewCommands.afterApply(showDialogMessage1Command);
  }

  /**
   * The OK listener travels inside the command, so a dialog replayed after reattach still calls
   * back into the same listener object.
   */
  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onOkClicked) {
    VehicleEditRegFlowView$$State.ShowDialogMessage2Command showDialogMessage2Command = new VehicleEditRegFlowView$$State.ShowDialogMessage2Command(message, onOkClicked);
    viewCommands.beforeApply(showDialogMessage2Command);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showDialogMessage(message, onOkClicked);
    }

    viewCommands.afterApply(showDialogMessage2Command);
  }

  @Override
  public void showDialogMessage(int resId, DialogInterface.OnClickListener onOkClicked) {
    VehicleEditRegFlowView$$State.ShowDialogMessage3Command showDialogMessage3Command = new VehicleEditRegFlowView$$State.ShowDialogMessage3Command(resId, onOkClicked);
    viewCommands.beforeApply(showDialogMessage3Command);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showDialogMessage(resId, onOkClicked);
    }

    viewCommands.afterApply(showDialogMessage3Command);
  }

  /**
   * A toast asked for while detached is kept and shown once when a view attaches; a toast shown to
   * attached views is not kept.
   */
  @Override
  public void showToastMessage(String message) {
    VehicleEditRegFlowView$$State.ShowToastMessageCommand showToastMessageCommand = new VehicleEditRegFlowView$$State.ShowToastMessageCommand(message);
    viewCommands.beforeApply(showToastMessageCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showToastMessage(message);
    }

    viewCommands.afterApply(showToastMessageCommand);
  }

  @Override
  public void showToastMessage(int resId) {
    VehicleEditRegFlowView$$State.ShowToastMessage1Command showToastMessage1Command = new VehicleEditRegFlowView$$State.ShowToastMessage1Command(resId);
    viewCommands.beforeApply(showToastMessage1Command);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showToastMessage(resId);
    }

    viewCommands.afterApply(showToastMessage1Command);
  }

  /**
   * Text and resource-id progress dialogs queue separate command classes under one tag.
   */
  @Override
  public void showProgressDialog(String message) {
    VehicleEditRegFlowView$$State.ShowProgressDialogCommand showProgressDialogCommand = new VehicleEditRegFlowView$$State.ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void showProgressDialog(int resId) {
    VehicleEditRegFlowView$$State.ShowProgressDialog1Command showProgressDialog1Command = new VehicleEditRegFlowView$$State.ShowProgressDialog1Command(resId);
    viewCommands.beforeApply(showProgressDialog1Command);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showProgressDialog(resId);
    }

    viewCommands.afterApply(showProgressDialog1Command);
  }

  /**
   * No arguments to store, but the call still goes through the queue so a detached view catches up
   * on attach.
   */
  @Override
  public void showProgress() {
    VehicleEditRegFlowView$$State.ShowProgressCommand showProgressCommand = new VehicleEditRegFlowView$$State.ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  /**
   * Does not remove a pending showProgress command; each one stays queued until applied once.
   */
  @Override
  public void hideProgress() {
    VehicleEditRegFlowView$$State.HideProgressCommand hideProgressCommand = new VehicleEditRegFlowView$$State.HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void hideProgressDialog() {
    VehicleEditRegFlowView$$State.HideProgressDialogCommand hideProgressDialogCommand = new VehicleEditRegFlowView$$State.HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  /**
   * The unauthenticated signal is held like any other command until a view receives it.
   */
  @Override
  public void unAuthenticated() {
    VehicleEditRegFlowView$$State.UnAuthenticatedCommand unAuthenticatedCommand = new VehicleEditRegFlowView$$State.UnAuthenticatedCommand();
    viewCommands.beforeApply(unAuthenticatedCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(unAuthenticatedCommand);
  }

  @Override
  public void showKeyboard() {
    VehicleEditRegFlowView$$State.ShowKeyboardCommand showKeyboardCommand = new VehicleEditRegFlowView$$State.ShowKeyboardCommand();
    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);
  }

  @Override
  public void hideKeyboard() {
    VehicleEditRegFlowView$$State.HideKeyboardCommand hideKeyboardCommand = new VehicleEditRegFlowView$$State.HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) {
      return;
    }

    for(VehicleEditRegFlowView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * Keeps the dialog text in message; the string passed to super is the tag and matches the view
   * method name.
   */
  public class ShowDialogMessageCommand extends ViewCommand<VehicleEditRegFlowView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message=message;
;
    }

    /**
     * Used by the queue during replay; it repeats the one-argument call with the saved text.
     */
    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<VehicleEditRegFlowView> {
    /**
     * Stores the resource id untouched; apply hands it on unchanged.
     */
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId=stringId;
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  /**
   * Holds both arguments so the replayed call matches the original two-argument call exactly.
   */
  public class ShowDialogMessage2Command extends ViewCommand<VehicleEditRegFlowView> {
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
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  /**
   * The resource-id counterpart of the text-and-listener dialog command.
   */
  public class ShowDialogMessage3Command extends ViewCommand<VehicleEditRegFlowView> {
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
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<VehicleEditRegFlowView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message=message;
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<VehicleEditRegFlowView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId=stringId;
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<VehicleEditRegFlowView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message=message;
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<VehicleEditRegFlowView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId=stringId;
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  /**
   * An argument-free command; every replay makes the identical call, told apart from the others
   * only by its tag.
   */
  public class ShowProgressCommand extends ViewCommand<VehicleEditRegFlowView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<VehicleEditRegFlowView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<VehicleEditRegFlowView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<VehicleEditRegFlowView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<VehicleEditRegFlowView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.showKeyboard();
    }
  }

  public class HideKeyboardCommand extends ViewCommand<VehicleEditRegFlowView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
;
    }

    @Override
    public void apply(VehicleEditRegFlowView mvpView) {
      mvpView.hideKeyboard();
    }
  }
}

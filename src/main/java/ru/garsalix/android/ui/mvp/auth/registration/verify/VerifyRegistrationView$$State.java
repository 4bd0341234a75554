/*
 * Records each call on the verification screen's view as a command object and forwards it to every
 * view that is currently attached, so a call made while no view is attached is not lost. Each
 * interface method builds a command that holds its arguments and hands it to the inherited command
 * queue through beforeApply. It returns early if no view is attached; otherwise it calls the same
 * method on each attached view and then reports the command through afterApply. Every command uses
 * Moxy's OneExecutionStateStrategy, under which a command stays queued until it has been applied
 * once and is then dropped, so it is replayed to the next view that attaches rather than to every
 * later one.
 */
package ru.garsalix.android.ui.mvp.auth.registration.verify;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VerifyRegistrationView$$State extends MvpViewState<VerifyRegistrationView> implements VerifyRegistrationView
{
  @Override
  public void loginSuccessful()
  {
    // The command is built before any view check so that it can be queued even when no view is
    // present.
    LoginSuccessfulCommand loginSuccessfulCommand = new LoginSuccessfulCommand();
    // beforeApply has to run first because it puts the command in the queue, which is where a call
    // made while detached waits to be replayed.
    this.viewCommands.beforeApply(loginSuccessfulCommand);

    // With no view attached, returning here skips afterApply, so the command stays queued; this is
    // the path by which a call survives until a view attaches.
    if(hasNotView()) return;

    // views holds every attached view, and each one receives the call directly rather than through
    // the command's apply method.
    for(VerifyRegistrationView viewState : this.views) {
      viewState.loginSuccessful();
    }

    // afterApply runs once after all attached views have been called, and under the one-execution
    // strategy it drops the command so a later attach does not repeat it.
    this.viewCommands.afterApply(loginSuccessfulCommand);
  }

  @Override
  public void showErrorDialog(String errorMessage)
  {
    // The message is captured in the command at call time, so a replay shows the text passed here.
    ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(errorMessage);
    this.viewCommands.beforeApply(showErrorDialogCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showErrorDialog(errorMessage);
    }

    this.viewCommands.afterApply(showErrorDialogCommand);
  }

  @Override
  public void showDialogMessage(String message)
  {
    ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
    this.viewCommands.beforeApply(showDialogMessageCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showDialogMessage(message);
    }

    this.viewCommands.afterApply(showDialogMessageCommand);
  }

  @Override
  public void showDialogMessage(int stringId)
  {
    // The int overload needs its own command class because a queued command must remember which
    // overload to replay; all four dialog overloads share the "showDialogMessage" tag.
    ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
    this.viewCommands.beforeApply(showDialogMessage1Command);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showDialogMessage(stringId);
    }

    this.viewCommands.afterApply(showDialogMessage1Command);
  }

  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener)
  {
    // The listener object is held by the queued command until it is applied, so a call made while
    // detached keeps it reachable until a view attaches.
    ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
    this.viewCommands.beforeApply(showDialogMessage2Command);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showDialogMessage(message, onClickListener);
    }

    this.viewCommands.afterApply(showDialogMessage2Command);
  }

  @Override
  public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener)
  {
    ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
    this.viewCommands.beforeApply(showDialogMessage3Command);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showDialogMessage(stringId, onClickListener);
    }

    this.viewCommands.afterApply(showDialogMessage3Command);
  }

  @Override
  public void showToastMessage(String message)
  {
    ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
    this.viewCommands.beforeApply(showToastMessageCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showToastMessage(message);
    }

    this.viewCommands.afterApply(showToastMessageCommand);
  }

  @Override
  public void showToastMessage(int stringId)
  {
    ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
    this.viewCommands.beforeApply(showToastMessage1Command);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showToastMessage(stringId);
    }

    this.viewCommands.afterApply(showToastMessage1Command);
  }

  @Override
  public void showProgressDialog(String message)
  {
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
    this.viewCommands.beforeApply(showProgressDialogCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showProgressDialog(message);
    }

    this.viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void showProgressDialog(int stringId)
  {
    ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
    this.viewCommands.beforeApply(showProgressDialog1Command);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showProgressDialog(stringId);
    }

    this.viewCommands.afterApply(showProgressDialog1Command);
  }

  @Override
  public void showProgress()
  {
    // A command is created on every call even without arguments: two calls made while detached
    // queue two commands, and both are replayed in call order.
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    this.viewCommands.beforeApply(showProgressCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showProgress();
    }

    this.viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress()
  {
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    // Because queued commands keep call order, a hideProgress queued while detached is replayed
    // after any showProgress queued before it.
    this.viewCommands.beforeApply(hideProgressCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.hideProgress();
    }

    this.viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void hideProgressDialog()
  {
    HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
    this.viewCommands.beforeApply(hideProgressDialogCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.hideProgressDialog();
    }

    this.viewCommands.afterApply(hideProgressDialogCommand);
  }

  @Override
  public void unAuthenticated()
  {
    UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
    this.viewCommands.beforeApply(unAuthenticatedCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.unAuthenticated();
    }

    this.viewCommands.afterApply(unAuthenticatedCommand);
  }

  @Override
  public void showKeyboard()
  {
    ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
    this.viewCommands.beforeApply(showKeyboardCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.showKeyboard();
    }

    this.viewCommands.afterApply(showKeyboardCommand);
  }

  @Override
  public void hideKeyboard()
  {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    this.viewCommands.beforeApply(hideKeyboardCommand);

    if(hasNotView()) return;

    for(VerifyRegistrationView viewState : this.views) {
      viewState.hideKeyboard();
    }

    this.viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * Each nested command class pairs a tag naming the view method with a strategy class, and apply
   * re-issues that method on the given view when the queue replays it.
   */
  public class HideKeyboardCommand extends ViewCommand<VerifyRegistrationView>
  {
    HideKeyboardCommand() {
      // The tag string is the view method's name, while the strategy class decides what
      // beforeApply and afterApply do to the queue.
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.hideKeyboard();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<VerifyRegistrationView>
  {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showKeyboard();
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<VerifyRegistrationView>
  {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.unAuthenticated();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<VerifyRegistrationView>
  {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.hideProgressDialog();
    }
  }

  public class HideProgressCommand extends ViewCommand<VerifyRegistrationView>
  {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.hideProgress();
    }
  }

  public class ShowProgressCommand extends ViewCommand<VerifyRegistrationView>
  {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showProgress();
    }
  }

  /**
   * Two command classes carry the "showProgressDialog" tag: this one stores a string resource id,
   * and the next one stores literal text.
   */
  public class ShowProgressDialog1Command extends ViewCommand<VerifyRegistrationView>
  {
    /**
     * Public final fields let the captured argument be read from a queued command without
     * replaying it, and they cannot change after construction.
     */
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showProgressDialog(stringId );
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<VerifyRegistrationView>
  {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showProgressDialog(message );
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<VerifyRegistrationView>
  {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showToastMessage(stringId );
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<VerifyRegistrationView>
  {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showToastMessage(message );
    }
  }

  /**
   * The numeric suffix tells apart the commands for overloads of one method; this one is the int
   * resource id combined with a click listener.
   */
  public class ShowDialogMessage3Command extends ViewCommand<VerifyRegistrationView>
  {
    public final int stringId;
    /**
     * The listener is stored as given, with no null check, and apply passes it to the view
     * unchanged.
     */
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId ;
      this.onClickListener = onClickListener ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showDialogMessage(stringId, onClickListener );
    }
  }

  public class ShowDialogMessage2Command extends ViewCommand<VerifyRegistrationView>
  {
    public final String message;
    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message ;
      this.onClickListener = onClickListener ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showDialogMessage(message, onClickListener );
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<VerifyRegistrationView>
  {
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showDialogMessage(stringId );
    }
  }

  public class ShowDialogMessageCommand extends ViewCommand<VerifyRegistrationView>
  {
    public final String message;

    ShowDialogMessageCommand(String message) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showDialogMessage(message );
    }
  }

  /**
   * The error text is stored as given, with no null check, and is replayed unchanged to whichever
   * view receives the command.
   */
  public class ShowErrorDialogCommand extends ViewCommand<VerifyRegistrationView>
  {
    public final String message;

    ShowErrorDialogCommand(String message) {
      super("showErrorDialog", OneExecutionStateStrategy.class);
      this.message = message ;
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.showErrorDialog(message );
    }
  }

  /**
   * This command carries no data; a login success reported while detached is delivered once to the
   * next view that attaches.
   */
  public class LoginSuccessfulCommand extends ViewCommand<VerifyRegistrationView>
  {
    LoginSuccessfulCommand() {
      super("loginSuccessful", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VerifyRegistrationView mvpView)
    {
      mvpView.loginSuccessful();
    }
  }

}

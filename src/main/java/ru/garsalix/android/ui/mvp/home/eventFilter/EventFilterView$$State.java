/*
 * Wraps every view call meant for an EventFilterView in a command object, records it, forwards it
 * to each attached view, and then releases it. All methods share the viewCommands queue and the
 * views collection inherited from MvpViewState, and each follows the same order: beforeApply, a
 * check for attached views, the loop, then afterApply. Every command uses
 * OneExecutionStateStrategy, so it stays queued only until it has reached a view once. If no view
 * is attached at call time, the command is held and later replayed through its apply method when
 * Moxy restores state to a view. The nested command classes capture a call's arguments and
 * re-issue that same call on whatever view they are applied to.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Generated code from Moxy. Do not modify!
public class EventFilterView$$State extends MvpViewState<EventFilterView> implements EventFilterView {
  @Override
  public void showDialogMessage(String message) {
    // The message is captured in a command before anything else, so the call can still be
    // delivered later if no view receives it now; a null message is stored and passed on
    // unchanged, since nothing here checks it.
    ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
    // Recording the command before the view check is what makes replay possible: under the
    // one-execution strategy it stays in the queue until afterApply removes it.
    viewCommands.beforeApply(showDialogMessageCommand);

    // With no view attached the method returns here and afterApply is never reached, so the
    // command stays queued; for example, a message sent while the screen is detached is shown once
    // a view attaches and its state is restored.
    if (hasNotView()) return;

    // Each attached view gets the same call in turn, so with two attached views the message is
    // delivered twice, once to each.
    for (EventFilterView view : views) {
      view.showDialogMessage(message);
    }

    // Runs once, after all views were served, and lets the one-execution strategy drop the command
    // so it is not shown again on the next attach.
    viewCommands.afterApply(showDialogMessageCommand);
  }

  @Override
  public void showDialogMessage(int stringId) {
    // The int overload needs its own command class because its argument type differs, yet it
    // shares the showDialogMessage tag with the other three overloads.
    ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
    viewCommands.beforeApply(showDialogMessage1Command);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showDialogMessage(stringId);
    }

    viewCommands.afterApply(showDialogMessage1Command);
  }

  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
    // The click listener is kept by reference inside the command, so a replay hands the very same
    // listener object to the newly attached view.
    ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
    viewCommands.beforeApply(showDialogMessage2Command);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showDialogMessage(message, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage2Command);
  }

  @Override
  public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
    ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
    viewCommands.beforeApply(showDialogMessage3Command);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showDialogMessage(stringId, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage3Command);
  }

  @Override
  public void showToastMessage(String message) {
    // Toasts follow the same record, forward, release sequence, so a toast requested while
    // detached is still shown once after reattachment.
    ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
    viewCommands.beforeApply(showToastMessageCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showToastMessage(message);
    }

    viewCommands.afterApply(showToastMessageCommand);
  }

  @Override
  public void showToastMessage(int stringId) {
    ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
    viewCommands.beforeApply(showToastMessage1Command);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showToastMessage(stringId);
    }

    viewCommands.afterApply(showToastMessage1Command);
  }

  @Override
  public void showProgressDialog(String message) {
    // The progress dialog text is captured like a dialog message and replayed once if no view was
    // there to show it.
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void showProgressDialog(int stringId) {
    ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
    viewCommands.beforeApply(showProgressDialog1Command);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showProgressDialog(stringId);
    }

    viewCommands.afterApply(showProgressDialog1Command);
  }

  @Override
  public void showProgress() {
    // Commands for calls without arguments carry no fields; only the fact that the call happened
    // is remembered.
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    // Showing and hiding progress are separate commands, each executed once, so a show followed by
    // a hide while detached leaves both queued and neither removes the other.
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void hideProgressDialog() {
    HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  @Override
  public void unAuthenticated() {
    // The unAuthenticated notice is queued the same way, so a view that attaches after the call
    // still receives it once.
    UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
    viewCommands.beforeApply(unAuthenticatedCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(unAuthenticatedCommand);
  }

  @Override
  public void showKeyboard() {
    // Keyboard requests are also queued when no view is attached and are replayed on attach like
    // every other command here.
    ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);
  }

  @Override
  public void hideKeyboard() {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) return;

    for (EventFilterView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * Inner, non-static class, so each instance also holds a reference to this state object; it
   * keeps the text of one showDialogMessage(String) call.
   */
  public class ShowDialogMessageCommand extends ViewCommand<EventFilterView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      // The tag is the interface method name, and the strategy class decides how the queue treats
      // this command: it is kept until its first application, then removed.
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    /**
     * Called when Moxy replays the queued command on a view; it repeats exactly the call that
     * created the command.
     */
    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<EventFilterView> {
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  /**
   * Holds both the text and the listener, so a replayed dialog keeps its click behaviour.
   */
  public class ShowDialogMessage2Command extends ViewCommand<EventFilterView> {
    public final String message;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message,
        DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  /**
   * Pairs a string resource id with a listener; the id is stored as given, including zero, because
   * nothing here checks it.
   */
  public class ShowDialogMessage3Command extends ViewCommand<EventFilterView> {
    public final int stringId;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId,
        DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<EventFilterView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<EventFilterView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  /**
   * Keeps the progress dialog text until a view has shown it once.
   */
  public class ShowProgressDialogCommand extends ViewCommand<EventFilterView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<EventFilterView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  /**
   * Has no state beyond its tag and strategy; applying it just calls showProgress.
   */
  public class ShowProgressCommand extends ViewCommand<EventFilterView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showProgress();
    }
  }

  public class HideProgressCommand extends ViewCommand<EventFilterView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<EventFilterView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  /**
   * Re-delivers the unAuthenticated call to a view that attaches after it was issued.
   */
  public class UnAuthenticatedCommand extends ViewCommand<EventFilterView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<EventFilterView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.showKeyboard();
    }
  }

  /**
   * Like the other argument-less commands, it has no state of its own and only replays the
   * hideKeyboard call.
   */
  public class HideKeyboardCommand extends ViewCommand<EventFilterView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventFilterView mvpView) {
      mvpView.hideKeyboard();
    }
  }
}

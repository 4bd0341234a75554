/*
 * Records each call meant for an EventTypeFilterView as a command, passes it to all attached
 * views, and then lets the queue release it. This includes the screen-specific showSortTypeList as
 * well as the shared dialog, toast, progress and keyboard calls. The methods work on the inherited
 * viewCommands queue and views collection in a fixed order: beforeApply, return early if no view
 * is attached, call every view, then afterApply. Because each command uses
 * OneExecutionStateStrategy, a call made while no view is attached waits in the queue and is
 * replayed once through the command's apply method when a view attaches. Each nested command
 * stores the arguments of one call and repeats that call on the view it is applied to.
 */
package ru.garsalix.android.ui.mvp.home.eventFilter.eventTypeFilter;

import android.content.DialogInterface;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.realm.SortType;

// Generated code from Moxy. Do not modify!
public class EventTypeFilterView$$State extends MvpViewState<EventTypeFilterView> implements EventTypeFilterView {
  /**
   * Delivers the list of sort types to every attached view, or keeps it for one later delivery if
   * none is attached.
   */
  @Override
  public void showSortTypeList(List<SortType> sortTypeList) {
    // The list is stored by reference in the command and not copied, so changes the caller makes
    // to that list before a replay appear in the replayed call; an empty or null list is passed on
    // as is.
    ShowSortTypeListCommand showSortTypeListCommand = new ShowSortTypeListCommand(sortTypeList);
    // Queueing must come before the view check; otherwise a list produced while the screen is
    // detached would be lost instead of shown on attach.
    viewCommands.beforeApply(showSortTypeListCommand);

    // When no view is attached, returning here skips afterApply, which is exactly what keeps the
    // command waiting in the queue.
    if (hasNotView()) return;

    // Every attached view receives the same list instance, so views share the items rather than
    // getting separate copies.
    for (EventTypeFilterView view : views) {
      view.showSortTypeList(sortTypeList);
    }

    // Called after all views have the list, so the one-execution strategy can remove the command
    // and prevent a second showing on reattach.
    viewCommands.afterApply(showSortTypeListCommand);
  }

  @Override
  public void showProgress() {
    // showProgress is declared again in EventTypeFilterView, but it is queued here exactly like
    // the other calls.
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    // Hiding progress is its own command; it does not cancel a pending showProgress, so both can
    // sit in the queue while no view is attached.
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void showDialogMessage(String message) {
    // The dialog text is held in a command; a null value is neither checked nor replaced.
    ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
    viewCommands.beforeApply(showDialogMessageCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showDialogMessage(message);
    }

    viewCommands.afterApply(showDialogMessageCommand);
  }

  @Override
  public void showDialogMessage(int stringId) {
    // Resource-id variant of the dialog call; it shares the showDialogMessage tag with the text
    // variants but uses its own command class for the int argument.
    ShowDialogMessage1Command showDialogMessage1Command = new ShowDialogMessage1Command(stringId);
    viewCommands.beforeApply(showDialogMessage1Command);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showDialogMessage(stringId);
    }

    viewCommands.afterApply(showDialogMessage1Command);
  }

  @Override
  public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
    // The listener is held by reference, so a replay wires the same listener object into the
    // dialog of the newly attached view.
    ShowDialogMessage2Command showDialogMessage2Command = new ShowDialogMessage2Command(message, onClickListener);
    viewCommands.beforeApply(showDialogMessage2Command);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showDialogMessage(message, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage2Command);
  }

  @Override
  public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
    ShowDialogMessage3Command showDialogMessage3Command = new ShowDialogMessage3Command(stringId, onClickListener);
    viewCommands.beforeApply(showDialogMessage3Command);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showDialogMessage(stringId, onClickListener);
    }

    viewCommands.afterApply(showDialogMessage3Command);
  }

  @Override
  public void showToastMessage(String message) {
    // A toast requested during detachment is queued and appears once after the next attach.
    ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
    viewCommands.beforeApply(showToastMessageCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showToastMessage(message);
    }

    viewCommands.afterApply(showToastMessageCommand);
  }

  @Override
  public void showToastMessage(int stringId) {
    ShowToastMessage1Command showToastMessage1Command = new ShowToastMessage1Command(stringId);
    viewCommands.beforeApply(showToastMessage1Command);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showToastMessage(stringId);
    }

    viewCommands.afterApply(showToastMessage1Command);
  }

  @Override
  public void showProgressDialog(String message) {
    // The progress dialog text waits in the queue under the same rules as any dialog message.
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);
  }

  @Override
  public void showProgressDialog(int stringId) {
    ShowProgressDialog1Command showProgressDialog1Command = new ShowProgressDialog1Command(stringId);
    viewCommands.beforeApply(showProgressDialog1Command);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showProgressDialog(stringId);
    }

    viewCommands.afterApply(showProgressDialog1Command);
  }

  @Override
  public void hideProgressDialog() {
    // Hiding the progress dialog is recorded separately from showing it, each applied once.
    HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);
  }

  @Override
  public void unAuthenticated() {
    // A view that was not attached when authentication failed still receives this call once it
    // attaches.
    UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
    viewCommands.beforeApply(unAuthenticatedCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(unAuthenticatedCommand);
  }

  @Override
  public void showKeyboard() {
    // Keyboard show and hide requests are queued and released like the rest.
    ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);
  }

  @Override
  public void hideKeyboard() {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) return;

    for (EventTypeFilterView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);
  }

  /**
   * Non-static inner command holding the text of one showDialogMessage(String) call, plus an
   * implicit reference to this state object.
   */
  public class ShowDialogMessageCommand extends ViewCommand<EventTypeFilterView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      // The tag is the method name, and the strategy class makes the queue keep this command only
      // until it has been applied once.
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    /**
     * Used when Moxy restores state to a view; it simply repeats the original call with the stored
     * text.
     */
    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<EventTypeFilterView> {
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  /**
   * Stores both the text and the listener, so a replayed dialog behaves like the original on
   * click.
   */
  public class ShowDialogMessage2Command extends ViewCommand<EventTypeFilterView> {
    public final String message;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message,
        DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showDialogMessage(message, onClickListener);
    }
  }

  /**
   * The resource id is kept as an int with no validation; zero or an unknown id reaches the view
   * unchanged.
   */
  public class ShowDialogMessage3Command extends ViewCommand<EventTypeFilterView> {
    public final int stringId;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId,
        DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
      this.onClickListener = onClickListener;
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showDialogMessage(stringId, onClickListener);
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<EventTypeFilterView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  /**
   * Keeps the toast's resource id until a view has displayed it once.
   */
  public class ShowToastMessage1Command extends ViewCommand<EventTypeFilterView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<EventTypeFilterView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<EventTypeFilterView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  /**
   * Has no fields; its only job is to call hideProgressDialog when replayed.
   */
  public class HideProgressDialogCommand extends ViewCommand<EventTypeFilterView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<EventTypeFilterView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<EventTypeFilterView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showKeyboard();
    }
  }

  public class HideKeyboardCommand extends ViewCommand<EventTypeFilterView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.hideKeyboard();
    }
  }

  /**
   * Carries the sort type list for one showSortTypeList call; the public field exposes the same
   * list object the presenter passed in.
   */
  public class ShowSortTypeListCommand extends ViewCommand<EventTypeFilterView> {
    public final List<SortType> sortTypeList;

    ShowSortTypeListCommand(List<SortType> sortTypeList) {
      // Its tag differs from all the shared base-view tags, so it never shares a tag with them.
      super("showSortTypeList", OneExecutionStateStrategy.class);
      this.sortTypeList = sortTypeList;
    }

    /**
     * Replays the stored list on the view; a list changed after the call replays in its changed
     * form because only the reference was kept.
     */
    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showSortTypeList(sortTypeList);
    }
  }

  /**
   * Argument-less command that re-invokes showProgress on a view attached after the call.
   */
  public class ShowProgressCommand extends ViewCommand<EventTypeFilterView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.showProgress();
    }
  }

  /**
   * Argument-less counterpart to ShowProgressCommand; it is queued independently of it.
   */
  public class HideProgressCommand extends ViewCommand<EventTypeFilterView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    /**
     * Repeats hideProgress on the view it is applied to, as the last step of a replay for this
     * command.
     */
    @Override
    public void apply(EventTypeFilterView mvpView) {
      mvpView.hideProgress();
    }
  }
}

/*
 * Records each AppSearchView call as a command object and passes the call on to every attached
 * view. Each interface method builds its matching inner ViewCommand and hands it to the inherited
 * viewCommands queue with beforeApply. It then calls the same method on each view in views, then
 * calls afterApply. Every command here uses OneExecutionStateStrategy. A call made while no view
 * is attached stays queued and is replayed through the command's apply when a view attaches. A
 * call that already reached a view is dropped from the queue and is not replayed.
 */
package ru.garsalix.android.ui.mvp.home.search;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.garsalix.android.domain.model.ListBottomState;
import ru.garsalix.android.domain.model.realm.Article;
import ru.garsalix.android.domain.model.realm.Event;

/**
 * Presenters call these methods as if calling the view itself, and this class decides whether to
 * deliver the call now or keep it for later; the inherited views collection can hold more than one
 * view.
 */
public class AppSearchView$$State extends MvpViewState<AppSearchView> implements AppSearchView {
  @Override
  public void onSetBottomState(ListBottomState bottomState) {

    // Every method below follows the same four steps as this one: build the command, queue it,
    // deliver it, then let the strategy finish with it.
    OnSetBottomStateCommand onSetBottomStateCommand;
    onSetBottomStateCommand = new OnSetBottomStateCommand(bottomState);

    // The command is queued before the view check, so the call survives even when no view is
    // attached at this moment.
    viewCommands.beforeApply(onSetBottomStateCommand);

    // With no view attached the method returns here and skips afterApply, so the command stays
    // queued; for example, a bottom state set while the screen is being recreated reaches the new
    // view once it attaches.
    if (hasNotView()) return;
    // Each attached view receives the same bottomState instance; with two views attached, both get
    // it.
    for (AppSearchView view : views) {
      view.onSetBottomState(bottomState);
    }

    // Under OneExecutionStateStrategy this removes the command from the queue, so a later
    // re-attach does not repeat a call that was already delivered.
    viewCommands.afterApply(onSetBottomStateCommand);

  }

  @Override
  public void openEvent(Event event) {

    OpenEventCommand openEventCommand;
    openEventCommand = new OpenEventCommand(event);

    viewCommands.beforeApply(openEventCommand);

    // An Event opened while detached is held and opened once on the next attach, not again on
    // every attach after that.
    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.openEvent(event);
    }

    viewCommands.afterApply(openEventCommand);

  }

  @Override
  public void openArticle(Article el) {

    OpenArticleCommand openArticleCommand;
    // The command keeps the Article reference it was given; the constructor stores the argument as
    // is.
    openArticleCommand = new OpenArticleCommand(el);

    viewCommands.beforeApply(openArticleCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.openArticle(el);
    }

    viewCommands.afterApply(openArticleCommand);

  }

  @Override
  public void showEmptyText() {

    ShowEmptyTextCommand showEmptyTextCommand;
    // This call takes no arguments, but each call still builds its own command; three calls while
    // detached queue three commands.
    showEmptyTextCommand = new ShowEmptyTextCommand();

    viewCommands.beforeApply(showEmptyTextCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showEmptyText();
    }

    viewCommands.afterApply(showEmptyTextCommand);

  }

  @Override
  public void showDialogMessage(String message) {

    ShowDialogMessageCommand showDialogMessageCommand;
    showDialogMessageCommand = new ShowDialogMessageCommand(message);

    viewCommands.beforeApply(showDialogMessageCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showDialogMessage(message);
    }

    viewCommands.afterApply(showDialogMessageCommand);

  }

  @Override
  public void showDialogMessage(int stringId) {

    // Each showDialogMessage overload has its own command class so that replay calls the matching
    // overload with the right argument types; all four classes share the tag showDialogMessage.
    ShowDialogMessage1Command showDialogMessage1Command;
    showDialogMessage1Command = new ShowDialogMessage1Command(stringId);

    viewCommands.beforeApply(showDialogMessage1Command);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showDialogMessage(stringId);
    }

    viewCommands.afterApply(showDialogMessage1Command);

  }

  @Override
  public void showDialogMessage(String message,
      DialogInterface.OnClickListener onClickListener) {

    ShowDialogMessage2Command showDialogMessage2Command;
    // The queued command holds the listener until delivery, so a dialog requested while detached
    // still gets its click handler when it is replayed.
    showDialogMessage2Command = new ShowDialogMessage2Command(message,onClickListener);

    viewCommands.beforeApply(showDialogMessage2Command);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showDialogMessage(message,onClickListener);
    }

    viewCommands.afterApply(showDialogMessage2Command);

  }

  @Override
  public void showDialogMessage(int stringId,
      DialogInterface.OnClickListener onClickListener) {

    ShowDialogMessage3Command showDialogMessage3Command;
    // Same as the String and listener overload, but the message is passed as an int resource id,
    // so the command stores an int.
    showDialogMessage3Command = new ShowDialogMessage3Command(stringId,onClickListener);

    viewCommands.beforeApply(showDialogMessage3Command);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showDialogMessage(stringId,onClickListener);
    }

    viewCommands.afterApply(showDialogMessage3Command);

  }

  @Override
  public void showToastMessage(String message) {

    ShowToastMessageCommand showToastMessageCommand;
    showToastMessageCommand = new ShowToastMessageCommand(message);

    viewCommands.beforeApply(showToastMessageCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showToastMessage(message);
    }

    viewCommands.afterApply(showToastMessageCommand);

  }

  @Override
  public void showToastMessage(int stringId) {

    ShowToastMessage1Command showToastMessage1Command;
    // The int overload gets a separate command class from the String one because apply must call
    // showToastMessage(int) on replay.
    showToastMessage1Command = new ShowToastMessage1Command(stringId);

    viewCommands.beforeApply(showToastMessage1Command);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showToastMessage(stringId);
    }

    viewCommands.afterApply(showToastMessage1Command);

  }

  @Override
  public void showProgressDialog(String message) {

    ShowProgressDialogCommand showProgressDialogCommand;
    showProgressDialogCommand = new ShowProgressDialogCommand(message);

    viewCommands.beforeApply(showProgressDialogCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showProgressDialog(message);
    }

    viewCommands.afterApply(showProgressDialogCommand);

  }

  @Override
  public void showProgressDialog(int stringId) {

    ShowProgressDialog1Command showProgressDialog1Command;
    // A progress dialog requested by resource id while detached is shown once on attach, with the
    // same stringId.
    showProgressDialog1Command = new ShowProgressDialog1Command(stringId);

    viewCommands.beforeApply(showProgressDialog1Command);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showProgressDialog(stringId);
    }

    viewCommands.afterApply(showProgressDialog1Command);

  }

  @Override
  public void showProgress() {

    ShowProgressCommand showProgressCommand;
    // showProgress and hideProgress are separate commands; the queue keeps them in call order, not
    // collapsed into one final state.
    showProgressCommand = new ShowProgressCommand();

    viewCommands.beforeApply(showProgressCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showProgress();
    }

    viewCommands.afterApply(showProgressCommand);

  }

  @Override
  public void hideProgress() {

    HideProgressCommand hideProgressCommand;
    // If showProgress and then hideProgress are both called while detached, both are queued, so on
    // replay they run in call order and the progress ends hidden.
    hideProgressCommand = new HideProgressCommand();

    viewCommands.beforeApply(hideProgressCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.hideProgress();
    }

    viewCommands.afterApply(hideProgressCommand);

  }

  @Override
  public void hideProgressDialog() {

    HideProgressDialogCommand hideProgressDialogCommand;
    // Pairs with the showProgressDialog commands; issued while detached it is queued after them,
    // so replay closes the dialog it follows.
    hideProgressDialogCommand = new HideProgressDialogCommand();

    viewCommands.beforeApply(hideProgressDialogCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.hideProgressDialog();
    }

    viewCommands.afterApply(hideProgressDialogCommand);

  }

  @Override
  public void unAuthenticated() {

    UnAuthenticatedCommand unAuthenticatedCommand;
    // Like the other commands, this one is delivered once; a view that attaches after delivery
    // does not see it again.
    unAuthenticatedCommand = new UnAuthenticatedCommand();

    viewCommands.beforeApply(unAuthenticatedCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.unAuthenticated();
    }

    viewCommands.afterApply(unAuthenticatedCommand);

  }

  @Override
  public void showKeyboard() {

    ShowKeyboardCommand showKeyboardCommand;
    showKeyboardCommand = new ShowKeyboardCommand();

    viewCommands.beforeApply(showKeyboardCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.showKeyboard();
    }

    viewCommands.afterApply(showKeyboardCommand);

  }

  @Override
  public void hideKeyboard() {

    HideKeyboardCommand hideKeyboardCommand;
    // Keyboard commands queued while detached are replayed in call order, so the last of
    // showKeyboard or hideKeyboard decides the final state.
    hideKeyboardCommand = new HideKeyboardCommand();

    viewCommands.beforeApply(hideKeyboardCommand);

    if (hasNotView()) return;
    for (AppSearchView view : views) {
      view.hideKeyboard();
    }

    viewCommands.afterApply(hideKeyboardCommand);

  }

  /**
   * The super call sets the command's tag and the strategy class that decides how long the command
   * stays in the queue.
   */
  public class ShowProgressCommand extends ViewCommand<AppSearchView> {
    ShowProgressCommand() {
      super("showProgress", OneExecutionStateStrategy.class);
    }

    /**
     * Runs when a queued command is replayed to a newly attached view; it repeats the original
     * call.
     */
    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showProgress();
    }
  }

  public class OpenArticleCommand extends ViewCommand<AppSearchView> {
    /**
     * Saved so that apply can pass the same Article on replay.
     */
    public final Article article;

    OpenArticleCommand(Article article) {
      super("openArticle", OneExecutionStateStrategy.class);
      this.article = article;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.openArticle(article);
    }
  }

  public class UnAuthenticatedCommand extends ViewCommand<AppSearchView> {
    UnAuthenticatedCommand() {
      super("unAuthenticated", OneExecutionStateStrategy.class);
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.unAuthenticated();
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<AppSearchView> {
    HideProgressDialogCommand() {
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class OnSetBottomStateCommand extends ViewCommand<AppSearchView> {
    /**
     * Holds the argument from the original onSetBottomState call until the command is replayed.
     */
    public final ListBottomState bottomState;

    OnSetBottomStateCommand(ListBottomState bottomState) {
      super("onSetBottomState", OneExecutionStateStrategy.class);
      this.bottomState = bottomState;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.onSetBottomState(bottomState);
    }
  }

  public class HideProgressCommand extends ViewCommand<AppSearchView> {
    HideProgressCommand() {
      super("hideProgress", OneExecutionStateStrategy.class);
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowEmptyTextCommand extends ViewCommand<AppSearchView> {
    ShowEmptyTextCommand() {
      super("showEmptyText", OneExecutionStateStrategy.class);
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showEmptyText();
    }
  }

  public class ShowDialogMessageCommand extends ViewCommand<AppSearchView> {
    public final String message;

    ShowDialogMessageCommand(String message) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showDialogMessage(message);
    }
  }

  public class HideKeyboardCommand extends ViewCommand<AppSearchView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.hideKeyboard();
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<AppSearchView> {
    public final String message;

    ShowProgressDialogCommand(String message) {
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showProgressDialog(message);
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<AppSearchView> {
    ShowKeyboardCommand() {
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showKeyboard();
    }
  }

  public class ShowToastMessageCommand extends ViewCommand<AppSearchView> {
    public final String message;

    ShowToastMessageCommand(String message) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showToastMessage(message);
    }
  }

  public class ShowProgressDialog1Command extends ViewCommand<AppSearchView> {
    public final int stringId;

    ShowProgressDialog1Command(int stringId) {
      // Uses the same tag as ShowProgressDialogCommand; only the stored argument type differs.
      super("showProgressDialog", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showProgressDialog(stringId);
    }
  }

  public class ShowToastMessage1Command extends ViewCommand<AppSearchView> {
    public final int stringId;

    ShowToastMessage1Command(int stringId) {
      super("showToastMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showToastMessage(stringId);
    }
  }

  public class ShowDialogMessage3Command extends ViewCommand<AppSearchView> {
    /**
     * The stringId and the listener are both saved because replay must call the two-argument
     * overload.
     */
    public final int stringId;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage3Command(int stringId,
        DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
      this.onClickListener = onClickListener;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showDialogMessage(stringId,onClickListener);
    }
  }

  public class ShowDialogMessage2Command extends ViewCommand<AppSearchView> {
    public final String message;

    public final DialogInterface.OnClickListener onClickListener;

    ShowDialogMessage2Command(String message,
        DialogInterface.OnClickListener onClickListener) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.message = message;
      this.onClickListener = onClickListener;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showDialogMessage(message,onClickListener);
    }
  }

  public class ShowDialogMessage1Command extends ViewCommand<AppSearchView> {
    public final int stringId;

    ShowDialogMessage1Command(int stringId) {
      super("showDialogMessage", OneExecutionStateStrategy.class);
      this.stringId = stringId;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      mvpView.showDialogMessage(stringId);
    }
  }

  public class OpenEventCommand extends ViewCommand<AppSearchView> {
    /**
     * Keeps the Event from the original call so a view attaching later opens the same event.
     */
    public final Event event;

    OpenEventCommand(Event event) {
      super("openEvent", OneExecutionStateStrategy.class);
      this.event = event;
    }

    @SuppressWarnings("unchecked")
    public void apply(AppSearchView mvpView) {
      // Replays openEvent on a single given view, unlike the openEvent method above, which loops
      // over all attached views.
      mvpView.openEvent(event);
    }
  }
}

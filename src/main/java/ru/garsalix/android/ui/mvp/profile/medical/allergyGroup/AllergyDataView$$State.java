/*
 * Stands in for AllergyDataView toward a presenter: each call, including the three chip and
 * navigation calls, is wrapped in a ViewCommand that stores its arguments, queued in the inherited
 * viewCommands, and forwarded to every attached view. Calls made while no view is attached stay
 * queued and are replayed in call order through each command's apply once a view attaches. Every
 * command uses OneExecutionStateStrategy, so afterApply takes a delivered command back out of the
 * queue and it is not replayed on a later attach. The inherited BaseView calls follow exactly the
 * same steps as the three AllergyDataView calls.
 */
package ru.garsalix.android.ui.mvp.profile.medical.allergyGroup;

import android.content.DialogInterface;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements AllergyDataView, so a presenter can call it like a real view; views and viewCommands
 * are inherited from MvpViewState and shared by all methods.
 */
public class AllergyDataView$$State extends MvpViewState<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> implements ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView {

    @Override
    public void loadChipForGroupAllergens(String value) {
        LoadChipForGroupAllergensCommand loadChipForGroupAllergensCommand = new LoadChipForGroupAllergensCommand(value);
        // Queued before the view check so that a value sent while detached is not lost.
        viewCommands.beforeApply(loadChipForGroupAllergensCommand);

        // Example: clearAllChips(), then loadChipForGroupAllergens("a") and ("b") with no view
        // attached leave three commands queued; on attach the view gets clear, a, b in that order.
        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            // The value is passed to each attached view unchanged; no filtering or duplicate check
            // happens here.
            view.loadChipForGroupAllergens(value);
        }

        // Removes the delivered command, so the chip is not added again when the view reattaches.
        viewCommands.afterApply(loadChipForGroupAllergensCommand);
    }

    @Override
    public void clearAllChips() {
        // A clear carries no data, only its position in the queue relative to the load commands.
        ClearAllChipsCommand clearAllChipsCommand = new ClearAllChipsCommand();
        viewCommands.beforeApply(clearAllChipsCommand);

        if (hasNotView()) return;

        // Each attached view clears its own chips.
        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.clearAllChips();
        }

        // Once delivered the clear is removed from the queue, so it is not replayed on a later
        // attach.
        viewCommands.afterApply(clearAllChipsCommand);
    }

    /**
     * Navigation request; queued like any other call, so one made while detached runs when a view
     * next attaches.
     */
    @Override
    public void backToMedicalDataList() {
        BackToMedicalDataListCommand backToMedicalDataListCommand = new BackToMedicalDataListCommand();
        viewCommands.beforeApply(backToMedicalDataListCommand);

        // With no view the request waits in the queue and afterApply is skipped until a view
        // receives it.
        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.backToMedicalDataList();
        }

        // Removing it after delivery keeps a reattached view from navigating back a second time.
        viewCommands.afterApply(backToMedicalDataListCommand);
    }

    @Override
    public void showDialogMessage(String message) {
        // Text captured for possible replay; same flow as every other call in this class.
        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringRes) {
        // The int overload uses ShowDialogMessage1Command so the replay calls the matching
        // overload.
        ShowDialogMessage1Command showDialogMessageCommand = new ShowDialogMessage1Command(stringRes);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showDialogMessage(stringRes);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(String s, DialogInterface.OnClickListener onClickListener) {
        // The listener travels inside the command and is held until a view receives it.
        ShowDialogMessage2Command showDialogMessageCommand = new ShowDialogMessage2Command(s, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showDialogMessage(s, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showDialogMessage(int stringRes, DialogInterface.OnClickListener onClickListener) {
        // Resource id and listener are both stored and passed on unchanged.
        ShowDialogMessage3Command showDialogMessageCommand = new ShowDialogMessage3Command(stringRes, onClickListener);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showDialogMessage(stringRes, onClickListener);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    @Override
    public void showToastMessage(String message) {
        // A toast requested while detached is shown once to the next view that attaches.
        ShowToastMessageCommand showToastMessageCommand = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showToastMessage(int stringRes) {
        // Int toast overload, queued under its own command class.
        ShowToastMessage1Command showToastMessageCommand = new ShowToastMessage1Command(stringRes);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showToastMessage(stringRes);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    @Override
    public void showProgressDialog(String message) {
        // Progress dialog text is kept in the command until delivered, then dropped from the
        // queue.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgressDialog(int stringRes) {
        // Same steps as the String overload, only the argument type differs.
        ShowProgressDialog1Command showProgressDialogCommand = new ShowProgressDialog1Command(stringRes);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showProgressDialog(stringRes);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showProgress() {
        // Queued in call order with hideProgress; both reach a view in the order the presenter
        // called them.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgress() {
        // A hide called after a show while detached is replayed after the show, never before it.
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void hideProgressDialog() {
        // Ordered against showProgressDialog only by queue position.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void unAuthenticated() {
        // An unAuthenticated call made with no view attached waits until a view appears.
        UnAuthenticatedCommand unAuthenticatedCommand = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    @Override
    public void showKeyboard() {
        // Keyboard requests follow the same one-time delivery as every other command here.
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void hideKeyboard() {
        // Hide and show keyboard calls are replayed in call order, not reduced to the last one.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Repeats hideKeyboard; the tag is the interface method name.
     */
    public class HideKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Tag and strategy are constant per class, so every instance is handled alike by the queue.
     */
    public class UnAuthenticatedCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * No arguments; only its queue position relative to showProgressDialog commands matters.
     */
    public class HideProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    public class HideProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Paired with HideProgressCommand only by order in the queue.
     */
    public class ShowProgressCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Int variant of showProgressDialog; shares the tag with the String variant and is told apart
     * by class.
     */
    public class ShowProgressDialog1Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        /**
         * Captured resource id, final so the replay matches the original call.
         */
        public final  int stringRes;

        ShowProgressDialog1Command(int stringRes) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showProgressDialog(stringRes);
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        /**
         * Text fixed at call time; later changes in the presenter do not reach a queued command.
         */
        public final  String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Int variant of showToastMessage under the shared showToastMessage tag.
     */
    public class ShowToastMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        public final  int stringRes;

        ShowToastMessage1Command(int stringRes) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showToastMessage(stringRes);
        }
    }

    public class ShowToastMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        /**
         * Toast text held until apply hands it to a view.
         */
        public final  String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * All four dialog commands share the showDialogMessage tag and differ only by class and
     * fields.
     */
    public class ShowDialogMessage3Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        public final  int stringRes;
        /**
         * Keeps the caller's listener referenced while the command is queued.
         */
        public final  DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringRes, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            // Passes both stored values so the replayed dialog has the same click handling.
            mvpView.showDialogMessage(stringRes, onClickListener);
        }
    }

    /**
     * Command for the String-with-listener dialog overload.
     */
    public class ShowDialogMessage2Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        public final  String message;
        public final  DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Command for showDialogMessage(int) with no listener.
     */
    public class ShowDialogMessage1Command extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        public final  int stringRes;

        ShowDialogMessage1Command(int stringRes) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringRes = stringRes;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showDialogMessage(stringRes);
        }
    }

    /**
     * Command for showDialogMessage(String); the text is its only field.
     */
    public class ShowDialogMessageCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        public final  String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * Clears chips on replay; replayed before or after load commands exactly as they were called.
     */
    public class ClearAllChipsCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        ClearAllChipsCommand() {
            super("clearAllChips", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            mvpView.clearAllChips();
        }
    }

    /**
     * One instance per value, so repeated loads queued while detached are each replayed.
     */
    public class LoadChipForGroupAllergensCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        /**
         * The chip value as passed by the presenter, null included; nothing checks it here.
         */
        public final  String value;

        LoadChipForGroupAllergensCommand(String value) {
            super("loadChipForGroupAllergens", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            // Hands the stored value to the view's own loadChipForGroupAllergens.
            mvpView.loadChipForGroupAllergens(value);
        }
    }

    /**
     * Navigation command with no fields; removed after delivery like the rest.
     */
    public class BackToMedicalDataListCommand extends ViewCommand<ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView> {
        BackToMedicalDataListCommand() {
            super("backToMedicalDataList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.garsalix.android.ui.mvp.profile.medical.allergyGroup.AllergyDataView mvpView) {
            // Runs the view's navigation back to the medical data list.
            mvpView.backToMedicalDataList();
        }
    }
}

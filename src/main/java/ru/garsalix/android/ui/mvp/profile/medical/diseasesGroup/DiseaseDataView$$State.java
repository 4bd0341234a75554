/*
 * Sits between a presenter and any number of attached DiseaseDataView instances, turning each view
 * call into a command object that is recorded in the inherited viewCommands queue before it is
 * delivered. Each interface method builds its matching inner command and passes it to
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it calls the same
 * method with the same arguments on every view in views, then calls afterApply. Every command uses
 * OneExecutionStateStrategy, so under Moxy a call made while no view is attached stays queued and
 * reaches the next attaching view through the command's apply. A call delivered to live views is
 * dropped from the queue afterwards, so it is not repeated on a later reattach.
 */
package ru.garsalix.android.ui.mvp.profile.medical.diseasesGroup;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter can hold this object in place of a real
 * view; the views set and the viewCommands queue come from MvpViewState.
 */
public class DiseaseDataView$$State extends MvpViewState<DiseaseDataView> implements DiseaseDataView {

    /**
     * Navigation request with no arguments; if it arrives while no view is attached, the next view
     * to attach performs it once.
     */
    @Override
    public void backToMedicalDataList() {
        BackToMedicalDataListCommand backToMedicalDataListCommand
                = new BackToMedicalDataListCommand();
        // Recording the command before the attach check is what keeps it from being lost when
        // hasNotView is true.
        viewCommands.beforeApply(backToMedicalDataListCommand);

        // With no view attached, returning here skips afterApply and leaves the command in the
        // queue for the next view that attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same call, in the iteration order of views.
        for (DiseaseDataView mvpView : views) {
            mvpView.backToMedicalDataList();
        }

        // Runs only after all views were called; under the one-execution strategy it removes the
        // command, so a later attach does not run the navigation again.
        viewCommands.afterApply(backToMedicalDataListCommand);
    }

    /**
     * Replay form of backToMedicalDataList that the queue applies to a view attaching later; it
     * holds no data because the call has no arguments.
     */
    public class BackToMedicalDataListCommand extends ViewCommand<DiseaseDataView> {
        BackToMedicalDataListCommand() {
            // The first argument is the tag that strategies can use to match commands, here the
            // method name; the second selects the strategy class.
            super("backToMedicalDataList", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.backToMedicalDataList();
        }
    }

    @Override
    public void loadChipForGroupPastDisease(String value) {
        // The value is captured in the command at call time, which lets a call made while detached
        // reach the view later with the same text.
        LoadChipForGroupPastDiseaseCommand loadChipForGroupPastDiseaseCommand
                = new LoadChipForGroupPastDiseaseCommand(value);
        viewCommands.beforeApply(loadChipForGroupPastDiseaseCommand);

        // Same early exit as in every method: the command waits in the queue instead of being
        // delivered.
        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.loadChipForGroupPastDisease(value);
        }

        viewCommands.afterApply(loadChipForGroupPastDiseaseCommand);
    }

    /**
     * Stores the argument so a queued call replays with exactly the string it was made with; the
     * field is final, so the value cannot change while it waits.
     */
    public class LoadChipForGroupPastDiseaseCommand extends ViewCommand<DiseaseDataView> {
        public final String value;

        LoadChipForGroupPastDiseaseCommand(String value) {
            super("loadChipForGroupPastDisease", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.loadChipForGroupPastDisease(value);
        }
    }

    /**
     * Same flow as the past-disease method; only the view method and the command type differ.
     */
    @Override
    public void loadChipForGroupChronicDiseases(String value) {
        LoadChipForGroupChronicDiseasesCommand loadChipForGroupChronicDiseasesCommand
                = new LoadChipForGroupChronicDiseasesCommand(value);
        viewCommands.beforeApply(loadChipForGroupChronicDiseasesCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.loadChipForGroupChronicDiseases(value);
        }

        viewCommands.afterApply(loadChipForGroupChronicDiseasesCommand);
    }

    /**
     * Replay form for the chronic-diseases group, holding its string until apply passes it to the
     * view.
     */
    public class LoadChipForGroupChronicDiseasesCommand extends ViewCommand<DiseaseDataView> {
        public final String value;

        LoadChipForGroupChronicDiseasesCommand(String value) {
            super("loadChipForGroupChronicDiseases", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.loadChipForGroupChronicDiseases(value);
        }
    }

    /**
     * Same flow again, for the medicines group.
     */
    @Override
    public void loadChipForGroupMedicines(String value) {
        LoadChipForGroupMedicinesCommand loadChipForGroupMedicinesCommand
                = new LoadChipForGroupMedicinesCommand(value);
        viewCommands.beforeApply(loadChipForGroupMedicinesCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.loadChipForGroupMedicines(value);
        }

        viewCommands.afterApply(loadChipForGroupMedicinesCommand);
    }

    /**
     * Replay form for the medicines group; its apply passes the stored value unchanged.
     */
    public class LoadChipForGroupMedicinesCommand extends ViewCommand<DiseaseDataView> {
        public final String value;

        LoadChipForGroupMedicinesCommand(String value) {
            super("loadChipForGroupMedicines", OneExecutionStateStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.loadChipForGroupMedicines(value);
        }
    }

    /**
     * Clear and load commands are queued in call order, so a clear followed by loads, all made
     * while detached, replays as the clear and then the loads.
     */
    @Override
    public void clearAllChipsPastDisease() {
        ClearAllChipsPastDiseaseCommand clearAllChipsPastDiseaseCommand
                = new ClearAllChipsPastDiseaseCommand();
        viewCommands.beforeApply(clearAllChipsPastDiseaseCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.clearAllChipsPastDisease();
        }

        viewCommands.afterApply(clearAllChipsPastDiseaseCommand);
    }

    /**
     * No fields are needed, since clearing takes no arguments; apply only repeats the call on the
     * given view.
     */
    public class ClearAllChipsPastDiseaseCommand extends ViewCommand<DiseaseDataView> {
        ClearAllChipsPastDiseaseCommand() {
            super("clearAllChipsPastDisease", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.clearAllChipsPastDisease();
        }
    }

    /**
     * Clears the chronic-diseases group through the same queue-then-deliver steps.
     */
    @Override
    public void clearAllChipsChronicDiseases() {
        ClearAllChipsChronicDiseasesCommand clearAllChipsChronicDiseasesCommand
                = new ClearAllChipsChronicDiseasesCommand();
        viewCommands.beforeApply(clearAllChipsChronicDiseasesCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.clearAllChipsChronicDiseases();
        }

        viewCommands.afterApply(clearAllChipsChronicDiseasesCommand);
    }

    public class ClearAllChipsChronicDiseasesCommand extends ViewCommand<DiseaseDataView> {
        ClearAllChipsChronicDiseasesCommand() {
            super("clearAllChipsChronicDiseases", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.clearAllChipsChronicDiseases();
        }
    }

    /**
     * Clears the medicines group through the same queue-then-deliver steps.
     */
    @Override
    public void clearAllChipsMedicines() {
        ClearAllChipsMedicinesCommand clearAllChipsMedicinesCommand
                = new ClearAllChipsMedicinesCommand();
        viewCommands.beforeApply(clearAllChipsMedicinesCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.clearAllChipsMedicines();
        }

        viewCommands.afterApply(clearAllChipsMedicinesCommand);
    }

    public class ClearAllChipsMedicinesCommand extends ViewCommand<DiseaseDataView> {
        ClearAllChipsMedicinesCommand() {
            super("clearAllChipsMedicines", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.clearAllChipsMedicines();
        }
    }

    /**
     * First of four showDialogMessage overloads; each has its own command class, so the queue
     * keeps which overload and which arguments were used.
     */
    @Override
    public void showDialogMessage(String message) {
        ShowDialogMessageCommand showDialogMessageCommand
                = new ShowDialogMessageCommand(message);
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showDialogMessage(message);
        }

        viewCommands.afterApply(showDialogMessageCommand);
    }

    public class ShowDialogMessageCommand extends ViewCommand<DiseaseDataView> {
        public final String message;

        ShowDialogMessageCommand(String message) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showDialogMessage(message);
        }
    }

    /**
     * The int is passed through unchanged; turning it into text is left to the view.
     */
    @Override
    public void showDialogMessage(int stringId) {
        ShowDialogMessage1Command showDialogMessage1Command
                = new ShowDialogMessage1Command(stringId);
        viewCommands.beforeApply(showDialogMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showDialogMessage(stringId);
        }

        viewCommands.afterApply(showDialogMessage1Command);
    }

    /**
     * The numeric suffix only keeps this command class apart from the String version; the tag
     * stays "showDialogMessage", so all four dialog overloads share one tag.
     */
    public class ShowDialogMessage1Command extends ViewCommand<DiseaseDataView> {
        public final int stringId;

        ShowDialogMessage1Command(int stringId) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showDialogMessage(stringId);
        }
    }

    @Override
    public void showDialogMessage(String message, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage2Command showDialogMessage2Command
                = new ShowDialogMessage2Command(message, onClickListener);
        viewCommands.beforeApply(showDialogMessage2Command);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showDialogMessage(message, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage2Command);
    }

    /**
     * Holds the listener reference along with the message, so a queued command keeps that listener
     * reachable until it is replayed and removed.
     */
    public class ShowDialogMessage2Command extends ViewCommand<DiseaseDataView> {
        public final String message;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage2Command(String message, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.message = message;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showDialogMessage(message, onClickListener);
        }
    }

    /**
     * Resource-id variant with a listener; its command stores both values for replay.
     */
    @Override
    public void showDialogMessage(int stringId, DialogInterface.OnClickListener onClickListener) {
        ShowDialogMessage3Command showDialogMessage3Command
                = new ShowDialogMessage3Command(stringId, onClickListener);
        viewCommands.beforeApply(showDialogMessage3Command);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }

        viewCommands.afterApply(showDialogMessage3Command);
    }

    /**
     * Third suffixed dialog command; apply calls the int-and-listener overload, so a replay
     * matches the original call.
     */
    public class ShowDialogMessage3Command extends ViewCommand<DiseaseDataView> {
        public final int stringId;
        public final DialogInterface.OnClickListener onClickListener;

        ShowDialogMessage3Command(int stringId, DialogInterface.OnClickListener onClickListener) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
            this.onClickListener = onClickListener;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showDialogMessage(stringId, onClickListener);
        }
    }

    /**
     * Toast requests follow the same pattern: one command class per overload, both tagged
     * "showToastMessage".
     */
    @Override
    public void showToastMessage(String message) {
        ShowToastMessageCommand showToastMessageCommand
                = new ShowToastMessageCommand(message);
        viewCommands.beforeApply(showToastMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showToastMessage(message);
        }

        viewCommands.afterApply(showToastMessageCommand);
    }

    public class ShowToastMessageCommand extends ViewCommand<DiseaseDataView> {
        public final String message;

        ShowToastMessageCommand(String message) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showToastMessage(message);
        }
    }

    /**
     * Integer variant of the toast; its command keeps the id for replay.
     */
    @Override
    public void showToastMessage(int stringId) {
        ShowToastMessage1Command showToastMessage1Command
                = new ShowToastMessage1Command(stringId);
        viewCommands.beforeApply(showToastMessage1Command);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showToastMessage(stringId);
        }

        viewCommands.afterApply(showToastMessage1Command);
    }

    public class ShowToastMessage1Command extends ViewCommand<DiseaseDataView> {
        public final int stringId;

        ShowToastMessage1Command(int stringId) {
            super("showToastMessage", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showToastMessage(stringId);
        }
    }

    /**
     * A progress dialog with a message; the String and int forms are separate commands that share
     * the tag "showProgressDialog".
     */
    @Override
    public void showProgressDialog(String message) {
        ShowProgressDialogCommand showProgressDialogCommand
                = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showProgressDialog(message);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    public class ShowProgressDialogCommand extends ViewCommand<DiseaseDataView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showProgressDialog(message);
        }
    }

    /**
     * Integer variant of the progress dialog; apply passes the stored id back to the same
     * overload.
     */
    @Override
    public void showProgressDialog(int stringId) {
        ShowProgressDialog1Command showProgressDialog1Command
                = new ShowProgressDialog1Command(stringId);
        viewCommands.beforeApply(showProgressDialog1Command);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showProgressDialog(stringId);
        }

        viewCommands.afterApply(showProgressDialog1Command);
    }

    public class ShowProgressDialog1Command extends ViewCommand<DiseaseDataView> {
        public final int stringId;

        ShowProgressDialog1Command(int stringId) {
            super("showProgressDialog", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showProgressDialog(stringId);
        }
    }

    /**
     * Show and hide are separate commands; if both are called while detached, both replay in
     * order, so the view shows progress and then hides it.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand
                = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<DiseaseDataView> {
        ShowProgressCommand() {
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Pairs with showProgress through call order in the queue only; nothing here checks that a
     * show came first.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand
                = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class HideProgressCommand extends ViewCommand<DiseaseDataView> {
        HideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Hides the progress dialog opened by either showProgressDialog overload, without knowing
     * which one.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand
                = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.hideProgressDialog();
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    public class HideProgressDialogCommand extends ViewCommand<DiseaseDataView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.hideProgressDialog();
        }
    }

    /**
     * Forwards an authentication-loss signal; like the rest it is delivered once, either at once
     * or on the next attach.
     */
    @Override
    public void unAuthenticated() {
        UnAuthenticatedCommand unAuthenticatedCommand
                = new UnAuthenticatedCommand();
        viewCommands.beforeApply(unAuthenticatedCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.unAuthenticated();
        }

        viewCommands.afterApply(unAuthenticatedCommand);
    }

    public class UnAuthenticatedCommand extends ViewCommand<DiseaseDataView> {
        UnAuthenticatedCommand() {
            super("unAuthenticated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.unAuthenticated();
        }
    }

    /**
     * Keyboard requests carry no data; a detached call is kept until a view attaches.
     */
    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand
                = new ShowKeyboardCommand();
        viewCommands.beforeApply(showKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.showKeyboard();
        }

        viewCommands.afterApply(showKeyboardCommand);
    }

    public class ShowKeyboardCommand extends ViewCommand<DiseaseDataView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * Mirrors showKeyboard; ordering between the two depends only on the order of calls.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand
                = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (DiseaseDataView mvpView : views) {
            mvpView.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * Last replay command; like all the others, it only repeats its call on the view given to
     * apply.
     */
    public class HideKeyboardCommand extends ViewCommand<DiseaseDataView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull DiseaseDataView mvpView) {
            mvpView.hideKeyboard();
        }
    }
}

/*
 * Declares the callbacks that the profile-editing screen adds to BaseView: profile saved to the
 * server, ESIA unbinding, opening an ESIA profile diff, and a UI refresh.
 */
package ru.garsalix.android.ui.mvp.profile.edit;

import ru.garsalix.android.domain.model.response.user.Profile;
import ru.garsalix.android.domain.model.response.user.esia.diff.ESIAProfileDiffResponse;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface EditProfileView extends BaseView {
    void profileLoadedToServer(Profile profile);

    void onUnbindingESIAFromProfile();

    void openDiffESIASelectFlow(ESIAProfileDiffResponse diff);

    void refreshUI();
}

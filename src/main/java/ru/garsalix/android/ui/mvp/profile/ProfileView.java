/*
 * Declares the profile screen calls a presenter can make, in addition to those inherited from
 * BaseView. Each method is marked OneExecutionStateStrategy. Moxy therefore queues a call made
 * while no screen is attached and delivers it once when a screen attaches.
 */
package ru.garsalix.android.ui.mvp.profile;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.garsalix.android.domain.model.realm.User;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface ProfileView extends BaseView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void bindUserData(User user);

    /**
     * isSuccessLoaded is delivered together with the user in a single call, so the view sees both
     * at the same time.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void userLoadedFromServer(User user, boolean isSuccessLoaded);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void userLoadFailure();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showAvatarProgressBar();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showUserAvatar(String avatarPath);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showEmptyAvatar();

    /**
     * Both showErrorLayout overloads use the same strategy, so text errors and resource-id errors
     * are buffered the same way.
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showErrorLayout(String message);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showErrorLayout(int messageId);

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void hideSwipeRefresh();

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void hideInfoLayouts();
}

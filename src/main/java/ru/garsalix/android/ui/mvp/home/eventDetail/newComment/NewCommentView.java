/*
 * Declares the new-comment screen's contract: BaseView plus a success callback.
 */
package ru.garsalix.android.ui.mvp.home.eventDetail.newComment;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface NewCommentView extends BaseView {
    void commentSentSuccessful();
}

/*
 * Adds to BaseView one callback, showFeedbackThemes, which passes the view a list of FeedbackTheme
 * objects.
 */
package ru.garsalix.android.ui.mvp.profile.about.message.subject;

import java.util.List;

import ru.garsalix.android.domain.model.response.feedback.FeedbackTheme;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PickMessageSubjectView extends BaseView {
    void showFeedbackThemes(List<FeedbackTheme> feedbackThemeList);
}

/*
 * View type declaring nothing beyond what BaseView provides.
 */
package ru.garsalix.android.ui.mvp.profile.about.language;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface LanguageView extends BaseView {
}

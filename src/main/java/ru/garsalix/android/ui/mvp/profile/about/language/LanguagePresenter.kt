/*
 * Presenter for the language screen that adds nothing to BasePresenter for LanguageView.
 */
package ru.garsalix.android.ui.mvp.profile.about.language

import ru.garsalix.android.ui.mvp.base.BasePresenter

class LanguagePresenter : BasePresenter<LanguageView>() {
}

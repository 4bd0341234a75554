/*
 * An empty presenter for InquiriesView, so all behavior comes from BasePresenter.
 */
package ru.garsalix.android.ui.mvp.profile.inquiries

import ru.garsalix.android.ui.mvp.base.BasePresenter

class InquiriesPresenter : BasePresenter<InquiriesView>()

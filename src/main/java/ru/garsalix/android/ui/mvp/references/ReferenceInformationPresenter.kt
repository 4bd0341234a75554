/*
 * Presenter for the reference-information screen, with no members of its own.
 */
package ru.garsalix.android.ui.mvp.references

import ru.garsalix.android.ui.mvp.base.BasePresenter

class ReferenceInformationPresenter : BasePresenter<ReferenceInformationView>()

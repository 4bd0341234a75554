/*
 * Extends BaseView with showPdf, which takes the PDF as an InputStream, and closeFragment.
 */
package ru.garsalix.android.ui.mvp.profile.about.pdf;

import java.io.InputStream;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PdfViewView extends BaseView {
    void showPdf(InputStream inputStream);
    void closeFragment();
}

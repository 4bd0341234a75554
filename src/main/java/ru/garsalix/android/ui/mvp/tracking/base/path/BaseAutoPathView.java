/*
 * Contract for the auto path screen view, adding data refresh, map setup and dialog display to the
 * methods inherited from BaseView.
 */
package ru.garsalix.android.ui.mvp.tracking.base.path;

import ru.garsalix.android.ui.mvp.base.BaseView;

public interface BaseAutoPathView extends BaseView {

    void updateData();

    void showRateDialog(String dialogTitle, String dialogText);

    void showErrorMessage(String message);

    void initMap();

    void setupMapWithMarkerUpdate();

    void showSomethingWrongWithCallDialog(String dialogTitle, String dialogText);
}

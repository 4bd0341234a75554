/*
 * Stand-in for Yandex MapKit's com.yandex.runtime.ui_view.ViewProvider (MapKit is not served here):
 * an Android view used as a placemark's icon; the stand-in placemark draws a snapshot of it.
 */
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {
    private final View view;

    public ViewProvider(View view, boolean cacheable) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

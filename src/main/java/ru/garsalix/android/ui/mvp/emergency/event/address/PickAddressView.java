/*
 * Adds to BaseView the calls this screen receives: a reverse-geocoded address, showing the
 * location container, and coordinates given as two doubles or a map Point.
 */
package ru.garsalix.android.ui.mvp.emergency.event.address;

import com.yandex.mapkit.geometry.Point;

import ru.garsalix.android.domain.model.ReverseGeoCodeAddress;
import ru.garsalix.android.ui.mvp.base.BaseView;

public interface PickAddressView extends BaseView {

    void onFinishGeoCode(ReverseGeoCodeAddress address);

    void showLocationDataContainer();

    void setCoordinates(double latitude, double longitude);

    void updateCoordinates(Point point);

}

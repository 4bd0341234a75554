/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.mapview.MapView: MapKit is not served here and
 * its renderer is a native library. A plain view: it draws no tiles, only its map objects on a
 * flat background; taps go to placemarks and input listeners, and a drag pans the camera when
 * scroll gestures are on.
 */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

public class MapView extends FrameLayout {
    private final MapWindow mapWindow = new MapWindow(this);
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // a real map takes the finger's touches (taps, drags)
        setClickable(true);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mapWindow.tap(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mapWindow.tap(e.getX(), e.getY(), true);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                Map map = getMap();
                if (!map.isScrollGesturesEnabled()) {
                    return false;
                }
                CameraPosition camera = map.getCameraPosition();
                map.move(new CameraPosition(
                        mapWindow.screenToWorld(new ScreenPoint(getWidth() / 2f + dx, getHeight() / 2f + dy)),
                        camera.getZoom(), camera.getAzimuth(), camera.getTilt()), null, null);
                return true;
            }
        });
    }

    public Map getMap() {
        return mapWindow.getMap();
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    /** No render loop to start or stop in the stand-in. */
    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mapWindow.draw(canvas);
    }
}

/*
 * Stand-in for io.github.hyuwah.draggableviewlib.DraggableView (DraggableView is JitPack-only, not
 * served here): once drag is enabled the view follows the finger, kept inside its parent; a touch
 * that does not move is a click.
 */
package io.github.hyuwah.draggableviewlib;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DraggableView<T extends View> {
    private final T view;
    private boolean animated;

    private DraggableView(T view) {
        this.view = view;
    }

    public static class Builder<T extends View> {
        private final T view;

        public Builder(T view) {
            this.view = view;
        }

        public DraggableView<T> build() {
            return new DraggableView<>(view);
        }
    }

    /** There is no sticky edge in the stand-in, so nothing is animated yet. */
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void enableDrag() {
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float offsetX;
            private float offsetY;
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        offsetX = v.getX() - downX;
                        offsetY = v.getY() - downY;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        View parent = (View) v.getParent();
                        v.setX(clamp(event.getRawX() + offsetX, parent.getWidth() - v.getWidth()));
                        v.setY(clamp(event.getRawY() + offsetY, parent.getHeight() - v.getHeight()));
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(event.getRawX() - downX) < touchSlop && Math.abs(event.getRawY() - downY) < touchSlop) {
                            v.performClick();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}

/*
 * Stand-in for com.github.mmin18.widget.RealtimeBlurView (com.github.mmin18:realtimeblurview is not
 * served here): a plain view that can't blur what lies behind it, so it hides it under a near-opaque
 * white veil instead (the real view's default overlay is a translucent white over the blurred image);
 * no layout here sets an overlay colour.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    private static final int OVERLAY_COLOR = 0xFAFFFFFF;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY_COLOR);
    }
}

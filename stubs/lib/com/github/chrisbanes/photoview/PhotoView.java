/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x is not served here; the
 * served 1.2.x uses another package): an image view that shows the photo, without pinch-zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

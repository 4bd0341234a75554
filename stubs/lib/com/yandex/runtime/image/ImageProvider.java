/*
 * Stand-in for Yandex MapKit's com.yandex.runtime.image.ImageProvider (MapKit is not served here):
 * the source of a placemark's icon, drawn by the stand-in MapView.
 */
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class ImageProvider {

    public abstract Bitmap getImage();

    public static ImageProvider fromBitmap(final Bitmap bitmap) {
        return new ImageProvider() {
            @Override
            public Bitmap getImage() {
                return bitmap;
            }
        };
    }

    /** The resource may be a bitmap or a vector; it is rasterised at its intrinsic size when first needed. */
    public static ImageProvider fromResource(final Context context, final int resourceId) {
        return new ImageProvider() {
            private Bitmap image;

            @Override
            public Bitmap getImage() {
                if (image == null) {
                    Drawable drawable = context.getDrawable(resourceId);
                    int width = Math.max(1, drawable.getIntrinsicWidth());
                    int height = Math.max(1, drawable.getIntrinsicHeight());
                    image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, width, height);
                    drawable.draw(new Canvas(image));
                }
                return image;
            }
        };
    }
}

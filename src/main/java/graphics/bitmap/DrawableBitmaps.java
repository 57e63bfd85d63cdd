/*
 * Renders a Drawable into a Bitmap of a requested size and config. drawableToBitmap$default fills
 * omitted arguments from a bit mask, then calls drawableToBitmap. That method reuses or scales the
 * bitmap of a BitmapDrawable when the config allows, and otherwise draws the drawable onto a fresh
 * canvas.
 */
package graphics.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableBitmaps {
    /**
     * Bit 1 takes the intrinsic width, bit 2 the intrinsic height, and bit 4 leaves config null.
     */
    public static Bitmap drawableToBitmap$default(Drawable drawable, int width, int height, Bitmap.Config config, int mask, Object marker) {
        if ((mask & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((mask & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        if ((mask & 4) != 0) {
            config = null;
        }
        return drawableToBitmap(drawable, width, height, config);
    }

    public static final Bitmap drawableToBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            // With a matching or absent config, a 100x100 request on a 100x100 bitmap returns the
            // drawable's own bitmap. A 50x50 request returns a filtered scaled copy instead.
            if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
                return (width != bitmapDrawable.getBitmap().getWidth() || height != bitmapDrawable.getBitmap().getHeight()) ? Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true) : bitmapDrawable.getBitmap();
            }
        }
        Rect bounds = drawable.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
        // Bounds are moved to the target size only for drawing and restored afterwards, so the
        // drawable keeps its original bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(createBitmap));
        drawable.setBounds(left, top, right, bottom);
        return createBitmap;
    }
}

package resources;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import h3.k2_2;
import h3.m0_2;

public abstract class ImageResourcesKt {

    // Loads the drawable resource and wraps its bitmap.
    public static final k2_2 imageResource(k2_2.a_2 $this$imageResource, Resources res, int id) {
        // Throws ClassCastException if the resource is not a BitmapDrawable. A null theme means no
        // theme attributes are applied.
        return m0_2.c(((BitmapDrawable) res.getDrawable(id, null)).getBitmap());
    }
}

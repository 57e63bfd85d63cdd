package resources;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import h3.r1_2;

import l2.d0_2;
import l2.r_2;

public abstract class ColorResourcesKt {

    /**
     * Returns the color of the given resource, resolved with the current context's theme.
     *
     * @param id The desired resource identifier.
     *
     * @return The resolved color.
     */
    public static final long colorResource(int id, r_2 $composer, int $changed) {
        if (d0_2.m()) {
            d0_2.q(-1777644873, $changed, -1, "androidx.compose.ui.res.colorResource (ColorResources.android.kt:34)");
        }
        // The theme comes from the context local and the Resources from a separate local, so the
        // color is resolved with the context's theme.
        Context context = (Context) $composer.c(AndroidCompositionLocals_androidKt.d());

        long color = r1_2.b(n5.h_2.d(((Resources) $composer.c(AndroidCompositionLocals_androidKt.g())), id, context.getTheme()));
        if (d0_2.m()) {
            d0_2.p();
        }
        return color;
    }
}

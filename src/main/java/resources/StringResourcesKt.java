/*
 * Fetches strings through the Resources read from the composer, optionally formatted with
 * arguments; each method brackets the lookup with d0_2.q and d0_2.p, both guarded by d0_2.m().
 */
package resources;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Arrays;

import l2.d0_2;
import l2.r_2;

public abstract class StringResourcesKt {

    public static final String stringResource(int id, r_2 $composer, int $changed) {
        if (d0_2.m()) {
            d0_2.q(1223887937, $changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:33)");
        }

        String string = ((Resources) $composer.c(AndroidCompositionLocals_androidKt.g())).getString(id);
        if (d0_2.m()) {
            d0_2.p();
        }
        return string;
    }

    public static final String stringResourceWithArgs(int id, Object[] formatArgs, r_2 $composer, int $changed) {
        if (d0_2.m()) {
            d0_2.q(2071230100, $changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:46)");
        }

        // The arguments are copied before being passed as varargs; a null formatArgs throws before
        // getString runs, leaving d0_2.p uncalled.
        String string = ((Resources) $composer.c(AndroidCompositionLocals_androidKt.g())).getString(id, Arrays.copyOf(formatArgs, formatArgs.length));
        if (d0_2.m()) {
            d0_2.p();
        }
        return string;
    }
}

/*
 * Exposes a composition local computed from the composition's Context by unwrapping ContextWrapper
 * layers until an Activity appears.
 */
package backhandler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import l2.l0_2;
import l2.m3_2;
import l2.o0_2;

public abstract class LocalActivityKt {

    private static final m3_2 LocalActivity = o0_2.i(scope -> findActivity(scope));

    private static final Activity findActivity(l0_2 scope) {
        Context context = (Context)scope.e(AndroidCompositionLocals_androidKt.d());

        // Stops at the first Activity or first non-wrapper; an Application unwraps to a base
        // context that is neither, giving null.
        while (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
            context = ((ContextWrapper)context).getBaseContext();
        }

        return (Activity)(context instanceof Activity ? context : null);
    }

    public static final m3_2 getLocalActivity() {
        return LocalActivity;
    }
}

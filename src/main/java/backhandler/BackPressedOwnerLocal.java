/*
 * Resolves an OnBackPressedDispatcherOwner for the current composition by trying three sources in
 * turn: the value provided through localOwner, then l0_2.a applied to the composition's View, then
 * the Context chain. The result can still be null, which BackHandler accepts when a navigation
 * controller is present.
 */
package backhandler;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.l0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import l2.d0_2;
import l2.m3_2;
import l2.o0_2;
import l2.r_2;

public final class BackPressedOwnerLocal {

    public static final BackPressedOwnerLocal instance = new BackPressedOwnerLocal();
    /**
     * The default factory returns null, so an unprovided local falls through to the View and
     * Context lookups.
     */
    private static final m3_2 localOwner = o0_2.h(null, () -> defaultOwner(), 1, null);

    private BackPressedOwnerLocal() {
    }

    private static final OnBackPressedDispatcherOwner defaultOwner() {
        return null;
    }

    public final OnBackPressedDispatcherOwner getCurrent(r_2 composer, int changed) {
        if (d0_2.m()) {
            d0_2.q(-2068013981, changed, -1, "androidx.activity.compose.LocalOnBackPressedDispatcherOwner.<get-current> (BackHandler.kt:58)");
        }
        OnBackPressedDispatcherOwner owner = (OnBackPressedDispatcherOwner)composer.c(localOwner);

        if (owner == null) {
            // Each branch opens and closes its own keyed group with V and O, even when it does
            // nothing, so both paths leave the composer balanced.
            composer.V(1208426157);
            owner = l0_2.a((View)composer.c(AndroidCompositionLocals_androidKt.h()));
            composer.O();
        } else {
            composer.V(1208423708);
            composer.O();
        }

        if (owner == null) {
            composer.V(1208428160);
            Context current = (Context)composer.c(AndroidCompositionLocals_androidKt.d());

            // Walks the ContextWrapper chain; a context outside any wrapper yields no owner.
            while (true) {
                // The ContextWrapper test comes first, so a context that implements the owner
                // interface without being a wrapper still yields null.
                if (!(current instanceof ContextWrapper)) {
                    current = null;
                    break;
                }
                if (current instanceof OnBackPressedDispatcherOwner) {
                    break;
                }
                current = ((ContextWrapper)current).getBaseContext();
            }

            owner = (OnBackPressedDispatcherOwner)current;
            composer.O();
        } else {
            composer.V(1208423789);
            composer.O();
        }

        if (d0_2.m()) {
            d0_2.p();
        }
        
        return owner;
    }
}

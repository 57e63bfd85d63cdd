/*
 * Takes a composer and ties an on-back action to a BackCallback registered with a dispatcher built
 * from whichever owners exist. A navigation-event controller is preferred over the
 * OnBackPressedDispatcherOwner, and it throws when neither is present. The dispatcher and callback
 * are kept in composer slots across calls. A flag picks the wiring: separate effects for the
 * action, the enabled state and registration, or one setter plus one registration. Each
 * registration returns an object that removes the callback from the dispatcher.
 */
package backhandler;

import androidx.activity.OnBackPressedDispatcherOwner;

import h9.d_2;

import i9.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l2.d0_2;
import l2.d1_2;
import l2.e1_2;
import l2.h1_2;
import l2.n4_2;
import l2.r3_2;
import l2.r_2;

import u6.f_2;
import u6.g_2;

public abstract class BackHandlerKt {

    public static final void BackHandler(boolean enabled, Function0 onBack, r_2 composer, int changed, int defaults) {
        // dirty packs per-argument change bits: mask 6 for enabled, mask 48 for onBack. Example:
        // changed 0, no defaults, a() true and F() false give 4 | 16 = 20.
        int dirty = changed;
        r_2 restartComposer = composer.i(-361453782);
        int enabledDefault = defaults & 1;
        if (enabledDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.a(enabled) ? 4 : 2) | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.F(onBack) ? 32 : 16;
        }
        // 18 is 2 | 16 with bit 0 clear; then (dirty & 19) == 18 passes false, and if p returns
        // false only L() runs. For dirty 20, 20 & 19 = 16, so true is passed.
        if (!restartComposer.p((dirty & 19) != 18, dirty & 1)) {
            restartComposer.L();
        } else {
            // Bit 0 of defaults means enabled was omitted, so it becomes true.
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (d0_2.m()) {
                d0_2.q(-361453782, dirty, -1, "androidx.activity.compose.BackHandler (BackHandler.kt:106)");
            }
            d_2 controller = b_2.a.c(restartComposer, b_2.c);
            OnBackPressedDispatcherOwner backPressedDispatcherOwner = BackPressedOwnerLocal.instance.getCurrent(restartComposer, 6);
            // The controller takes precedence; the dispatcher owner is used only when the
            // controller is null.
            Object navEventOwner = controller != null ? controller : backPressedDispatcherOwner;

            if (navEventOwner == null) {
                throw new IllegalArgumentException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.");
            }
            Object rememberedDispatcher = restartComposer.D();
            r_2.a_2 composerCompanion = r_2.a;
            // D() returns the current slot value; a match with r_2.a.a() means the slot is empty,
            // so a value is built and stored with u(). The same pattern repeats for each stored
            // value below.
            if (rememberedDispatcher == composerCompanion.a()) {
                rememberedDispatcher = new f.b_2(controller != null ? controller.getNavigationEventDispatcher() : null, backPressedDispatcherOwner != null ? backPressedDispatcherOwner.getOnBackPressedDispatcher() : null);
                restartComposer.u(rememberedDispatcher);
            }

            f.b_2 normalizedDispatcher = (f.b_2) rememberedDispatcher;
            long keyHash = l2.m_2.b(restartComposer, 0);

            // The callback is rebuilt when U or e reports a change for the dispatcher or the key
            // hash from l2.m_2.b, tying the new callback to the new key.
            boolean dispatcherChanged = restartComposer.U(normalizedDispatcher) | restartComposer.e(keyHash);
            Object remembered = restartComposer.D();
            if (dispatcherChanged || remembered == composerCompanion.a()) {
                remembered = new BackCallback(new e.a_2(navEventOwner, keyHash));
                restartComposer.u(remembered);
            }

            BackCallback backCallback = (BackCallback) remembered;
            if (androidx.activity.a_2.b) {
                restartComposer.V(-585289004);
                // (dirty & 112) == 32 marks onBack as changed, so the stored setter is replaced
                // and the new action reaches the callback.
                boolean callbackChanged = restartComposer.F(backCallback) | (dirty & 112) == 32;
                remembered = restartComposer.D();
                if (callbackChanged || remembered == composerCompanion.a()) {
                    remembered = (Function0) () -> updateCallback(backCallback, onBack);
                    restartComposer.u(remembered);
                }

                h1_2.h((Function0) remembered, restartComposer, 0);
                Boolean enabledKey = enabled;

                boolean observerChanged = restartComposer.F(backCallback);
                int enabledDirty = dirty & 14;
                // (dirty & 14) == 4 marks enabled as changed, which rebuilds the function that
                // applies it.
                boolean observerInvalid = observerChanged | (enabledDirty == 4);
                remembered = restartComposer.D();
                if (observerInvalid || remembered == composerCompanion.a()) {
                    // Lambdas need an effectively final copy because enabled is reassigned above.
                    boolean enabledCopy = enabled;
                    // Applies enabled and returns a DisableOnDispose, whose a() turns the callback
                    // off again.
                    remembered = (Function1) host -> observeEnabled(backCallback, enabledCopy, (g_2) host);
                    restartComposer.u(remembered);
                }

                f_2.e(enabledKey, backCallback, null, (Function1) remembered, restartComposer, enabledDirty, 4);
                boolean effectChanged = restartComposer.F(normalizedDispatcher) | restartComposer.F(backCallback);
                remembered = restartComposer.D();
                if (effectChanged || remembered == composerCompanion.a()) {
                    remembered = (Function1) scope -> addCallbackEffect(normalizedDispatcher, backCallback, (e1_2) scope);
                    restartComposer.u(remembered);
                }

                // Only the dispatcher and callback are passed as keys here; enabled and onBack
                // reach the callback through the effects above.
                h1_2.a(normalizedDispatcher, backCallback, (Function1) remembered, restartComposer, 0);
                // Every V(...) in this method is closed by O() on its own path; keep them paired
                // when editing either branch.
                restartComposer.O();
            } else {
                restartComposer.V(-584615312);
                // Here changes to enabled or onBack rebuild one function that applies both
                // together.
                boolean callbackChanged = restartComposer.F(backCallback) | (dirty & 14) == 4 | (dirty & 112) == 32;
                remembered = restartComposer.D();
                if (callbackChanged || remembered == composerCompanion.a()) {
                    boolean enabledCopy = enabled;
                    remembered = (Function0) () -> enableAndSetCallback(backCallback, enabledCopy, onBack);
                    restartComposer.u(remembered);
                }

                h1_2.h((Function0) remembered, restartComposer, 0);
                boolean effectChanged = restartComposer.F(normalizedDispatcher) | restartComposer.F(backCallback);
                remembered = restartComposer.D();
                if (effectChanged || remembered == composerCompanion.a()) {
                    remembered = (Function1) host -> registerCallback(normalizedDispatcher, backCallback, (g_2) host);
                    restartComposer.u(remembered);
                }

                // Registration returns RemoveCallbackEffect, whose a() removes the callback from
                // the dispatcher.
                f_2.e(normalizedDispatcher, backCallback, null, (Function1) remembered, restartComposer, 0, 4);
                restartComposer.O();
            }

            if (d0_2.m()) {
                d0_2.p();
            }
        }

        // l() may return null, and then no restart function is registered; otherwise it calls
        // BackHandler again with the same arguments and r3_2.a(changed | 1).
        n4_2 scopeUpdateScope = restartComposer.l();
        if (scopeUpdateScope != null) {
            boolean enabledCopy = enabled;
            scopeUpdateScope.a((nextComposer, nextChanged) -> backHandlerRecompose(enabledCopy, onBack, changed, defaults, (r_2) nextComposer, (Integer) nextChanged));
        }
    }

    private static final Unit updateCallback(BackCallback backCallback, Function0 onBack) {
        backCallback.setCallback(onBack);
        return Unit.INSTANCE;
    }

    private static final u6.h_2 observeEnabled(BackCallback backCallback, boolean enabled, g_2 host) {
        backCallback.g(enabled);
        return new DisableOnDispose(host, backCallback);
    }

    private static final d1_2 addCallbackEffect(f.b_2 dispatcher, BackCallback backCallback, e1_2 scope) {
        dispatcher.a(backCallback);
        return new RemoveCallbackOnDispose(dispatcher, backCallback);
    }

    private static final Unit enableAndSetCallback(BackCallback backCallback, boolean enabled, Function0 onBack) {
        backCallback.g(enabled);
        backCallback.setCallback(onBack);
        return Unit.INSTANCE;
    }

    private static final u6.h_2 registerCallback(f.b_2 dispatcher, BackCallback backCallback, g_2 host) {
        dispatcher.a(backCallback);
        return new RemoveCallbackEffect(host, dispatcher, backCallback);
    }

    private static final Unit backHandlerRecompose(boolean enabled, Function0 onBack, int changed, int defaults, r_2 composer, int changedFlags) {
        BackHandler(enabled, onBack, composer, r3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}

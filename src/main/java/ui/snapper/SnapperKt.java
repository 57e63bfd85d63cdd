/*
 * Helpers that build a SnapperState and then a SnapperLayout on top of it, reusing the stored
 * instance unless a key input changed. defaults is a bit mask of omitted arguments that are filled
 * in first; rememberSnapperLayout fills all of them itself and passes 0 down.
 */
package ui.snapper;

import i1.c1_2;

import kotlin.jvm.functions.Function2;

import l2.r_2;

import l60.n_2;

import x0.o0_2;

import y0.a0_2;
import y0.k_2;

public abstract class SnapperKt {
    public static final SnapperState rememberSnapperState(c1_2 state, Function2 offsetFunction, float maxFlingOffset, r_2 composer, int changedFlags, int defaults) {
        // The opening composer.C is closed by the last composer.S, and the inner C/S pair around
        // the reuse check nests inside it, so an early return between them would leave the calls
        // unmatched.
        composer.C(-1050829263);
        // Bit 2 marks offsetFunction as omitted and bit 4 marks maxFlingOffset; bit 1 is not read
        // here.
        if ((defaults & 2) != 0) {
            offsetFunction = CryptoCurrency.INSTANCE.defaultOffsetFunction();
        }
        if ((defaults & 4) != 0) {
            maxFlingOffset = w4.i_2.m(0);
        }
        composer.C(-3686552);
        // Uses | rather than || so both composer.U calls always run. A new state is built when
        // either check reports true or composer.D() matches r_2.a.a().
        boolean changed = composer.U(state) | composer.U(offsetFunction);
        Object remembered = composer.D();
        if (changed || remembered == r_2.a.a()) {
            remembered = new SnapperState(state, offsetFunction, 0, 4, null);
            composer.u(remembered);
        }
        composer.S();
        SnapperState snapperState = (SnapperState) remembered;
        // This is set on every call, outside the reuse check, so a new maxFlingOffset also reaches
        // a reused state.
        snapperState.setMaxFlingOffset(((w4.e_2) composer.c(androidx.compose.ui.platform.c1_2.g())).D0(maxFlingOffset));
        composer.S();
        return snapperState;
    }

    public static final SnapperLayout rememberSnapperLayout(c1_2 state, Function2 offsetFunction, float maxFlingOffset, a0_2 decaySpec, k_2 animationSpec, n_2 callback, r_2 composer, int changedFlags, int defaults) {
        composer.C(-632875458);
        // Bits 2, 4, 8 and 16 fill offsetFunction, maxFlingOffset, decaySpec and animationSpec in
        // that order.
        if ((defaults & 2) != 0) {
            offsetFunction = CryptoCurrency.INSTANCE.defaultOffsetFunction();
        }
        if ((defaults & 4) != 0) {
            maxFlingOffset = w4.i_2.m(0);
        }
        if ((defaults & 8) != 0) {
            decaySpec = o0_2.b(composer, 0);
        }
        if ((defaults & 16) != 0) {
            animationSpec = FiatCurrency2.INSTANCE.defaultAnimationSpec();
        }
        // The SnapperState is passed as the SnapperLayoutInfo key, so a new state also counts as
        // one of the four inputs compared in rememberSnapperLayoutState.
        SnapperLayout snapperLayout = SnapperLayoutKt.rememberSnapperLayoutState(rememberSnapperState(state, offsetFunction, maxFlingOffset, composer, changedFlags & 1022, 0), decaySpec, animationSpec, callback, composer, ((changedFlags >> 6) & 7168) | 576, 0);
        composer.S();
        return snapperLayout;
    }
}

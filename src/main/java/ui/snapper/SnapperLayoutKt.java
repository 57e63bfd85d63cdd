/*
 * Returns a SnapperLayout for the given layout info, decay spec, animation spec and callback. A
 * new one is built only when composer.U reports true for any of the four inputs or composer.D()
 * matches r_2.a.a().
 */
package ui.snapper;

import l2.r_2;

import l60.n_2;

import x0.o0_2;

import y0.a0_2;
import y0.k_2;

public abstract class SnapperLayoutKt {
    public static final SnapperLayout rememberSnapperLayoutState(SnapperLayoutInfo snapperLayoutInfo, a0_2 decaySpec, k_2 animationSpec, n_2 callback, r_2 composer, int changedFlags, int defaults) {
        composer.C(-632874525);
        // Bit 2 fills decaySpec from o0_2.b and bit 4 fills animationSpec from
        // FiatCurrency2.INSTANCE.
        if ((defaults & 2) != 0) {
            decaySpec = o0_2.b(composer, 0);
        }
        if ((defaults & 4) != 0) {
            animationSpec = FiatCurrency2.INSTANCE.defaultAnimationSpec();
        }
        Object[] keys = {snapperLayoutInfo, decaySpec, animationSpec, callback};
        composer.C(-3685570);
        boolean changed = false;
        // |= keeps calling composer.U on all four keys even after one reports true. A changed
        // callback alone still sets changed and yields a new layout.
        for (int index = 0; index < 4; index++) {
            changed |= composer.U(keys[index]);
        }
        Object remembered = composer.D();
        if (changed || remembered == r_2.a.a()) {
            remembered = new SnapperLayout(snapperLayoutInfo, decaySpec, animationSpec, callback);
            composer.u(remembered);
        }
        composer.S();
        SnapperLayout snapperLayout = (SnapperLayout) remembered;
        composer.S();
        return snapperLayout;
    }
}

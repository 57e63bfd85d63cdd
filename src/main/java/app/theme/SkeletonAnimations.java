package app.theme;

import a3.m_2;

import h3.k3_2;

import hw.b_2;

import l2.Composer;
import l2.ComposerKt;

import y0.e1_2;
import y0.g0_2;
import y0.n0_2;

public final class SkeletonAnimations {
    public final m_2 skeletonModifier(k3_2 shape, Composer composer, int i, int i2) {
        // Bit 0 of i2 set means the caller omitted shape, so a default shape built from 8 is used
        // instead.
        k3_2 shape2 = (i2 & 1) != 0 ? n1.i_2.c(w4.i_2.m(8)) : shape;
        // Trace start and end calls must stay paired around the body.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-676058188, i, -1, "com.uicore.Animations.skeletonModifier (Animations.kt:28)");
        }
        m_2.a_2 modifier = m_2.a_5;
        b_2.a_2 shimmerBrushDirection = b_2.a;
        // 500 ms animation repeated back and forth
        n0_2 repeatableSpec = y0.l_2.e(y0.l_2.m(500, 0, g0_2.d()), e1_2.Reverse, 0L, 4, null);
        b_2 brush = hw.c_2.a(shimmerBrushDirection, e4.a_2.a(ThemeResIds.secondaryResId, composer, 0), repeatableSpec);
        m_2 shimmer = hw.d_2.d(modifier, true, e4.a_2.a(ThemeResIds.primaryResId, composer, 0), shape2, brush, null, null, 48, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return shimmer;
    }
}

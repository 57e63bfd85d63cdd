package com.jalveno.app.ui.feature.buy.states.ui.compose.components

import C1.h_2

import J0.c_2

import androidx.compose.foundation.d_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.ui.e_2

import b0.k_2
import b0.l_2

import c0.T_2
import c0.V_2
import c0.W_2

import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.ui.feature.buy.states.R

import g1.G_2

import i1.g_2

import l1.b_2

import n1.i_2

import q0.K_2
import q0.d1_2

import u0.n_2

import x0.F1_2
import x0.M0_2
import x0.Y0_2
import x0.j_2
import x0.m_2
import x0.p_2
import x0.y_2

fun StateItem(
    text: String,
    selected: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    var isSelected = selected
    var hasDivider = showDivider
    var clickHandler = onClick
    var dirty = changed
    val restartComposer = composer.h(309162086)

    // Each argument is either marked as defaulted (bit in defaults) or checked for changes
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = (if (restartComposer.U(text)) 4 else 2) or changed
    }
    val selectedDefault = defaults and 2
    if (selectedDefault != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (restartComposer.a(isSelected)) 32 else 16
    }
    val dividerDefault = defaults and 4
    if (dividerDefault != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (restartComposer.a(hasDivider)) 256 else 128
    }
    val clickDefault = defaults and 8
    if (clickDefault != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (restartComposer.C(onClick)) 2048 else 1024
    }

    // 5851 checks bit 0 plus the low and top bits of all four slots; 1170 (2+16+128+1024) means
    // every slot reads low bit set, top bit clear.
    if ((dirty and 5851) == 1170 && restartComposer.i()) {
        restartComposer.J()
    } else {
        // Defaults are applied only on this branch, after the change bits are settled, so the
        // change check sees the arguments as given.
        if (selectedDefault != 0) {
            isSelected = false
        }
        if (dividerDefault != 0) {
            hasDivider = false
        }
        if (clickDefault != 0) {
            clickHandler = {}
        }
        if (p_2.J()) {
            p_2.S(
                309162086,
                dirty,
                -1,
                "com.jalveno.app.ui.feature.buy.states.ui.compose.components.StateItem (StateItem.kt:37)"
            )
        }

        // Interaction source remembered across recompositions
        restartComposer.V(-2084212168)
        var cached = restartComposer.A()
        // The value is created only when the slot holds the m_2.a.a() marker, then stored with r,
        // so later passes reuse the same instance.
        if (cached == m_2.a.a()) {
            cached = k_2.a()
            restartComposer.r(cached)
        }
        val interactionSource = cached as l_2
        restartComposer.O()

        val backgroundColor = b_2.a(if (isSelected) R.color.b else R.color.a, restartComposer, 0)

        restartComposer.V(-2084206851)
        if (hasDivider) {
            K_2.a(null, b_2.a(R.color.c, restartComposer, 0), h_2.m(0.5f), 0.0f, restartComposer, 384, 9)
        }
        restartComposer.O()

        val modifierCompanion = e_2.a_5
        val itemModifier: e_2 = d_2.b(
            androidx.compose.foundation.b_2.d(
                r_2.b(r_2.y(modifierCompanion, null, false, 3, null), 0.0f, h_2.m(47.5f), 1, null),
                backgroundColor,
                null,
                2,
                null
            ),
            interactionSource,
            n_2.e(false, 0.0f, 0L, restartComposer, 0, 7),
            false,
            null,
            i_2.h(i_2.b.a()),
            clickHandler,
            12,
            null
        )

        // Box layout node
        val alignment = c_2.a
        val boxPolicy: G_2 = androidx.compose.foundation.layout.d_2.h(alignment.e(), false)
        val boxHash = j_2.a(restartComposer, 0)
        val boxLocals: y_2 = restartComposer.p()
        val boxModifier: e_2 = androidx.compose.ui.c_2.e(restartComposer, itemModifier)
        val nodeFactory = g_2.A0
        val boxFactory = nodeFactory.a()
        if (restartComposer.j() == null) {
            j_2.c()
        }
        restartComposer.F()
        if (restartComposer.f()) {
            restartComposer.I(boxFactory)
        } else {
            restartComposer.q()
        }
        val boxUpdater = F1_2.a(restartComposer)
        F1_2.c(boxUpdater, boxPolicy, nodeFactory.e())
        F1_2.c(boxUpdater, boxLocals, nodeFactory.g())
        val setBoxHash = nodeFactory.b()
        // The hash is written only when f() is true or the stored value differs, which avoids
        // rewriting an unchanged value.
        if (boxUpdater.f() || boxUpdater.A() != boxHash) {
            boxUpdater.r(boxHash)
            boxUpdater.m(boxHash, setBoxHash)
        }
        F1_2.c(boxUpdater, boxModifier, nodeFactory.f())
        val boxScope: f_2 = f_2.a

        // Row layout node
        val rowModifier: e_2 = r_2.h(modifierCompanion, 0.0f, 1, null)
        val verticalAlignment: c_2.c_3 = alignment.i()
        val rowPolicy: G_2 = T_2.b(c0.b_2.a.b(), verticalAlignment, restartComposer, 54)
        val rowHash = j_2.a(restartComposer, 0)
        val rowLocals: y_2 = restartComposer.p()
        val rowNodeModifier: e_2 = androidx.compose.ui.c_2.e(restartComposer, rowModifier)
        val rowFactory = nodeFactory.a()
        if (restartComposer.j() == null) {
            j_2.c()
        }
        restartComposer.F()
        if (restartComposer.f()) {
            restartComposer.I(rowFactory)
        } else {
            restartComposer.q()
        }
        val rowUpdater = F1_2.a(restartComposer)
        F1_2.c(rowUpdater, rowPolicy, nodeFactory.e())
        F1_2.c(rowUpdater, rowLocals, nodeFactory.g())
        val setRowHash = nodeFactory.b()
        if (rowUpdater.f() || rowUpdater.A() != rowHash) {
            rowUpdater.r(rowHash)
            rowUpdater.m(rowHash, setRowHash)
        }
        F1_2.c(rowUpdater, rowNodeModifier, nodeFactory.f())
        val rowScope: W_2 = W_2.a

        // The 16 is shared by the text's start and end padding and the check image's end padding.
        // With 14 above and 14 below, the text gets 28 of vertical padding.
        val horizontalPadding = 16f
        val startPadding = h_2.m(horizontalPadding)
        val verticalPadding = 14f
        val textModifier: e_2 = V_2.b(
            rowScope,
            o_2.l(
                modifierCompanion,
                startPadding,
                h_2.m(verticalPadding),
                h_2.m(horizontalPadding),
                h_2.m(verticalPadding)
            ),
            1.0f,
            false,
            2,
            null
        )
        val textStyle: p1.W_2 = j9.l_2.e(j9.h_2.a.b(restartComposer, j9.h_2.b).l())
        // Only the text slot (dirty and 14) is forwarded. 65528 is 0xFFF8, so every argument after
        // the first three is defaulted.
        d1_2.b(
            text,
            textModifier,
            b_2.a(R.color.d, restartComposer, 0),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            restartComposer,
            dirty and 14,
            0,
            65528
        )

        restartComposer.V(806806272)
        if (isSelected) {
            // 60 is 0b111100, so arguments 3 to 6 take defaults and only the painter and the
            // modifier are given.
            Image(
                l1.e_2.c(R.drawable.a, restartComposer, 0),
                o_2.m(modifierCompanion, 0.0f, 0.0f, h_2.m(horizontalPadding), 0.0f, 11, null),
                null,
                null,
                0.0f,
                null,
                restartComposer,
                56,
                60
            )
        }
        restartComposer.O()
        // These two calls close the Row and the Box in the reverse of their opening order.
        // Dropping either one leaves the F() calls unbalanced.
        restartComposer.t()
        restartComposer.t()
        if (p_2.J()) {
            p_2.R()
        }
    }

    val restartScope: Y0_2? = restartComposer.k()
    if (restartScope != null) {
        val selectedArg = isSelected
        val dividerArg = hasDivider
        val clickArg = clickHandler
        // The replay sets bit 0 of changed and passes the same defaults, so defaulted arguments
        // are reset again on every restart.
        restartScope.a { nextComposer: m_2, _: Int ->
            StateItem(text, selectedArg, dividerArg, clickArg, nextComposer, M0_2.a(changed or 1), defaults)
        }
    }
}

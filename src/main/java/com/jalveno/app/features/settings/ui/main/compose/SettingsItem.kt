/*
 * Composes a settings row. The row has a full-width background and padding whose bottom grows by
 * verticalOffset. It holds a column with a title text and, when isNotEmpty holds, a subtitle text.
 * The composer, a changed bitmask and a defaults bitmask are passed explicitly. The flow is:
 * compute dirty, skip or resolve defaults between o() and N(), build the row and column nodes,
 * then register a rerun lambda through w(). A defaulted subtitle becomes TextResource.EMPTY and a
 * defaulted offset becomes g_2.m(0f).
 */
package com.jalveno.app.features.settings.ui.main.compose

import android.content.Context
import androidx.compose.ui.platform.d4_2
import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.platform.v0_2
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.TextResourceKt
import g1.w2_2
import gf.c_2
import k3.g_2
import k3.q_2
import m1.e_2
import m1.h_2
import m1.i1_2
import m1.k_2
import m1.l2_2
import m1.m_2
import m1.q1_2
import p2.v_2
import t0.i_2
import u2.b_2
import x0.a1_2
import x0.b1_2
import x0.d_2
import x0.l_2
import x0.n0_2
import x0.y0_2

public fun SettingsItem(
    title: TextResource,
    subtitle: TextResource,
    verticalOffset: Float,
    composer: k_2,
    changed: Int,
    defaults: Int,
) {
    // Slots: title 0xe, subtitle 0x70, verticalOffset 0x380. Each holds 2, 16 or 128 when O()/g()
    // is false, twice that when true, and 6 or 0x180 when defaulted.
    var dirty = changed
    val input = composer.p(869442292)
    // Record which parameters changed since the last composition
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (input.O(title)) 4 else 2) or changed
    }
    var currentSubtitle = subtitle
    // A defaulted subtitle records 16 without calling O(), the same value an unchanged subtitle
    // gets.
    if (changed and 0x70 == 0) {
        dirty = dirty or (if (defaults and 2 == 0 && input.O(subtitle)) 32 else 16)
    }
    val defaultOffset = defaults and 4
    var currentOffset = verticalOffset
    if (defaultOffset != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (input.g(verticalOffset)) 256 else 128)
    }
    // Skip the body when nothing changed
    if (dirty and 0x2db == 146 && input.s()) {
        input.B()
    } else {
        input.o()
        // When changed has bit 0 set and E() is false, B() runs and currentSubtitle and
        // currentOffset keep the passed values; the rerun lambda always sets that bit.
        if (changed and 1 != 0 && !input.E()) {
            input.B()
        } else {
            if (defaults and 2 != 0) {
                currentSubtitle = TextResource.EMPTY
            }
            if (defaultOffset != 0) {
                currentOffset = g_2.m(0f)
            }
        }
        input.N()
        if (m_2.O()) {
            m_2.Z(
                869442292,
                changed,
                -1,
                "com.jalveno.app.features.settings.ui.main.compose.SettingsItem (SettingsItem.kt:22)",
            )
        }
        val expression = input.x(f0_2.g()) as Context
        val modifierCompanion = x1.g_2.f0
        val backgroundModifier = i_2.d(
            b1_2.C(
                b1_2.n(modifierCompanion, 0.0f, 1, null),
                null,
                false,
                3,
                null
            ),
            b_2.a(R.color.background, input, 0),
            null,
            2,
            null
        )
        val startPadding = g_2.m(16f)
        val endPadding = g_2.m(25f)
        val verticalPadding = 14f
        // Padding is start 16, top 14, end 25, and bottom g_2.m(g_2.m(14) + currentOffset). With
        // an offset of 6, for example, the bottom value is built from 14 plus 6.
        val paddingModifier = n0_2.l(
            backgroundModifier,
            startPadding,
            g_2.m(verticalPadding),
            endPadding,
            g_2.m(g_2.m(verticalPadding) + currentOffset)
        )
        // Row layout node
        input.e(693286680)
        val arrangement = d_2.a
        val horizontalArrangement = arrangement.g()
        val alignment = x1.b_2.a
        // The row gets 0 as its flags, where HistoryCoinInfo passes 48.
        val rowMeasurePolicy =
            y0_2.a(horizontalArrangement, alignment.l(), input, 0)
        input.e(-1323940314)
        val outer =
            input.x(v0_2.e()) as k3.d_2
        val xVar = input.x(v0_2.k()) as q_2
        val d4Var = input.x(v0_2.o()) as d4_2
        val cmpResult2 = r2.g_2.d0
        val measurePolicy2 = cmpResult2.a()
        val composable = v_2.b(paddingModifier)
        // This node sequence repeats for the column below, each l2_2.c pairing a value with
        // cmpResult2 d(), b(), c(), f().
        if (input.u() !is e_2) {
            h_2.c()
        }
        input.r()
        if (input.m()) {
            input.y(measurePolicy2)
        } else {
            input.F()
        }
        input.t()
        val currentHandler = l2_2.a(input)
        l2_2.c(currentHandler, rowMeasurePolicy, cmpResult2.d())
        l2_2.c(currentHandler, outer, cmpResult2.b())
        l2_2.c(currentHandler, xVar, cmpResult2.c())
        l2_2.c(currentHandler, d4Var, cmpResult2.f())
        input.h()
        composable.invoke(q1_2.a(q1_2.b(input)), input, 0)
        input.e(2058660585)
        // The column's modifier starts from the bare companion, not paddingModifier, so background
        // and padding apply only to the row.
        val weightModifier = a1_2.a.b(
            modifierCompanion,
            alignment.i()
        )
        // Column layout node
        input.e(-483455358)
        val columnMeasurePolicy = l_2.a(
            arrangement.h(),
            alignment.k(),
            input,
            0
        )
        input.e(-1323940314)
        val outer2 = input.x(v0_2.e()) as k3.d_2
        val xVar2 = input.x(v0_2.k()) as q_2
        val d4Var2 = input.x(v0_2.o()) as d4_2
        // cmpResult2.a() is read again so the column node gets its own constructor value.
        val measurePolicy3 = cmpResult2.a()
        val composable2 = v_2.b(weightModifier)
        if (input.u() !is e_2) {
            h_2.c()
        }
        input.r()
        if (input.m()) {
            input.y(measurePolicy3)
        } else {
            input.F()
        }
        input.t()
        val currentHandler2 = l2_2.a(input)
        l2_2.c(currentHandler2, columnMeasurePolicy, cmpResult2.d())
        l2_2.c(currentHandler2, outer2, cmpResult2.b())
        l2_2.c(currentHandler2, xVar2, cmpResult2.c())
        l2_2.c(currentHandler2, d4Var2, cmpResult2.f())
        input.h()
        composable2.invoke(q1_2.a(q1_2.b(input)), input, 0)
        input.e(2058660585)
        val titleText = title.getString(expression)
        val headline3Style =
            c_2.a.b(input, c_2.b)
                .t()
        // 57336 (0xdff8) clears bits 0-2 (text, modifier, black_900 color) and bit 13, the 1
        // passed there; 3072 goes in the second flags word.
        w2_2.b(
            titleText,
            modifierCompanion,
            b_2.a(R.color.black_900, input, 0),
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
            1,
            0,
            null,
            headline3Style,
            input,
            48,
            3072,
            57336
        )
        // This group opens before the isNotEmpty test, and its K below runs either way, so the
        // group balance holds whether or not the subtitle shows.
        input.e(-1068375734)
        if (TextResourceKt.isNotEmpty(currentSubtitle)) {
            val subtitleText = currentSubtitle.getString(expression)
            val bodySecondaryStyle =
                c_2.a.b(
                    input,
                    c_2.b
                ).D()
            // Same flag words as the title; only the color (black_500) and the D() style differ.
            w2_2.b(
                subtitleText,
                modifierCompanion,
                b_2.a(R.color.black_500, input, 0),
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
                1,
                0,
                null,
                bodySecondaryStyle,
                input,
                48,
                3072,
                57336
            )
        }
        // Seven K and two M match in number the seven e(...) groups and two r() nodes, beginning
        // with the subtitle group.
        input.K()
        input.K()
        input.M()
        input.K()
        input.K()
        input.K()
        input.M()
        input.K()
        input.K()
        // m_2.Y runs under the same m_2.O() test as m_2.Z, which here receives changed rather than
        // dirty.
        if (m_2.O()) {
            m_2.Y()
        }
    }
    // Re-run this composable on recomposition
    val center = input.w()
    if (center != null) {
        center.a { input2, _ ->
            SettingsItem(
                title,
                currentSubtitle,
                currentOffset,
                input2,
                i1_2.a(changed or 1),
                defaults
            )
        }
    }
}

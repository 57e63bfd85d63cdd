package com.jalveno.app.ui.feature.buy.countries.ui.compose.components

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
import com.jalveno.app.ui.feature.buy.countries.R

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

fun CountryItem(
    name: String,
    flag: Int?,
    isSelected: Boolean,
    showDivider: Boolean,
    onClick: () -> Unit,
    composer: m_2,
    changed: Int,
    defaultsMask: Int
) {
    var dirty = changed
    var selected = isSelected
    var divider = showDivider
    val restartComposer = composer.h(-1197926993)
    // Bits 1, 2, 4, 8 and 0x10 of `defaultsMask` mark parameters the caller omitted. An omitted
    // parameter is recorded as unchanged.
    if ((defaultsMask and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.U(name)) 4 else 2) or changed
    }
    if ((defaultsMask and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.U(flag)) 32 else 16)
    }
    val selectedDefault = defaultsMask and 4
    if (selectedDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.a(selected)) 256 else 128)
    }
    val dividerDefault = defaultsMask and 8
    if (dividerDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.a(divider)) 2048 else 1024)
    }
    val onClickDefault = defaultsMask and 0x10
    var click: () -> Unit
    if (onClickDefault != 0) {
        dirty = dirty or 0x6000
        click = onClick
    } else if ((0xe000 and changed) == 0) {
        click = onClick
        dirty = dirty or (if (restartComposer.C(onClick)) 16384 else 8192)
    } else {
        click = onClick
    }
    // Nothing changed and skipping is allowed: reuse the previous content
    if ((0xb6db and dirty) == 9362 && restartComposer.i()) {
        restartComposer.J()
    } else {
        // Defaults are applied only on this branch. The skip branch never reads `selected`,
        // `divider` or `click`.
        if (selectedDefault != 0) {
            selected = false
        }
        if (dividerDefault != 0) {
            divider = false
        }
        if (onClickDefault != 0) {
            click = {}
        }
        if (p_2.J()) {
            p_2.S(-1197926993, dirty, -1, "com.jalveno.app.ui.feature.buy.countries.ui.compose.components.CountryItem (CountryItem.kt:40)")
        }
        restartComposer.V(1547030617)
        var interactionSourceSlot = restartComposer.A()
        // The interaction source is created once, when the slot is still empty, and then stored.
        // Later recompositions reuse the same instance.
        if (interactionSourceSlot == m_2.a.a()) {
            interactionSourceSlot = k_2.a()
            restartComposer.r(interactionSourceSlot)
        }
        val interactionSource = interactionSourceSlot as l_2
        restartComposer.O()
        val background = b_2.a(if (selected) R.color.item_background_selected else R.color.item_background, restartComposer, 0)
        // The conditional divider sits in its own group, so its presence or absence does not shift
        // the slots after it.
        restartComposer.V(1547035934)
        if (divider) {
            // A divider 0.5 dp thick is emitted before the box, so it appears above the row.
            K_2.a(null, b_2.a(R.color.divider, restartComposer, 0), h_2.m(0.5f), 0.0f, restartComposer, 384, 9)
        }
        restartComposer.O()
        val modifier: e_2.a_2 = e_2.a_5
        // Sets a height of 47.5 dp with the selection-dependent background. The click is wired to
        // the remembered interaction source.
        val clickableModifier = d_2.b(androidx.compose.foundation.b_2.d(r_2.b(r_2.y(modifier, null, false, 3, null), 0.0f,
                h_2.m(47.5f), 1, null), background, null, 2, null), interactionSource, n_2.e(false, 0.0f, 0L, restartComposer, 0, 7), false,
                null, i_2.h(i_2.b.a()), click, 12, null)
        val alignments = c_2.a
        // Box layout node
        val boxPolicy: G_2 = androidx.compose.foundation.layout.d_2.h(alignments.e(), false)
        val boxHash = j_2.a(restartComposer, 0)
        val boxLocals: y_2 = restartComposer.p()
        val boxModifier = androidx.compose.ui.c_2.e(restartComposer, clickableModifier)
        val nodeFactory = g_2.A0
        val boxConstructor = nodeFactory.a()
        if (restartComposer.j() == null) {
            j_2.c()
        }
        restartComposer.F()
        if (restartComposer.f()) {
            restartComposer.I(boxConstructor)
        } else {
            restartComposer.q()
        }
        val boxUpdater: m_2 = F1_2.a(restartComposer)
        F1_2.c(boxUpdater, boxPolicy, nodeFactory.e())
        F1_2.c(boxUpdater, boxLocals, nodeFactory.g())
        val setBoxHash = nodeFactory.b()
        // The composite hash is written only when the node is newly inserted or the stored hash
        // differs.
        if (boxUpdater.f() || boxUpdater.A() != boxHash) {
            boxUpdater.r(boxHash)
            boxUpdater.m(boxHash, setBoxHash)
        }
        F1_2.c(boxUpdater, boxModifier, nodeFactory.f())
        val boxScope = f_2.a
        // Row layout node
        val rowModifier = r_2.h(modifier, 0.0f, 1, null)
        val verticalAlignment = alignments.i()
        val rowPolicy: G_2 = T_2.b(c0.b_2.a.b(), verticalAlignment, restartComposer, 54)
        val rowHash = j_2.a(restartComposer, 0)
        val rowLocals: y_2 = restartComposer.p()
        val rowNodeModifier = androidx.compose.ui.c_2.e(restartComposer, rowModifier)
        val rowConstructor = nodeFactory.a()
        if (restartComposer.j() == null) {
            j_2.c()
        }
        restartComposer.F()
        if (restartComposer.f()) {
            restartComposer.I(rowConstructor)
        } else {
            restartComposer.q()
        }
        val rowUpdater: m_2 = F1_2.a(restartComposer)
        F1_2.c(rowUpdater, rowPolicy, nodeFactory.e())
        F1_2.c(rowUpdater, rowLocals, nodeFactory.g())
        val setRowHash = nodeFactory.b()
        if (rowUpdater.f() || rowUpdater.A() != rowHash) {
            rowUpdater.r(rowHash)
            rowUpdater.m(rowHash, setRowHash)
        }
        F1_2.c(rowUpdater, rowNodeModifier, nodeFactory.f())
        val rowScope = W_2.a
        val horizontalPadding = 16f
        // The flag is 24×16 dp with 16 dp of start padding.
        val flagModifier = r_2.r(o_2.m(modifier, h_2.m(horizontalPadding), 0.0f, 0.0f, 0.0f, 14, null), h_2.m(24f), h_2.m(horizontalPadding))
        // A null `flag` falls back to the placeholder drawable, so the row always shows an image.
        Image(l1.e_2.c(flag ?: R.drawable.flag_placeholder, restartComposer, 0), flagModifier, null, null, 0.0f, null, restartComposer, 56,
                60)
        if (flag != null) {
            Unit
        }
        val textStartPadding = h_2.m(8f)
        val verticalPadding = 14f
        // Weight 1f lets the name take the remaining width, which pushes the check icon to the end
        // of the row.
        val textModifier = V_2.b(rowScope, o_2.m(modifier, textStartPadding, h_2.m(verticalPadding), 0.0f, h_2.m(verticalPadding), 4, null), 1.0f, false, 2, null)
        val textStyle: p1.W_2 = j9.l_2.e(j9.h_2.a.b(restartComposer, j9.h_2.b).l())
        d1_2.b(name, textModifier, b_2.a(R.color.text_primary, restartComposer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                restartComposer, dirty and 0xe, 0, 65528)
        // The check icon is grouped because it appears only when the item is selected.
        restartComposer.V(1645270305)
        if (selected) {
            Image(l1.e_2.c(R.drawable.ic_check, restartComposer, 0), o_2.m(modifier, 0.0f, 0.0f, h_2.m(horizontalPadding), 0.0f, 11, null), null, null,
                    0.0f, null, restartComposer, 56, 60)
        }
        restartComposer.O()
        restartComposer.t()
        restartComposer.t()
        if (p_2.J()) {
            p_2.R()
        }
    }
    val scope: Y0_2? = restartComposer.k()
    if (scope != null) {
        // Values are captured after defaults are resolved, so a restart reuses them and keeps the
        // original `defaultsMask`.
        val selectedValue = selected
        val dividerValue = divider
        val clickValue = click
        // Recompose this item with the same arguments
        scope.a { nextComposer: m_2, _: Int ->
            CountryItem(name, flag, selectedValue, dividerValue, clickValue, nextComposer, M0_2.a(changed or 1), defaultsMask)
        }
    }
}

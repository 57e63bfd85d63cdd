/*
 * Composes a coin row: an image loaded from imageUrl, followed by a title text and a subtitle
 * text, each resolved through getString with a Context read from the composer. The composer, a
 * changed bitmask and a defaults bitmask are passed in explicitly. The function first packs
 * per-parameter flags into dirty. It then either skips through B() or builds the row node and its
 * three children. Last, it registers a lambda through w() that calls HistoryCoinInfo again with
 * the resolved arguments.
 */
package com.jalveno.app.features.history.ui.history.compose

import android.content.Context
import androidx.compose.ui.platform.d4_2
import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.platform.v0_2
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.common.images.GlideImageKt
import d1.i_2
import g1.w2_2
import gf.c_2
import k3.q_2
import m1.e_2
import m1.h_2
import m1.i1_2
import m1.k_2
import m1.l2_2
import m1.m_2
import m1.q1_2
import p2.v_2
import x0.b1_2
import x0.d_2
import x0.n0_2
import x0.y0_2
import x1.b_2
import x1.g_2

public fun HistoryCoinInfo(
    modifier: g_2?,
    title: TextResource,
    subtitle: TextResource,
    imageUrl: String,
    contentDescription: String?,
    composer: k_2,
    changed: Int,
    defaults: Int,
) {
    // dirty gives each parameter a 3-bit slot: modifier 0xe, title 0x70, subtitle 0x380, imageUrl
    // 0x1c00, contentDescription 0xe000. Within a slot, 2 means O() returned false, 4 means true,
    // and 6 means the parameter is defaulted. A slot that is already nonzero in changed is kept as
    // given.
    var dirty = changed
    val local = composer.p(-14127821)
    // Record which parameters changed since the last composition
    val defaultModifier = defaults and 1
    var currentModifier = modifier
    // Bit 0 of defaults marks the modifier as omitted, so O() is never called for it.
    if (defaultModifier != 0) {
        dirty = changed or 6
    } else if (changed and 0xe == 0) {
        dirty = (if (local.O(modifier)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (changed and 0x70 == 0) {
        dirty = dirty or (if (local.O(title)) 32 else 16)
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x380 == 0) {
        dirty = dirty or (if (local.O(subtitle)) 256 else 128)
    }
    if (defaults and 8 != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0x1c00 == 0) {
        dirty = dirty or (if (local.O(imageUrl)) 2048 else 1024)
    }
    val defaultContentDescription = defaults and 0x10
    var currentContentDescription = contentDescription
    if (defaultContentDescription != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0xe000 == 0) {
        dirty = dirty or (if (local.O(contentDescription)) 16384 else 8192)
    }
    // Skip the body when nothing changed
    if (dirty and 0xb6db == 9362 && local.s()) {
        local.B()
    } else {
        // Defaults are applied only on this path; after a skip, currentModifier and
        // currentContentDescription keep the passed values, and the lambda below forwards those.
        if (defaultModifier != 0) {
            currentModifier = g_2.f0
        }
        if (defaultContentDescription != 0) {
            currentContentDescription = null
        }
        if (m_2.O()) {
            m_2.Z(
                -14127821,
                dirty,
                -1,
                "com.jalveno.app.features.history.ui.history.compose.HistoryCoinInfo (HistoryCoinInfo.kt:25)",
            )
        }
        // This one Context serves both getString calls below.
        val obj = local.x(f0_2.g()) as Context
        val centerVertically = b_2.a.i()
        val rowChanged = dirty and 0xe or 0x180
        // Row layout node
        local.e(693286680)
        val horizontalArrangement = d_2.a.g()
        // Traced: (dirty and 0xe) shr 3 is at most 1, so its 0xe part is 0, and 0x180 shr 3 leaves
        // 0x30; y0_2.a therefore always receives 48.
        val rowChangedShifted = rowChanged shr 3
        val rowMeasurePolicy =
            y0_2.a(horizontalArrangement, centerVertically, local, rowChangedShifted and 0x70 or (rowChangedShifted and 0xe))
        local.e(-1323940314)
        val density = local.x(v0_2.e()) as k3.d_2
        val layoutDirection = local.x(v0_2.k()) as q_2
        val d4Var = local.x(v0_2.o()) as d4_2
        val nodeFactory = r2.g_2.d0
        val constructor = nodeFactory.a()
        val composable = v_2.b(currentModifier)
        // Traced: the modifier bits shifted left 12 land outside 0x1c00, so contentChanged is
        // always 6, and the flags passed to composable.invoke (6 shr 3 and 0x70) are 0.
        val contentChanged = (rowChanged shl 3 and 0x70) shl 9 and 0x1c00 or 6
        // The node is set up in order: the u() check, r(), y(constructor) when m() is true or F()
        // otherwise, t(), four l2_2.c calls pairing rowMeasurePolicy, density, layoutDirection and
        // d4Var with nodeFactory d(), b(), c(), f(), then h().
        if (local.u() !is e_2) {
            h_2.c()
        }
        local.r()
        if (local.m()) {
            local.y(constructor)
        } else {
            local.F()
        }
        local.t()
        val currentHandler = l2_2.a(local)
        l2_2.c(currentHandler, rowMeasurePolicy, nodeFactory.d())
        l2_2.c(currentHandler, density, nodeFactory.b())
        l2_2.c(currentHandler, layoutDirection, nodeFactory.c())
        l2_2.c(currentHandler, d4Var, nodeFactory.f())
        local.h()
        composable.invoke(q1_2.a(q1_2.b(local)), local, contentChanged shr 3 and 0x70)
        local.e(2058660585)
        val modifierCompanion = g_2.f0
        // The flags move imageUrl's slot from bits 10-12 to bits 1-3 and contentDescription's slot
        // from bits 13-15 to 0x380000. The final 28 sets bits 2-4, the three null arguments; the
        // n0_2.m mask 11 likewise leaves only the 5f argument unflagged.
        GlideImageKt.GlideImage(
            imageUrl,
            z1.d_2.a(
                b1_2.t(
                    n0_2.m(
                        modifierCompanion,
                        0.0f,
                        0.0f,
                        k3.g_2.m(5f),
                        0.0f,
                        11,
                        null
                    ),
                    k3.g_2.m(20f)
                ),
                i_2.f()
            ),
            null,
            null,
            null,
            R.drawable.ic_coin_default_24,
            currentContentDescription,
            local,
            dirty shr 9 and 0xe or (dirty shl 6 and 0x380000),
            28
        )
        val titleText = title.getString(obj)
        val bodyStyle =
            c_2.a.b(local, c_2.b).z()
        // 65532 clears only bits 0 and 1, the text and the modifier given here; the style argument
        // lies past the 16-bit mask.
        w2_2.b(
            titleText,
            n0_2.k(modifierCompanion, k3.g_2.m(3f), 0.0f, 2, null),
            0L,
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
            bodyStyle,
            local,
            48,
            0,
            65532
        )
        val subtitleText = subtitle.getString(obj)
        val bodyStyle2 =
            c_2.a.b(local, c_2.b).C()
        // 65530 clears bits 0 and 2, the text and the R.color.black_400 color, so the null
        // modifier at position 1 is flagged.
        w2_2.b(
            subtitleText,
            null,
            u2.b_2.a(R.color.black_400, local, 0),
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
            bodyStyle2,
            local,
            0,
            0,
            65530
        )
        // These three K calls and one M match in number the three e(...) groups and the single r()
        // node opened above.
        local.K()
        local.M()
        local.K()
        local.K()
        if (m_2.O()) {
            m_2.Y()
        }
    }
    // Re-run this composable on recomposition
    val center2 = local.w()
    if (center2 != null) {
        center2.a { input, _ ->
            HistoryCoinInfo(
                currentModifier,
                title,
                subtitle,
                imageUrl,
                currentContentDescription,
                input,
                i1_2.a(changed or 1),
                defaults
            )
        }
    }
}

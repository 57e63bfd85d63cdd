/*
 * Builds three lambdas once through c_2.c, each with its own fixed integer key: a refresh
 * indicator fed by state and refreshTrigger, the confirm icon with its tint, and a preview of
 * Confirm with a sample address input and empty callbacks. Each lambda checks the changed bits,
 * may return right after composer.J(), and brackets its content with p_2.S and p_2.R when p_2.J()
 * is true.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui.compose

import Aa.n_2
import Aa.o_2
import F0.c_2
import Q5.i_2
import c0.V_2
import com.jalveno.app.base.resources.textResource
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.inputs.AddressInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputState
import com.jalveno.app.compose.ui_kit.inputs.TextInputValue
import com.jalveno.app.ui.feature.buy.confirm.R
import com.jalveno.app.ui.feature.buy.confirm.ui.ConfirmViewState
import j9.h_2
import l1.b_2
import x0.m_2
import x0.p_2

internal object ComposableSingletons {
    val refreshIndicator: o_2 = c_2.c(
        -1466137647,
        false
    ) { state: i_2, refreshTrigger: C1.h_2, composer: m_2, changed: Int ->
        // Marks which inputs changed since the last composition
        var dirty = changed
        // composer.U(state) is consulted only when bits 0xe of changed are all zero, adding 4 when
        // it returns true and 2 when false; for example, changed 0 with U false gives dirty 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.U(state)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.b(refreshTrigger.r())) 32 else 16)
        }
        // The early return needs dirty masked by 0x2db to equal exactly 146 (2 and 16 from the two
        // checks above, plus bit 128 from changed) and composer.i() to return true; otherwise the
        // indicator is drawn.
        if ((dirty and 0x2db) == 146 && composer.i()) {
            composer.J()
            return@c
        }
        if (p_2.J()) {
            p_2.S(
                -1466137647, dirty, -1,
                "com.jalveno.app.ui.feature.buy.confirm.ui.compose.ComposableSingletons\$ConfirmKt.lambda-1.<anonymous> (Confirm.kt:132)"
            )
        }
        // Only the dirty bits inside 0x7e, the ones set for state and refreshTrigger, are
        // forwarded, and refreshTrigger.r() is read again here.
        Q5.e_2.a(
            state, refreshTrigger.r(), null, false, false, false, 0L, h_2.a.a(composer, h_2.b).l(), null, 0.0f,
            false, 0.0f, composer, dirty and 0x7e, 0, 3964
        )
        if (p_2.J()) {
            p_2.R()
        }
    }

    /**
     * The body is skipped when changed masked by 0x51 equals 16 and composer.i() returns true;
     * scope is never read.
     */
    val icon: n_2 = c_2.c(
        1002892832,
        false
    ) { scope: V_2, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.J()
            return@c
        }
        if (p_2.J()) {
            p_2.S(
                1002892832, changed, -1,
                "com.jalveno.app.ui.feature.buy.confirm.ui.compose.ComposableSingletons\$ConfirmKt.lambda-2.<anonymous> (Confirm.kt:304)"
            )
        }
        Icon(
            l1.e_2.c(R.drawable.confirm_icon, composer, 0), null,
            b_2.a(R.color.confirm_icon_tint, composer, 0), composer, 8, 2
        )
        if (p_2.J()) {
            p_2.R()
        }
    }

    val addressInputPreview: n_2 = c_2.c(
        -1941108148,
        false
    ) { enabled: Boolean, composer: m_2, changed: Int ->
        if ((changed and 0x51) == 16) {
            if (composer.i()) {
                composer.J()
                return@c
            }
        }
        if (p_2.J()) {
            p_2.S(
                -1941108148, changed, -1,
                "com.jalveno.app.ui.feature.buy.confirm.ui.compose.ComposableSingletons\$ConfirmKt.lambda-3.<anonymous> (Confirm.kt:407)"
            )
        }
        // The sample input holds the value "123", a BNB destination-tag label, two true flags, an
        // error text and "bep2". All twelve callbacks do nothing, and the last argument ORs
        // AddressInputState.e shifted left by 3 with 6.
        Confirm(
            { ConfirmViewState.initial() },
            AddressInputState(
                TextInputState(
                    TextInputValue.StringValue("123"),
                    textResource("Destination tag (BNB)"), true, true,
                    textResource("Destination tag is not correct")
                ), "bep2"
            ),
            ConfirmCallbacks(
                {
                },
                {
                },
                {
                },
                {
                },
                {
                },
                {
                },
                {
                },
                {
                },
                {
                },
                {
                },
                {
                },
                {
                }
            ),
            composer,
            (AddressInputState.e shl 3) or 6)
        if (p_2.J()) {
            p_2.R()
        }
    }

}

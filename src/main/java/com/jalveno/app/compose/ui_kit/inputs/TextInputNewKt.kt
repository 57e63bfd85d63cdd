/*
 * Holds one composable lambda, built once under the fixed key -1998674315 so the TextInputNew
 * composables can reuse it rather than rebuild it. When d0_2.m() is true, the body opens a trace
 * section with d0_2.q and closes it with d0_2.p, so those two calls must stay paired around the
 * drawing call.
 */
package com.jalveno.app.compose.ui_kit.inputs

import b2.m6_2

import g1.c3_2
import g1.u3_2

import l2.d0_2
import l2.r_2

import l60.n_2

import m30.a_2

import t2.m_2

import w4.i_2

import x0.j_2

object `ComposableSingletons$TextInputNewKt` {

    // Draws an 18dp element with 5dp horizontal padding, in the theme color
    val composableLambda: n_2 = m_2.c(
        -1998674315,
        false,
        n_2 { animatedScope: j_2, composer: r_2, i: Int ->
            if (d0_2.m()) {
                d0_2.q(
                    -1998674315,
                    i,
                    -1,
                    "com.jalveno.app.compose.ui_kit.inputs.ComposableSingletons\$TextInputNewKt.lambda\$-1998674315.<anonymous> (TextInputNew.kt:370)"
                )
            }
            // The 5dp padding wraps a3.m_2.a_5 first, and the 18dp size then wraps that result.
            // The color is read through composer each time the lambda runs.
            m6_2.h(
                u3_2.p(
                    c3_2.p(
                        a3.m_2.a_5,
                        i_2.m(5),
                        0.0f,
                        2,
                        null
                    ), i_2.m(18)
                ), a_2.a.a(composer, a_2.b).o(), i_2.m(2), 0L, 0, composer, 390, 24
            )
            if (d0_2.m()) {
                d0_2.p()
            }
            Unit
        })

}

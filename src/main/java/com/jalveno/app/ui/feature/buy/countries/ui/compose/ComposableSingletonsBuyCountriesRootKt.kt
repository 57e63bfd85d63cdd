/*
 * Holds two composable lambdas as shared singletons so each is created once and reused. Each is
 * built through c_2.c with a fixed key, and its invoke casts the raw arguments before calling
 * content. Both content functions use the changed bits to decide whether to skip, bracket the body
 * with p_2.S and p_2.R when tracing is on, and then emit the body: lambda1 calls e_2.a for a scope
 * and progress, while lambda2 renders BuyCountriesRoot with a fixed state.
 */
package com.jalveno.app.ui.feature.buy.countries.ui.compose

import Aa.n_2
import Aa.o_2

import F0.c_2

import Q5.e_2
import Q5.i_2

import Rb.a_2

import com.jalveno.app.ui.feature.buy.countries.R
import com.jalveno.app.ui.feature.buy.countries.ui.BuyCountriesViewState
import com.jalveno.app.ui.feature.buy.countries.ui.CountryState
import com.jalveno.app.ui.feature.buy.countries.ui.ListState

import j9.h_2

import kotlin.jvm.internal.t_2

import x0.m_2
import x0.p_2

object `ComposableSingletons$BuyCountriesRootKt` {

    /**
     * The key 112034858 given to c_2.c is repeated in the p_2.S call below, so the two must change
     * together.
     */
    @JvmField
    var lambda1: o_2 = c_2.c(112034858, false, object : t_2(4), o_2 {
        fun content(scope: i_2, progress: Float, composer: m_2, changed: Int) {
            var dirty: Int
            // When the caller left bits 0xe unset, composer.U decides them: 4 if the scope differs
            // from the last call, 2 if not.
            if ((changed and 0xe) == 0) {
                dirty = changed or (if (composer.U(scope)) 4 else 2)
            } else {
                dirty = changed
            }
            // Progress uses bits 0x70 the same way: 32 when it differs, 16 when not.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.b(progress)) 32 else 16)
            }
            // This skips only when the masked bits equal 146 and composer.i() agrees. For example,
            // changed 0 with both values unchanged gives dirty 18, which masks to 18, so the body
            // still runs.
            if ((dirty and 0x2db) == 146 && composer.i()) {
                composer.J()
                return
            }
            if (p_2.J()) {
                p_2.S(112034858, dirty, -1, "com.jalveno.app.ui.feature.buy.countries.ui.compose.ComposableSingletons\$BuyCountriesRootKt.lambda-1.<anonymous> (BuyCountriesRoot.kt:76)")
            }
            // Only the two parameters' bits (dirty and 0x7e) are forwarded; every other argument
            // is fixed.
            e_2.a(scope, progress, null, false, false, false, 0L, h_2.a.a(composer, h_2.b).l(), null, 0.0f, false, 0.0f, composer, dirty and 0x7e, 0, 3964)
            if (p_2.J()) {
                p_2.R()
            }
        }

        override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
            // Progress arrives boxed as C1.h_2 and is unwrapped with r(); any other argument type
            // throws ClassCastException.
            content(o as i_2, (o1 as C1.h_2).r(), o2 as m_2, (o3 as Number).toInt())
            return Unit
        }
    })

    @JvmField
    var lambda2: n_2 = c_2.c(534538656, false, object : t_2(3), n_2 {
        fun content(visible: Boolean, composer: m_2, changed: Int) {
            // Bits 0x51 of changed decide the skip: it happens only when they equal 16 and
            // composer.i() allows it.
            if ((changed and 0x51) == 16 && composer.i()) {
                composer.J()
                return
            }
            if (p_2.J()) {
                p_2.S(534538656, changed, -1, "com.jalveno.app.ui.feature.buy.countries.ui.compose.ComposableSingletons\$BuyCountriesRootKt.lambda-2.<anonymous> (BuyCountriesRoot.kt:160)")
            }
            // This always renders one state: "test text" and a DataAndLoading list of Albania (not
            // selected) and United States (selected), with the five following arguments null.
            BuyCountriesRoot(BuyCountriesViewState("test text", ListState.DataAndLoading(a_2.b(arrayOf(CountryState("Albania", "AL", false, R.drawable.flag_al), CountryState("United States", "US", true, R.drawable.flag_us))))), null, null, null, null, null, composer, 0, 62)
            if (p_2.J()) {
                p_2.R()
            }
        }

        override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
            content(o as Boolean, o1 as m_2, (o2 as Number).toInt())
            return Unit
        }
    })

    fun getLambda1(): o_2 {
        return lambda1
    }
}

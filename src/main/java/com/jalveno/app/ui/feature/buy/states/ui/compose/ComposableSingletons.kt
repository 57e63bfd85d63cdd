/*
 * Keeps two lambdas as fields, each built by c_2.c with a fixed key that its body passes again to
 * p_2.S. firstPreview forwards its scope and thickness.r() to e_2.a, while secondPreview shows
 * BuyCountryStatesRoot with a fixed sample state. Each lambda derives a bit set from changed, may
 * return early, and wraps its body in p_2.S and p_2.R when p_2.J() holds.
 */
package com.jalveno.app.ui.feature.buy.states.ui.compose

import Aa.n_2
import Aa.o_2
import F0.c_2
import Q5.e_2
import Q5.i_2
import Rb.a_2
import com.jalveno.app.ui.feature.buy.states.ui.BuyCountryStatesViewState
import com.jalveno.app.ui.feature.buy.states.ui.CountryStateState
import com.jalveno.app.ui.feature.buy.states.ui.ListState
import j9.h_2
import x0.m_2
import x0.p_2

internal object ComposableSingletons {
    internal object BuyCountriesRootKt {
        @JvmField
        val firstPreview: o_2 = c_2.c(124408618, false) { scope: i_2, thickness: C1.h_2, composer: m_2, changed: Int ->

            var changed2 = changed
            // If bits 1 to 3 of changed are empty, changed2 gets 4 or 2 from composer.U(scope);
            // for example, changed 0 with U true gives 4.
            if ((changed and 14) == 0) {
                changed2 =
                    changed or if (composer.U(scope)) 4 else 2
            }
            // Bits 4 to 6 (mask 112) are filled the same way from thickness.r(), with 32 or 16
            // OR-ed onto the result of the first step.
            if ((changed and 112) == 0) {
                changed2 = changed2 or if (composer.b(thickness.r())) 32 else 16
            }
            // Returns before any tracing when changed2 masked by 731 equals 146 and composer.i()
            // holds; for example, changed 128 with both checks false gives 128|2|16 = 146.
            if ((changed2 and 731) == 146 && composer.i()) {
                composer.J()
                return@c
            }
            if (p_2.J()) {
                p_2.S(
                    124408618,
                    changed2,
                    -1,
                    "com.jalveno.app.ui.feature.buy.states.ui.compose.ComposableSingletons\$BuyCountriesRootKt.lambda-1.<anonymous> (BuyCountriesRoot.kt:75)"
                )
            }
            // Passes changed2 and 126, which keeps only bits 1 to 6 (the two groups set above);
            // for example, 146 and 126 is 18.
            e_2.a(
                scope,
                thickness.r(),
                null,
                false,
                false,
                false,
                0L,
                h_2.a.a(composer, h_2.b).l(),
                null,
                0.0f,
                false,
                0.0f,
                composer,
                (changed2 and 126),
                0,
                3964
            )
            // Closes the p_2.S call above under the same test, so the pair stays balanced; both
            // early returns come before either call.
            if (p_2.J()) {
                p_2.R()
            }
        }

        @JvmField
        val secondPreview: n_2 = c_2.c(-1427050597, false) { visible: Boolean, composer: m_2, changed: Int ->
            if ((changed and 81) == 16 && composer.i()) {
                composer.J()
                return@c
            }
            if (p_2.J()) {
                p_2.S(
                    -1427050597,
                    changed,
                    -1,
                    "com.jalveno.app.ui.feature.buy.states.ui.compose.ComposableSingletons\$BuyCountriesRootKt.lambda-2.<anonymous> (BuyCountriesRoot.kt:157)"
                )
            }
            // Sample state: text plus a DataAndLoading list of two entries, where only the second
            // has its flag set to true.
            BuyCountryStatesRoot(
                BuyCountryStatesViewState(
                    "test text",
                    ListState.DataAndLoading(
                        a_2.b(
                            CountryStateState(
                                "Albania",
                                "AL",
                                false
                            ),
                            CountryStateState(
                                "United States",
                                "US",
                                true
                            )
                        )
                    )
                ),
                null,
                null,
                null,
                null,
                null,
                composer,
                0,
                62
            )
            if (p_2.J()) {
                p_2.R()
            }
        }
    }
}

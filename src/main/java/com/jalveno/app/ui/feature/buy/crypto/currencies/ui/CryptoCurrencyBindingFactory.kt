/*
 * Builds the fragment's view binding by binding the generated class to the already-inflated root
 * view, so requireView throws if it is called while the fragment has no view.
 */
package com.jalveno.app.ui.feature.buy.crypto.currencies.ui

import androidx.fragment.app.Fragment
import com.jalveno.app.ui.feature.buy.crypto.currencies.databinding.CryptoCurrencyFragmentBinding

internal class CryptoCurrencyBindingFactory : (Fragment) -> CryptoCurrencyFragmentBinding {
    override fun invoke(fragment: Fragment): CryptoCurrencyFragmentBinding =
        CryptoCurrencyFragmentBinding.bind(fragment.requireView())
}

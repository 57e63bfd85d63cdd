package com.jalveno.app.widget.safepal.banner.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The Safepal promo banner's view model: abstract so previews can pass a fixed-value stub instead
 * of the injected implementation.
 */
internal abstract class SafepalBannerViewModel : ViewModel() {
    abstract val state: StateFlow<SafepalBannerViewState>
    abstract fun onBannerShown()
    abstract fun onInfoClick()
    abstract fun onJoinTheDrawClick()
    abstract fun onShareClick()
    abstract fun onSwapCryptoClick()
}

/*
 * Abstract banner view model that exposes the banner state as a StateFlow and two click handlers,
 * implemented by RpBannerViewModelImpl.
 */
package com.jalveno.app.ui.feature.referralprogram.banner.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class RpBannerViewModel : ViewModel() {
    /** Состояние баннера. [RpBannerViewState.Data.endTimeInSec] — реальный дедлайн кампании. */
    abstract val state: StateFlow<RpBannerViewState>

    abstract fun onBannerClick()
    abstract fun onActionClick()
}

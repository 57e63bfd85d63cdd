/*
 * Maps a pager page index to one of three promotional screens. It also provides a design-time
 * preview of the full onboarding screen built from a sample state.
 */
package com.jalveno.app.ui.feature.onboarding.pro.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.feature.onboarding.OnboardingButtonsState
import com.jalveno.app.compose.feature.onboarding.OnboardingProgressBarState
import com.jalveno.app.compose.feature.onboarding.OnboardingTopNavState
import com.jalveno.app.compose.ui_kit.buttons.api.ButtonState
import com.jalveno.app.ui.feature.onboarding.pro.R

/**
 * Page 0 shows the exchange screen and page 1 the buy screen. Any other index, including 2,
 * negatives or values past the end, falls through to ExplorePromote. Each screen fills the whole
 * page.
 */
@Composable
fun PagerScope.onboardingProContent(page: Int) {
    when (page) {
        0 -> ExchangePromote(modifier = Modifier.fillMaxSize())
        1 -> BuyPromote(modifier = Modifier.fillMaxSize())
        else -> ExplorePromote(modifier = Modifier.fillMaxSize())
    }
}

/**
 * The preview starts at currentPageIndex 0 and passes no-op lambdas for all five OnboardingPro
 * callbacks, so interactions do nothing.
 */
@Preview
@Composable
fun previewOnboardingPro() {
    PreviewsLayout {
        Surface {
            val state = OnboardingProState(
                topNavState = OnboardingTopNavState(true, null, R.string.onboarding_pro_top_nav_title.toTextResource()),
                currentPageIndex = 0,
                progressBarState = OnboardingProgressBarState(41.dp, 3, 1),
                actionButtonsState = OnboardingButtonsState(R.string.onboarding_pro_button_primary.toTextResource(), ButtonState.IDLE, R.string.onboarding_pro_button_secondary.toTextResource())
            )
            OnboardingPro(state, {}, {}, {}, {}, {})
        }
    }
}

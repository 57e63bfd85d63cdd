package com.jalveno.app.ui.feature.explore.coins

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.ui.api.explore.ExploreCoinsLaunchMode
import com.jalveno.app.ui.api.explore.UiExploreCoinsFeature
import com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsFragment
import com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsScreenLaunchMode
import com.jalveno.app.ui.feature.explore.coins.ui.ExploreCoinsScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import java.util.UUID
import javax.inject.Inject

class UiExploreCoinsFeatureImpl @Inject constructor(

) : UiExploreCoinsFeature {

    /**
     * The fragment is built inside the block given to AnimatedScreen, and the animation is
     * passed along with it. Every argument is forwarded unchanged, and mode becomes launchMode.
     */
    override fun getFragmentScreen(
        categoryName: String,
        categorySlug: String,
        period: Period,
        shouldStartInput: Boolean,
        shouldHaveTitle: Boolean,
        searchQuery: String?,
        animation: Animation,
        mode: ExploreCoinsLaunchMode
    ): AnimatedScreen {
        return AnimatedScreen(animation = animation) { environment ->
            return@AnimatedScreen createScreen(
                categoryName = categoryName,
                categorySlug = categorySlug,
                period = period,
                shouldStartInput = shouldStartInput,
                shouldHaveTitle = shouldHaveTitle,
                launchMode = mode,
                searchQuery = searchQuery,
                environment = environment,
            )
        }
    }

    /**
     * environment is accepted to fit the block's parameter but is never used.
     */
    private fun createScreen(
        categoryName: String,
        categorySlug: String,
        period: Period,
        shouldStartInput: Boolean,
        shouldHaveTitle: Boolean,
        launchMode: ExploreCoinsLaunchMode,
        searchQuery: String?,
        @Suppress("UNUSED_PARAMETER") environment: FragmentFactory,
    ): Fragment {
        // Each screen gets its own id (its coins feature's key). searchQuery, which may be null,
        // pre-fills the search.
        return ExploreCoinsFragment.newInstance(
            ExploreCoinsScreenParams(
                categoryName = categoryName,
                categorySlug = categorySlug,
                period = period,
                screenUuid = UUID.randomUUID().toString(),
                shouldStartInput = shouldStartInput,
                shouldHaveTitle = shouldHaveTitle,
                mode = when (launchMode) {
                    is ExploreCoinsLaunchMode.MovementAlertCreation -> ExploreCoinsScreenLaunchMode.MovementAlertCreation(
                        key = launchMode.key
                    )

                    is ExploreCoinsLaunchMode.TargetAlertCreation -> ExploreCoinsScreenLaunchMode.TargetAlertCreation(
                        key = launchMode.key
                    )

                    // Both alert-creation modes pass their key on, and
                    // View maps to View with no data. This when has no else branch, so a new
                    // ExploreCoinsLaunchMode variant needs its own branch here.
                    ExploreCoinsLaunchMode.View -> ExploreCoinsScreenLaunchMode.View
                },
                searchQuery = searchQuery,
            )
        )
    }

}

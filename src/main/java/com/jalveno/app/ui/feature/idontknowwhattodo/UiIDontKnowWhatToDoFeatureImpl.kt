/*
 * Builds the ticker-pair screen for navigation: getFragmentScreen wraps the requested animation
 * and a fragment creator in an AnimatedScreen, and that creator builds an
 * IDontKnowWhatToDoFragment carrying both tickers as arguments.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo

import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.exchange.idontknowwhattodo.UiIDontKnowWhatToDoFeature
import com.jalveno.app.ui.feature.idontknowwhattodo.ui.IDontKnowWhatToDoFragment
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiIDontKnowWhatToDoFeatureImpl @Inject constructor() : UiIDontKnowWhatToDoFeature {

    /**
     * The fragment is not created here; the lambda runs only when AnimatedScreen invokes it with a
     * FragmentFactory.
     */
    override fun getFragmentScreen(
        tickerFrom: String,
        tickerTo: String,
        animation: Animation,
    ) = AnimatedScreen(
        animation = animation,
        createFragment = {
            createFragment(
                tickerFrom = tickerFrom,
                tickerTo = tickerTo,
                creatorArgument = it,
            )
        }
    )

    private fun createFragment(tickerFrom: String, tickerTo: String, creatorArgument: FragmentFactory) =
        IDontKnowWhatToDoFragment.newInstance(tickerFrom, tickerTo)

}

/*
 * Shows a fixed four-step guide and handles leaving it or opening a related article. The step list
 * is built once, when the view model is created, and is published through a state flow for the UI
 * to read. The back action exits the current flow through the router. The learn-more action logs
 * an analytics event, then navigates to an in-app browser screen.
 */
package com.jalveno.app.ui.feature.idontknowwhattodo.ui

import androidx.lifecycle.ViewModel
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.ui.api.customtabs.UiCustomTabsFeature
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode
import com.jalveno.app.ui.api.customtabs.entity.CustomTabsParams
import com.jalveno.app.ui.feature.idontknowwhattodo.R
import com.valsarex.system.navigation.FlowRouter
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * All dependencies arrive through constructor injection, and tickerParams supplies the ticker
 * values shown in the step titles.
 */
class IDontKnowWhatToDoViewModel @Inject constructor(
    private val router: FlowRouter,
    private val customTabs: UiCustomTabsFeature,
    private val appEvents: AppEventsFeature,
    private val tickerParams: CoinTickerParams,
) : ViewModel() {

    private companion object {
        /**
         * This is the article address opened by onLearnMore.
         */
        const val URL_LEARN_MORE =
            "https://swapworks.example/blog/buy-and-exchange-crypto-on-android?no-banner#Network-Types"
    }

    /**
     * The initial value comes from buildSteps. Nothing in this class assigns it again, so
     * tickerParams is read only once, at construction.
     */
    val stepStateFlow = MutableStateFlow(buildSteps())

    /**
     * The four steps stay in this order. The first and third step titles are formatted with
     * tickerFrom and the fourth with tickerTo. The second step passes the same fixed name into
     * both its description and its step title.
     */
    private fun buildSteps() = IDontKnowWhatToDoStepState(
        steps = persistentListOf(
            IDontKnowWhatToDoStepData(
                icon = R.drawable.c,
                title = R.string.m.toTextResource(),
                description = R.string.l.toTextResource(),
                stepTitle = TextResource.fromRes(R.string.k, tickerParams.tickerFrom)
            ),
            IDontKnowWhatToDoStepData(
                icon = R.drawable.d,
                title = R.string.s.toTextResource(),
                description = TextResource.fromRes(R.string.r, "Swapworks"),
                stepTitle = TextResource.fromRes(R.string.q, "Swapworks")
            ),
            IDontKnowWhatToDoStepData(
                icon = R.drawable.e,
                title = R.string.p.toTextResource(),
                description = R.string.o.toTextResource(),
                stepTitle = TextResource.fromRes(R.string.n, tickerParams.tickerFrom)
            ),
            IDontKnowWhatToDoStepData(
                icon = R.drawable.f,
                title = R.string.j.toTextResource(),
                description = R.string.i.toTextResource(),
                stepTitle = TextResource.fromRes(R.string.h, tickerParams.tickerTo)
            ),
        )
    )

    /**
     * This is also wired to the system back button in IDontKnowWhatToDoRoot, so both paths leave
     * the flow the same way.
     */
    fun onBack() = router.exit()

    fun onLearnMore() {
        // The click event is logged before the navigation call.
        appEvents.logEvent(AppEvent.OnIDKWTD.OnArticleClick)
        // The screen comes from customTabs and is pushed onto the router. ActionButtonMode.None is
        // passed so no action button is requested.
        router.navigateTo(
            customTabs.getActivityScreen(
                CustomTabsParams(
                    url = URL_LEARN_MORE,
                    actionButtonMode = ActionButtonMode.None
                )
            )
        )
    }
}

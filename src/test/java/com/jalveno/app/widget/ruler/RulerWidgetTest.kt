package com.jalveno.app.widget.ruler

import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.widget.ruler.ui.RulerViewModel
import com.jalveno.app.widget.ruler.ui.RulerViewModelImpl
import com.jalveno.app.widget.ruler.ui.RulerViewState
import com.valsarex.system.mvvm.createViewModelFactoryWithInit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ruler's view model as RulerRoot gets it from ENV_SCOPE, with the widget's params bound. */
@RunWith(RobolectricTestRunner::class)
class RulerWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    private fun model(params: RulerParams): RulerViewModel {
        env.scope()
        return createViewModelFactoryWithInit("ENV_SCOPE", "tmpViewModelScope", RulerViewModelImpl::class.java) {
            bind(RulerParams::class.java).toInstance(params)
        }.create(RulerViewModel::class.java)
    }

    /** The percent bounds and start come from the params; a pick moves only the value; new params reset it to their default. */
    @Test
    fun percentBoundsFollowTheParams() {
        val model = model(RulerParams(minValue = 1, maxValue = 50, defaultValue = 15))
        assertEquals(RulerViewState(minValue = 1, maxValue = 50, currentValue = 15), model.state.value)

        model.setCurrentValue(42)
        assertEquals(RulerViewState(1, 50, 42), model.state.value)

        model.setParams(RulerParams(minValue = 5, maxValue = 30, defaultValue = 10))
        assertEquals(RulerViewState(5, 30, 10), model.state.value)
    }
}

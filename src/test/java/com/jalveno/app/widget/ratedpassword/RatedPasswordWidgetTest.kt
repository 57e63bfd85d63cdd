/*
 * Tests password strength rating through RatedPasswordViewModelImpl built from a bare ENV_SCOPE.
 * Each case calls onPasswordChange and reads the state straight away, so the rating lands in state
 * synchronously. PasswordRated events arrive through a collector in the view model's scope and are
 * checked only after awaiting all of them.
 */
package com.jalveno.app.widget.ratedpassword

import androidx.lifecycle.viewModelScope
import com.jalveno.app.R
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.widget.ratedpassword.domain.entity.RatedPassword
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordEvent
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordViewModel
import com.jalveno.app.widget.ratedpassword.ui.RatedPasswordViewModelImpl
import com.jalveno.app.widget.ratedpassword.ui.compose.ReliabilityLevelNameState
import com.valsarex.system.mvvm.createViewModelFactory
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The password strength rating, through the view model RatedPasswordRoot gets from ENV_SCOPE. */
@RunWith(RobolectricTestRunner::class)
class RatedPasswordWidgetTest {

    @get:Rule
    val env = MarketBackendEnv()

    /**
     * scope() with no modules only opens ENV_SCOPE, which the factory then resolves from.
     */
    private fun model(): RatedPasswordViewModel {
        env.scope()
        return createViewModelFactory("ENV_SCOPE", RatedPasswordViewModelImpl::class.java).create(RatedPasswordViewModel::class.java)
    }

    /** Each typed password is rated: level name, filled blocks and met criteria, and the caller hears the rated password. */
    @Test
    fun typedPasswordIsRated() {
        val model = model()
        val rated = mutableListOf<RatedPassword>()
        // Started before the first change so that no rated event is missed.
        model.viewModelScope.launch {
            model.events.collect { if (it is RatedPasswordEvent.PasswordRated) rated += it.ratedPassword }
        }

        // (password, level name, filled blocks, criteria met)
        val cases = listOf(
            Triple("Ab1", ReliabilityLevelNameState.Invisible, 0) to listOf(false, true, true),
            Triple("abcd", ReliabilityLevelNameState.Visible(R.string.reliability_weak.toTextResource(), R.color.weak), 1) to listOf(true, false, false),
            Triple("Abcd", ReliabilityLevelNameState.Visible(R.string.reliability_medium.toTextResource(), R.color.medium), 2) to listOf(true, true, false),
            Triple("Abcd1", ReliabilityLevelNameState.Visible(R.string.reliability_reliable.toTextResource(), R.color.reliable), 3) to listOf(true, true, true),
        )
        // Worked cases: "Ab1" meets the second and third criteria but not the first, so its name
        // is Invisible with 0 blocks; "Abcd1" meets all three and shows as reliable with 3 blocks.
        for ((expected, criteria) in cases) {
            val (password, name, blocks) = expected
            model.onPasswordChange(password)
            val state = model.state.value
            // The password is the assert message, so a failure names the case.
            assertEquals(password, state.passwordState.value.stringValue)
            assertEquals(password, name, state.reliabilityState.nameState)
            assertEquals(password, blocks, state.reliabilityState.scaleState.filledBlocksCount)
            assertEquals(password, criteria, state.criterionStates.map { it.isMet })
        }
        // One PasswordRated event for each of the four cases.
        env.await({ rated.toList() }) { it.size == cases.size }
        // Only "Ab1", the case that misses the first criterion, is not reliable enough; "abcd",
        // rated weak, still counts as reliable enough.
        assertFalse(rated[0].isReliableEnough)
        assertTrue(rated.drop(1).all { it.isReliableEnough })
    }
}

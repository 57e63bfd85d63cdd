package com.jalveno.app.ui

import com.jalveno.app.R
import com.jalveno.app.features.exchange.ui.confirm_compose.ExchangeConfirmFragment
import com.jalveno.app.features.history.ui.history.HistoryFragment
import com.jalveno.app.features.processing.ui.flow.ProcessingFlowFragment
import com.jalveno.app.features.settings.ui.account.AccountFragment
import com.jalveno.app.features.settings.ui.main.SettingsFragment
import com.jalveno.app.features.settings.ui.myaddresses.main.MyAddressesMainFragment
import com.jalveno.app.features.settings.ui.myaddresses.upsert.create.CreateAddressFragment
import com.jalveno.app.features.settings.ui.myaddresses.upsert.edit.EditAddressFragment
import com.jalveno.app.ui.feature.feedback.rateus.ui.FeedbackRateUsFragment
import com.valsarex.system.navigation.animation.AnimatedScreen

/**
 * The app's screens that are not behind a feature interface: each call builds a new screen.
 */
object Screens {

    /** The top flow: the tabs with the welcome or onboarding screen over them. */
    fun home(): AnimatedScreen = AnimatedScreen { TopFlowFragment() }

    fun history(): AnimatedScreen = AnimatedScreen { HistoryFragment() }

    /**
     * The processing flow of a transaction opened from a list: the top bar shows [backButtonIconResId].
     */
    fun TransactionDetails(trackingId: String, backButtonIconResId: Int): AnimatedScreen =
        AnimatedScreen { ProcessingFlowFragment.newInstance(trackingId, backButtonIconResId) }

    /**
     * The processing flow of a transaction just created: the top bar closes it.
     */
    fun processingFlow(transactionId: String): AnimatedScreen =
        TransactionDetails(trackingId = transactionId, backButtonIconResId = R.drawable.ic_close)

    /** The exchange's confirm step, in the exchange flow (its calculator's store). */
    fun exchangeConfirm(): AnimatedScreen = AnimatedScreen { ExchangeConfirmFragment() }

    // The settings tab's screens
    fun Settings(): AnimatedScreen = AnimatedScreen { SettingsFragment() }

    fun account(): AnimatedScreen = AnimatedScreen { AccountFragment() }

    fun addresses(): AnimatedScreen = AnimatedScreen { MyAddressesMainFragment() }

    fun createAddress(): AnimatedScreen = AnimatedScreen { CreateAddressFragment() }

    fun editAddress(): AnimatedScreen = AnimatedScreen { EditAddressFragment() }

    fun rateUs(): AnimatedScreen = AnimatedScreen { FeedbackRateUsFragment() }
}

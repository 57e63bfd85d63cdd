/*
 * Stores the buy A/B variant in its own shared-preferences file through a PrefDelegate-backed
 * property. It also keeps a separate Boolean flag that the interactor uses to stop a repeat
 * analytics send.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.BuyAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class BuyAbTestRepositoryImpl @Inject constructor(
    context: Context,
) : BuyAbTestRepository {

    /**
     * This flag lives only in memory and is not persisted like the variant, so it starts as false
     * in every new instance.
     */
    private var triggeringScreenOpened: Boolean = false

    private val buyVisibilityPref = PrefDelegate(
        context,
        null,
        PREFS_NAME,
        PREF_VISIBILITY_KEY,
        deserialize = { value -> DefaultNewValue.valueOf(value) },
        serialize = { value: DefaultNewValue? -> value?.name ?: DefaultNewValue.Default.c() },
    )

    /**
     * This is a delegated property, so each read or write goes through buyVisibilityPref.
     */
    private var buyVisibility: DefaultNewValue? by buyVisibilityPref

    override fun setTriggeringScreenOpened(value: Boolean) {
        triggeringScreenOpened = value
    }

    override fun isTriggeringScreenOpened(): Boolean {
        return triggeringScreenOpened
    }

    override fun saveBuyVisibility(value: DefaultNewValue) {
        this.buyVisibility = value
    }

    override fun getBuyVisibility2(): DefaultNewValue? {
        return buyVisibility
    }

    private companion object {

        private const val PREFS_NAME = "buy_ab_visibility_prefs"
        private const val PREF_VISIBILITY_KEY = "ab_buy_variant"
    }
}

/*
 * Keeps the badges A/B variant in its own shared-preferences file under a fixed key. A property
 * delegated to a PrefDelegate backs both the nullable read and the non-null save.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.BadgesAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

class BadgesAbTestRepositoryImpl @Inject constructor(
    context: Context,
) : BadgesAbTestRepository {

    /**
     * Values are stored by enum name and read back with valueOf, which throws
     * IllegalArgumentException for a stored string that is no constant name. A null value is
     * written as DefaultNewValue.Default.c().
     */
    private val badgesVisibilityPref: PrefDelegate<DefaultNewValue?> =
        PrefDelegate(
            context,
            null,
            PREFS_NAME,
            PREF_VISIBILITY_KEY,
            deserialize = { value -> DefaultNewValue.valueOf(value) },
            serialize = { value -> value?.name ?: DefaultNewValue.Default.c() },
        )

    /**
     * This is a delegated property, so each read or write goes to badgesVisibilityPref rather than
     * to a field of this class.
     */
    private var badgesVisibility: DefaultNewValue? by badgesVisibilityPref

    override fun getBadgesVisibility2(): DefaultNewValue? {
        return badgesVisibility
    }

    override fun saveBadgesVisibility(value: DefaultNewValue) {
        this.badgesVisibility = value
    }

    private companion object {

        private const val PREFS_NAME = "badges_visibility_prefs"
        private const val PREF_VISIBILITY_KEY = "ab_loyalty_badges_variant"
    }
}

package com.ixrevan.sns.internal.util.root

import android.content.Context
import l20.b_2

/**
 * Runs the RootBeer library checks and holds their results.
 */
internal class RootConfigHolder(context: Context) {

    /**
     * Lazy instance of RootBeerConfig to hold the root detection configuration.
     */
    val config: RootBeerConfig by lazy {
        // Checks run once, on the first read of config, and the results are kept for the life of
        // this holder.
        b_2(context).run {
            RootBeerConfig(
                detectRootManagementApps = j(),
                detectPotentiallyDangerousApps = h(),
                checkForBinary = b("su"),
                checkForDangerousProps = c(),
                checkForRWPaths = e(),
                detectTestKeys = l(),
                checkSuExists = g(),
                checkForRootNative = f(),
                checkForMagiskBinary = d(),
            )
        }
    }
}

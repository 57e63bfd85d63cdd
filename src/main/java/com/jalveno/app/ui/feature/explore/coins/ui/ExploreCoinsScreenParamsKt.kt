package com.jalveno.app.ui.feature.explore.coins.ui

/**
 * View always yields null, and alert modes yield null when built without a key.
 */
val ExploreCoinsScreenLaunchMode.key: String?
    get() {
        return when (this) {
            is ExploreCoinsScreenLaunchMode.TargetAlertCreation -> {
                this.key
            }

            is ExploreCoinsScreenLaunchMode.MovementAlertCreation -> {
                this.key
            }

            is ExploreCoinsScreenLaunchMode.View -> {
                null
            }
        }
    }

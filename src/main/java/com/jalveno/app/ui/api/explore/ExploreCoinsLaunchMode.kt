package com.jalveno.app.ui.api.explore

/**
 * Both alert creation modes take an optional key that defaults to null.
 */
sealed interface ExploreCoinsLaunchMode {
    /**
     * Default mode.
     */
    data object View : ExploreCoinsLaunchMode

    /**
     * Movement alert creation mode.
     */
    data class MovementAlertCreation(val key: String? = null) : ExploreCoinsLaunchMode

    /**
     * Target alert creation mode.
     */
    data class TargetAlertCreation(val key: String? = null) : ExploreCoinsLaunchMode
}

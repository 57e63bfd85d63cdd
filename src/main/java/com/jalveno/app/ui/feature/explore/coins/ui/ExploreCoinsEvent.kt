/*
 * Declares the events the explore coins screen can emit, of which StartInput is the only one.
 */
package com.jalveno.app.ui.feature.explore.coins.ui

sealed interface ExploreCoinsEvent {

    object StartInput : ExploreCoinsEvent

}

/*
 * Makes safepalInfoFeature's screen the new root of the Explore flow, unconditionally.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

suspend fun DeepLinksInteractor.openSafepalInfo() {
    navFlowExplore.router().newRootScreen(safepalInfoFeature.getFragmentScreen())
}

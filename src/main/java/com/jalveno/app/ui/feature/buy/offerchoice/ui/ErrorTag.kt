/*
 * Singleton keys naming which error snackbar a show or hide event targets.
 */
package com.jalveno.app.ui.feature.buy.offerchoice.ui

sealed interface ErrorTag {
    object Calculator : ErrorTag

    object Providers : ErrorTag
}

/*
 * Tags for welcome errors; a data object prints its name, which gives a stable snackbar tag.
 */
package com.jalveno.app.ui.feature.welcome.ui

sealed interface ErrorTag {
    data object LoginAnon : ErrorTag
}

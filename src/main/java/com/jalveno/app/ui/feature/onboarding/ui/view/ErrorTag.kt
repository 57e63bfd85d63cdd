/*
 * A closed set of error tags, with LoginAnon as its single case.
 */
package com.jalveno.app.ui.feature.onboarding.ui.view

sealed interface ErrorTag {
    data object LoginAnon : ErrorTag
}

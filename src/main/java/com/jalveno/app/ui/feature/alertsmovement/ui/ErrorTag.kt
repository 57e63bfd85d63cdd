/*
 * Tags error kinds so a shown error can later be matched, for example by HideError. Upsert is the
 * only tag.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

sealed interface ErrorTag {
    data object Upsert : ErrorTag
}

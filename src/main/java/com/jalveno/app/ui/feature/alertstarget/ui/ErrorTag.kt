/*
 * Marks which failure an error event concerns, and Upsert is its only case.
 */
package com.jalveno.app.ui.feature.alertstarget.ui

internal sealed interface ErrorTag {
    data object Upsert : ErrorTag
}

/*
 * Declares an empty sealed interface; being sealed, it can be implemented only by types in its own
 * module and package.
 */
package com.jalveno.app.ui.feature.auth.ui.checkinbox

sealed interface CheckInboxEvent {
}

/*
 * Sealed type used as the tag that error show and hide events carry.
 */
package com.jalveno.app.features.processing.ui.instruction

sealed class ErrorTag {

}

/*
 * Tags which source an error event belongs to; SumsubSdk is the only tag.
 */
package com.jalveno.app.features.processing.ui.hold

internal interface ErrorTag {

    object SumsubSdk : ErrorTag

}

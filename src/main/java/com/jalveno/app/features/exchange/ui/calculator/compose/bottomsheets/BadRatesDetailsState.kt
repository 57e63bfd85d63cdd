/*
 * Holds the texts for a rates bottom sheet: a title, ordered steps that each carry a completed
 * flag, a disclaimer and a button label.
 */
package com.jalveno.app.features.exchange.ui.calculator.compose.bottomsheets

import com.jalveno.app.base.resources.TextResource

data class BadRatesDetailsState(
  val title: TextResource,
  val steps: List<Step>,
  val disclaimerText: TextResource,
  val buttonText: TextResource,
) {

  data class Step(
    val text: TextResource,
    val isCompleted: Boolean,
  )

}

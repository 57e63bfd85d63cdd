/*
 * Immutable input for one criterion row: its label and met flag.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

import com.jalveno.app.base.resources.TextResource

data class CriterionState(val text: TextResource, val isMet: Boolean)

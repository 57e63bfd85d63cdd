package com.jalveno.app.ui.feature.idontknowwhattodo.ui

import kotlinx.collections.immutable.ImmutableList

/**
 * The guide's steps in display order.
 */
data class IDontKnowWhatToDoStepState(
    val steps: ImmutableList<IDontKnowWhatToDoStepData>,
)

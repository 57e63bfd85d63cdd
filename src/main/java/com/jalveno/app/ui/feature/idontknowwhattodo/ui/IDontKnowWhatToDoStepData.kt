package com.jalveno.app.ui.feature.idontknowwhattodo.ui

import com.jalveno.app.base.resources.TextResource

/**
 * Only icon is a raw Int. The other three fields are TextResource values.
 */
data class IDontKnowWhatToDoStepData(
    val icon: Int,
    val stepTitle: TextResource,
    val title: TextResource,
    val description: TextResource
)

package com.jalveno.app.ui.feature.idontknowwhattodo.ui

import com.jalveno.app.base.resources.TextResource

/**
 * Only imageRes is a raw Int. The other three fields are TextResource values.
 */
data class IDontKnowWhatToDoStepData(
    val imageRes: Int,
    val stepTitle: TextResource,
    val titleRes: TextResource,
    val descriptionRes: TextResource
)

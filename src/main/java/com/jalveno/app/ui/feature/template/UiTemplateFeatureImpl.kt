/*
 * Injectable implementation of UiTemplateFeature that adds no members of its own.
 */
package com.jalveno.app.ui.feature.template

import com.jalveno.app.ui.api.template.UiTemplateFeature
import javax.inject.Inject

@Suppress("PropertyName", "PrivateVarName")
class UiTemplateFeatureImpl
    @Inject
    constructor() : UiTemplateFeature

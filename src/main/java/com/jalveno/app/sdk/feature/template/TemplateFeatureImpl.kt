package com.jalveno.app.sdk.feature.template

import com.jalveno.app.sdk.api.template.TemplateFeature
import javax.inject.Inject

/**
 * This class is an implementation of the [TemplateFeature] interface.
 * Its constructor is annotated with [Inject] and takes no dependencies.
 */
class TemplateFeatureImpl @Inject constructor() : TemplateFeature

package com.jalveno.app.sdk.api.template

/**
 * [TemplateFeature] is the public interface for the feature.
 */
public interface TemplateFeature

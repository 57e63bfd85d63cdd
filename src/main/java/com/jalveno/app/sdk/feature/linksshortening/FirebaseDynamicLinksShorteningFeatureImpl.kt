/*
 * Implements FirebaseDynamicLinkShorteningFeature for injection, receiving a
 * LinkShorteningInteractor through its constructor and holding it as a private field.
 */
package com.jalveno.app.sdk.feature.linksshortening

import com.jalveno.app.sdk.api.firebase.FirebaseDynamicLinkShorteningFeature
import com.jalveno.app.sdk.feature.linksshortening.domain.LinkShorteningInteractor
import javax.inject.Inject

internal class FirebaseDynamicLinksShorteningFeatureImpl @Inject constructor(
    private val interactor: LinkShorteningInteractor
) : FirebaseDynamicLinkShorteningFeature {
}

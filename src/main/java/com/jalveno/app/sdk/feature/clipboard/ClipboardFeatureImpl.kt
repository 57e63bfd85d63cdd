/*
 * Implements ClipboardFeature by passing the text straight to ClipboardInteractor.
 */
package com.jalveno.app.sdk.feature.clipboard

import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.feature.clipboard.domain.ClipboardInteractor
import javax.inject.Inject

internal class ClipboardFeatureImpl @Inject constructor(
    private val clipboardInteractor: ClipboardInteractor,
) : ClipboardFeature {

    override fun copyText(text: String) {
        clipboardInteractor.copyText(text)
    }
}

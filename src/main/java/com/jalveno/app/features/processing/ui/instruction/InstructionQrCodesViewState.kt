/*
 * Screen state for the QR code page: either page titles with an address bitmap and an extra-id
 * bitmap, or a NotSupported marker.
 */
package com.jalveno.app.features.processing.ui.instruction

import android.graphics.Bitmap
import com.jalveno.app.base.resources.TextResource
import kotlinx.collections.immutable.ImmutableList

sealed interface InstructionQrCodesViewState {
    /**
     * Either bitmap may be null, so the UI has to handle a missing code.
     */
    data class Data(
        val pageTitles: ImmutableList<TextResource>,
        val addressQrCode: Bitmap?,
        val extraIdQrCode: Bitmap?
    ) : InstructionQrCodesViewState

    object NotSupported : InstructionQrCodesViewState
}

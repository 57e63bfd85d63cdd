package com.jalveno.app.features.processing.ui.instruction

import android.graphics.Bitmap
import titles.PageTitles

sealed interface InstructionQrCodesViewState {
    data class Data(
        val pageTitles: PageTitles,
        val addressQrCode: Bitmap?,
        val extraIdQrCode: Bitmap?
    ) : InstructionQrCodesViewState

    object NotSupported : InstructionQrCodesViewState
}

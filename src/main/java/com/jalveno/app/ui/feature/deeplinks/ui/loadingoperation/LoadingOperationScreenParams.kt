package com.jalveno.app.ui.feature.deeplinks.ui.loadingoperation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parameters for loading operation screen.
 */
@Parcelize
data class LoadingOperationScreenParams(
    val isCancelable: Boolean,
) : Parcelable

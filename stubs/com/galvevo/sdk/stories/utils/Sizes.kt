// Stand-in for the stories SDK's size helper (com.galvevo.sdk, not served).
package com.galvevo.sdk.stories.utils

import android.content.Context
import kotlin.math.roundToInt

object Sizes {
    @JvmStatic
    fun dpToPxExt(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}

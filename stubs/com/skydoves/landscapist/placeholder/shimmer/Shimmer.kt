// Stand-in for landscapist's shimmer placeholder (landscapist-glide is not served here): while the
// image loads, its box flashes between the base and the highlight colour.
package com.skydoves.landscapist.placeholder.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import com.skydoves.landscapist.components.ImageComponent

sealed interface Shimmer {
    data class Flash(val baseColor: Color, val highlightColor: Color) : Shimmer
}

/**
 * Unlike landscapist's shimmer, which sweeps a highlight across the box, this fades the whole box
 * between the two colours, 800 ms each way.
 */
fun ImageComponent.ShimmerPlugin(shimmer: Shimmer) {
    val flash = shimmer as Shimmer.Flash
    loading = {
        val fraction by rememberInfiniteTransition(label = "shimmer").animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Reverse),
            label = "shimmer",
        )
        Box(Modifier.matchParentSize().background(lerp(flash.baseColor, flash.highlightColor, fraction)))
    }
}

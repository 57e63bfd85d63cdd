/*
 * Draws the welcome background as a cropped poster over a flat color, with an optional muted,
 * looping video layered on top. Once the video renders its first frame, the poster fades out.
 * WelcomeCoinsAnimation owns that visibility flag, and WelcomeCoinsVideo holds one player for as
 * long as it stays in composition. WelcomeHills is a separate bottom-aligned image.
 */
package com.jalveno.app.ui.feature.welcome.ui.compose

import android.view.LayoutInflater
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.jalveno.app.ui.feature.welcome.R

@Composable
internal fun WelcomeCoinsAnimation(
    shouldPlayVideo: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.background(welcomeBackgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // Only ever goes from false to true, through the video callback; being remembered, it
        // survives recomposition.
        var isPosterHidden by remember { mutableStateOf(false) }
        // Animates between 1 and 0, so the poster fades instead of vanishing at once.
        val posterAlpha by animateFloatAsState(
            targetValue = if (isPosterHidden) 0f else 1f,
            label = "welcome_poster_alpha",
        )

        Image(
            painter = painterResource(R.drawable.welcome_poster),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .alpha(posterAlpha),
            contentScale = ContentScale.Crop,
        )
        // Drawn after the poster, so the video sits above it in the Box; when false, no player is
        // created at all.
        if (shouldPlayVideo) {
            WelcomeCoinsVideo(
                modifier = Modifier.fillMaxSize(),
                onVideoFinished = { isPosterHidden = true },
            )
        }
    }
}

@Composable
private fun WelcomeCoinsVideo(
    modifier: Modifier,
    onVideoFinished: () -> Unit,
) {
    val context = LocalContext.current
    // Built once, on first composition; with no keys, later recompositions reuse the same player.
    val player = remember {
        ExoPlayer.Builder(context).build().apply {
            // Points the player at the raw resource through a URI built from the package name and
            // resource id.
            setMediaItem(MediaItem.fromUri("android.resource://${context.packageName}/${R.raw.welcome_coins_video}"))
            // Loops the single item with no end and mutes it; playWhenReady starts playback as
            // soon as preparation allows.
            repeatMode = Player.REPEAT_MODE_ONE
            volume = 0f
            playWhenReady = true
            addListener(
                object : Player.Listener {
                    // The poster is hidden as soon as the video shows its first frame.
                    override fun onRenderedFirstFrame() {
                        // Can run again after a player reset, but the flag is already true, so the
                        // state does not change.
                        onVideoFinished()
                    }
                },
            )
            // Starts loading the media; without it the player stays idle and nothing renders.
            prepare()
        }
    }

    // Keyed on Unit, so release runs only when this composable leaves composition, matching the
    // remembered player's lifetime.
    DisposableEffect(Unit) {
        onDispose {
            player.release()
        }
    }

    AndroidView(
        modifier = modifier,
        factory = { viewContext ->
            (LayoutInflater.from(viewContext).inflate(R.layout.welcome_player_view, null) as PlayerView)
                .apply {
                    // Keeps the last frame visible if the player is reset, rather than clearing
                    // the surface.
                    setKeepContentOnPlayerReset(true)
                    setPlayer(player)
                }
        },
    )
}

@Composable
internal fun WelcomeHills(
    modifier: Modifier = Modifier,
) {
    // Scaled to fit and anchored at bottom center, so any spare space is left above or beside the
    // image.
    Image(
        painter = painterResource(R.drawable.welcome_hills),
        contentDescription = null,
        modifier = modifier,
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.Fit,
    )
}

/*
 * Renders the download-history button slot, cross-fading between its three states: nothing, a
 * download icon button, or a small spinner. The public DownloadHistory wraps the private content
 * in Crossfade, which keeps the outgoing state's content on screen while the new one fades in.
 */
package com.jalveno.app.features.history.ui.history.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton

/**
 * Download history button with states
 * [com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState.None]
 * [com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState.Available]
 * [com.jalveno.app.features.history.ui.history.compose.DownloadHistoryState.Loading]
 */
@Composable
fun DownloadHistory(
    state: DownloadHistoryState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The lambda's state, not the outer one, reaches the content, so content that is fading out
    // keeps drawing with its own value.
    Crossfade(
        targetState = state,
        modifier = modifier,
        label = "Crossfade - Download history button"
    ) { state ->
        DownloadHistoryContent(onClick = onClick, state = state)
    }
}

@Composable
private fun DownloadHistoryContent(
    onClick: () -> Unit,
    state: DownloadHistoryState
) {
    // The fixed 40 dp box keeps the slot the same size in every state, including the empty None
    // case.
    Box(
        modifier = Modifier.size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            DownloadHistoryState.None -> {
                // keep box empty
            }

            DownloadHistoryState.Available -> {
                IconButton(
                    iconRes = R.drawable.ic_download_24,
                    onClick = onClick
                )
            }

            DownloadHistoryState.Loading -> {
                // The 16 dp spinner sits centred inside the 40 dp box.
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = colorResource(R.color.green_850),
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/*
 * Top-navigation icon buttons. The public Back, Close and Custom composables each draw a 24dp icon
 * inside the shared private IconButton. IconButton passes the click and colors on to
 * ContentButtonCustom and fixes the padding and corner radius. Back and Close draw Material vector
 * icons through VectorIcon and add test tags. Custom draws a drawable resource and lets the caller
 * set both the foreground and background colors.
 */
package com.jalveno.app.compose.ui_kit.topnav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Icon
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom

/**
 * There is 8dp of padding on each side of a 24dp icon, so the content is 40dp across, the same as
 * the 40dp corner radius.
 */
@Composable
private fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = colorResource(R.color.e),
    content: @Composable () -> Unit,
) = ContentButtonCustom(
    contentPadding = PaddingValues(8.dp),
    modifier = modifier,
    backgroundColor = backgroundColor,
    cornerRadius = 40.dp,
    onClick = onClick,
) {
    content()
}

/**
 * Back takes no modifier, so its test tag "btnBack" cannot be changed or extended. The
 * auto-mirrored arrow flips in right-to-left layouts.
 */
@Composable
fun Back(
    onClick: () -> Unit,
    tint: Color = colorResource(R.color.i),
) = IconButton(
    onClick = onClick,
    modifier = Modifier.testTag("btnBack"),
) {
    VectorIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        tint = tint,
    )
}

/**
 * The tag is added to the caller's modifier, so anything the caller passes is kept.
 */
@Composable
fun Close(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tint: Color = colorResource(R.color.i),
) = IconButton(
    onClick = onClick,
    modifier = modifier.testTag("btnClose"),
) {
    VectorIcon(
        imageVector = Icons.Filled.Close,
        tint = tint,
    )
}

/**
 * The size is fixed at 24dp here, so callers cannot resize the vector icons.
 */
@Composable
private fun VectorIcon(
    imageVector: ImageVector,
    tint: Color = colorResource(R.color.i),
) = Icon(
    imageVector,
    Modifier.size(24.dp),
    tint,
)

/**
 * Custom sets no test tag. painterResourceId must be a resource that painterResource can load.
 */
@Composable
fun Custom(
    painterResourceId: Int,
    foregroundColor: Color = colorResource(R.color.i),
    backgroundColor: Color = colorResource(R.color.e),
    onClick: () -> Unit,
) = IconButton(
    onClick = onClick,
    backgroundColor = backgroundColor,
) {
    Icon(
        painterResource(painterResourceId),
        Modifier.size(24.dp),
        foregroundColor,
    )
}

/*
 * Builds a support screen from ChatSupportViewState: a collapsing title bar sits above a scaffold
 * whose floating button fires onClick, and whose scrollable body shows an image, a headline and a
 * centred description. The screen creates one scroll state and shares it: the body scrolls with
 * it, and the top nav reads both its range and its current offset. The scaffold hands its content
 * lambda the bottom bar's size in pixels, and the body turns that size into extra bottom padding.
 */
package com.jalveno.app.ui.feature.chatsupport.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import com.jalveno.app.base.presentation.compose.defaultWindowPadding
import com.jalveno.app.base.presentation.compose.smartPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.layout.ScaffoldLayout
import com.jalveno.app.compose.common.text.spannableString
import com.jalveno.app.compose.ui_kit.buttons.api.PrimaryButtonL
import com.jalveno.app.compose.ui_kit.topnav.CollapsingTopNav
import com.jalveno.app.ui.feature.chatsupport.R
import com.jalveno.app.ui.feature.chatsupport.ui.ChatSupportViewState

@Composable
fun ChatSupport(
    state: ChatSupportViewState,
    onClick: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition when the state changes; both the
    // top nav and the body read it, so it must be created before them.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .defaultWindowPadding()
            .background(color = colorResource(id = R.color.background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // collapseFlag receives scrollState.maxValue, which is 0 when the body fits without
        // scrolling; collapseValue is the current offset in pixels, from 0 up to that maximum.
        CollapsingTopNav(
            modifier = Modifier.fillMaxWidth(),
            string = R.string.chat_support_title.spannableString,
            collapseFlag = scrollState.maxValue,
            collapseValue = scrollState.value,
        )
        // The content lambda's bottomBarSize is in pixels and is converted to dp with the current
        // density; for example, 168 px at density 3 is 56 dp, so the bottom padding becomes 72 dp.
        ScaffoldLayout(
            modifier = Modifier.fillMaxHeight(),
            floatingButtons = {
                PrimaryButtonL(
                    text = asString(state.buttonText),
                    modifier = Modifier
                        .smartPadding(bottom = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    enabled = true,
                    onClick = onClick
                )
            },
            content = { bottomBarSize ->
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .smartPadding(
                            top = 16.dp,
                            end = 16.dp,
                            // Keeps the content clear of the bottom bar
                            bottom = 16.dp + with(LocalDensity.current) { bottomBarSize.toDpSize().height }
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // state.imageId must be a drawable resource id, because painterResource
                    // resolves it.
                    Image(painterResource(id = state.imageId))
                    // The headline and the description are resource-backed texts resolved through
                    // asString, so the view state holds no plain strings.
                    Text(
                        text = asString(state.text),
                        modifier = Modifier.padding(top = 24.dp),
                        color = colorResource(id = R.color.text_primary),
                        style = AppTheme.typography.headline,
                    )
                    // Only the description sets TextAlign.Center, so wrapped lines stay centred
                    // under the headline.
                    Text(
                        text = asString(state.description),
                        modifier = Modifier.padding(top = 10.dp),
                        color = colorResource(id = R.color.text_primary),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body,
                    )
                }
            },
        )
    }
}

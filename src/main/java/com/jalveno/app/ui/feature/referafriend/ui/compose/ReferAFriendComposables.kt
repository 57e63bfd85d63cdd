/*
 * Holds the composable slots for the refer-a-friend screen. sectionContent takes a Size from the
 * scaffold and renders a scrollable column with an illustration, a title and two body texts. The
 * column's bottom padding grows by that size's height, so the content can scroll clear of the
 * bottom button. previewScreen renders ReferAFriendScreen with empty click handlers, and
 * dialogContent places that preview on a Material Surface.
 */
package com.jalveno.app.ui.feature.referafriend.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.ui.feature.referafriend.R

import androidx.compose.ui.geometry.Size
import theme.AppTheme

internal object ReferAFriendComposables {
    /**
     * Content of the [ReferAFriendScreen] scaffold.
     */
    val sectionContent: @Composable (Size) -> Unit =
        @Composable { scaffoldScope ->
            screenContent(scaffoldScope)
        }

    /**
     * Passes no-op callbacks, so tapping the close icon or the share button in this rendering does
     * nothing.
     */
    val previewScreen: @Composable () -> Unit = {
        previewScreenContent()
    }

    /**
     * [ReferAFriendScreen] placed on a surface.
     */
    val dialogContent: @Composable (Boolean) -> Unit = @Composable { isDarkTheme ->
        sheetContent(isDarkTheme)
    }

    /**
     * Scrollable illustration and texts; the bottom inset grows by the size reported by the scaffold.
     */
    @Composable
    private fun screenContent(scaffoldScope: Size) {
        val scrollState = rememberScrollState()
        val horizontalInset = 16.dp
        val verticalInset = 16.dp
        // The scaffold's height is in pixels and is turned into dp before adding 8 dp. For example,
        // 168 px at density 3.0 gives 8 + 56 = 64 dp, so the last text can scroll clear of the
        // bottom button.
        val bottomInset = 8.dp + with(LocalDensity.current) { scaffoldScope.height.toDp() }
        // Padding comes after verticalScroll, so it sits inside the scrolled content rather than
        // around the viewport; the bottom inset therefore scrolls into view together with the last
        // text.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .optionalPadding(null, horizontalInset, null, bottomInset, verticalInset),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The illustration has a fixed size of 278 by 191 dp, whatever the window width.
            Image(
                painterResource(id = R.drawable.refer_a_friend_illustration),
                Modifier
                    .width(278.dp)
                    .height(191.dp)
            )
            // Only the title fills the width; the two body texts wrap their content and are
            // centred by the column's alignment.
            Text(
                text = stringResource(id = R.string.refer_a_friend_title),
                modifier = Modifier
                    .padding(top = 36.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.refer_a_friend_text),
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(id = R.string.refer_a_friend_subtitle),
                modifier = Modifier
                    .padding(top = 12.dp),
                color = colorResource(id = R.color.refer_a_friend_text),
                style = AppTheme.typography.body
            )
            // The description's 34 dp bottom padding adds to bottomInset. In the 64 dp example, 98
            // dp lies between the description and the end of the scroll range.
            Text(
                text = stringResource(id = R.string.refer_a_friend_description),
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 34.dp),
                color = colorResource(id = R.color.refer_a_friend_text),
                style = AppTheme.typography.body
            )
        }
    }

    @Composable
    private fun previewScreenContent() {
        ReferAFriendScreen(
            onPrimaryClick = { },
            onCloseClick = { }
        )
    }

    @Composable
    private fun sheetContent(isDarkTheme: Boolean) {
        // Surface draws a background and sets the content colour from the current Material theme
        // behind the preview.
        Surface {
            previewScreen()
        }
    }
}

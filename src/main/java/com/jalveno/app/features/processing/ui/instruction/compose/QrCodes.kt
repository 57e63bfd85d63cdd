/*
 * Shows deposit QR codes in one of two layouts, picked by how many page titles the view state
 * holds. With two titles, tabs and a swipeable pager share one pager state. With one title, a
 * single titled code is shown. The shown page is synced both ways: swipes are reported through
 * onPageChanged, and changes to page scroll the pager. Any other title count, or a null bitmap,
 * leaves only the background column.
 */
package com.jalveno.app.features.processing.ui.instruction.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalveno.app.R
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.compose.ui_kit.tabs.Tabs
import com.jalveno.app.features.processing.ui.instruction.InstructionQrCodesViewState
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.collections.immutable.toImmutableList
import theme.AppTheme
import theme.withDefaults

@Composable
internal fun QrCodes(
    data: InstructionQrCodesViewState.Data,
    page: Int,
    modifier: Modifier = Modifier,
    onPageChanged: (Int) -> Unit
) {
    // The tabs and the pager share this one state, so both read the same current page.
    val pagerState = rememberPagerState()
    // Report pages the user swipes to
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page when collection begins, then each later change.
        // Scrolls started by the effect below are reported too.
        snapshotFlow { pagerState.currentPage }
            .collect { onPageChanged(it) }
    }
    // Follow page changes requested from outside
    LaunchedEffect(page) {
        // This check skips a needless animation when the caller echoes back the page the user just
        // swiped to.
        if (pagerState.currentPage != page) {
            pagerState.animateScrollToPage(page)
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background)),
    ) {
        // Exactly two titles gives tabs plus a pager. Exactly one gives a static layout. Zero or
        // three or more titles render nothing inside the column.
        if (data.pageTitles.size == 2) {
            val tabs = data.pageTitles.map {
                asString(it)
            }.toImmutableList()
            // Tab clicks are only reported through onPageChanged. If the caller passes that index
            // back as page, the effect above scrolls the pager to it.
            Tabs(
                tabs = tabs,
                pagerState = pagerState,
                paddingEnd = 16.dp,
                paddingStart = 56.dp,
                paddingTop = 0.dp,
                onTabClick = onPageChanged
            )
            // The lambda's page shadows the parameter. Index 0 shows addressQrCode and index 1
            // shows extraIdQrCode.
            HorizontalPager(
                count = data.pageTitles.size,
                state = pagerState,
            ) { page ->
                val qrCodeBitmap = if (page == 0) data.addressQrCode else data.extraIdQrCode
                // A null bitmap leaves that pager page blank rather than skipping the page, so tab
                // indices still match pages.
                if (qrCodeBitmap != null) {
                    Column(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 27.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            bitmap = qrCodeBitmap.asImageBitmap(),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier.padding(end = 24.dp, start = 24.dp),
                            text = stringResource(R.string.Send_Using_Qr),
                            color = colorResource(R.color.black_900),
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.caption.withDefaults()
                        )
                    }
                }
            }
        } else if (data.pageTitles.size == 1) {
            // Only addressQrCode is used in this branch. extraIdQrCode is ignored even if it is
            // set.
            val qrCodeBitmap = data.addressQrCode
            if (qrCodeBitmap != null) {
                Column(
                    modifier = Modifier
                        .padding(top = 18.dp, bottom = 27.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Index 0 exists because this branch runs only when there is exactly one
                    // title. With no tabs, the title is drawn above the code.
                    val title = asString(data.pageTitles[0])
                    Text(
                        text = title,
                        color = colorResource(R.color.black_900),
                        style = AppTheme.typography.title.withDefaults()
                    )
                    // contentDescription is null, so accessibility services skip the image. The
                    // caption below carries the instruction instead.
                    Image(
                        modifier = Modifier.padding(top = 26.dp,),
                        bitmap = qrCodeBitmap.asImageBitmap(),
                        contentDescription = null
                    )
                    Text(
                        modifier = Modifier.padding(end = 24.dp, start = 24.dp),
                        text = stringResource(R.string.Send_Using_Qr),
                        color = colorResource(R.color.black_900),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.caption.withDefaults()
                    )
                }
            }
        }
    }
}

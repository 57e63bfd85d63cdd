/*
 * Renders one news entry as a clickable card: a header row with the provider image, name, optional
 * publication time, optional bookmark button and a share button, followed by an optional poster,
 * title and description, and closed by a divider. NewsItem wraps the content in SimpleButton, so
 * the card reports its NewsItemState through onItemClick, while the bookmark and share buttons
 * report the same state object through their own callbacks. NewsItemContent only reads the state,
 * and each optional section appears only when its field is non-null. sampleState builds an example
 * state with provider, time, bookmark, poster, title and description set.
 */
package com.jalveno.app.compose.feature.explore.news

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.request.RequestOptions
import com.jalveno.app.base.presentation.asString
import com.jalveno.app.base.presentation.compose.optionalPadding
import com.jalveno.app.base.resources.asString
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.compose.R
import com.jalveno.app.compose.common.images.Image
import com.jalveno.app.compose.common.images.GlideImage
import com.jalveno.app.compose.feature.explore.news.providers.ProviderImage
import com.jalveno.app.compose.feature.explore.news.providers.ProviderImageState
import com.jalveno.app.compose.ui_kit.buttons.api.IconButton
import com.jalveno.app.compose.ui_kit.buttons.api.SimpleButton
import theme.AppTheme

/**
 * [NewsItemState] component
 */
@Composable
fun NewsItem(
    state: NewsItemState,
    isToggleable: Boolean,
    contentModifier: Modifier = Modifier,
    modifier: Modifier = Modifier,
    providerIconSize: Dp? = null,
    providerIcon: Int? = null,
    depositFlow: RequestOptions = RequestOptions(),
    titleMinLines: Int = 1,
    titleMaxLines: Int = Int.MAX_VALUE,
    descriptionMinLines: Int = 1,
    descriptionMaxLines: Int = Int.MAX_VALUE,
    onItemClick: (NewsItemState) -> Unit,
    onBookmarkClick: (NewsItemState) -> Unit,
    onActionClick: (NewsItemState) -> Unit,
) {
    // The whole card is the click target, and onItemClick receives the same state instance that
    // the bookmark and share callbacks get.
    SimpleButton(
        modifier = modifier,
        onClick = { onItemClick(state) }
    ) {
        // The caller's contentModifier arrives here as modifier and an empty Modifier as
        // contentModifier, so the inner Column gets only the caller's contentModifier while the
        // outer modifier stays on SimpleButton.
        NewsItemContent(
            modifier = contentModifier,
            state = state,
            onActionClick = onActionClick,
            isToggleable = isToggleable,
            onBookmarkClick = onBookmarkClick,
            providerIconSize = providerIconSize,
            depositFlow = depositFlow,
            providerIcon = providerIcon,
            titleMaxLines = titleMaxLines,
            titleMinLines = titleMinLines,
            descriptionMaxLines = descriptionMaxLines,
            descriptionMinLines = descriptionMinLines,
            contentModifier = Modifier,
        )
    }
}

@Composable
private fun NewsItemContent(
    modifier: Modifier,
    state: NewsItemState,
    onActionClick: (NewsItemState) -> Unit,
    isToggleable: Boolean,
    onBookmarkClick: (NewsItemState) -> Unit,
    providerIconSize: Dp?,
    depositFlow: RequestOptions,
    providerIcon: Int?,
    titleMaxLines: Int,
    titleMinLines: Int,
    descriptionMaxLines: Int,
    descriptionMinLines: Int,
    contentModifier: Modifier,
) {
    val typography = AppTheme.typography
    Column(
        modifier = modifier.then(contentModifier),
    ) {
        // The 8dp start padding lines the header up with the 8dp horizontal padding used by the
        // sections below.
        Row(
            modifier = Modifier
                .padding(start = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProviderImage(
                state = state.providerImageState,
            )
            // weight(1f) gives the name and time column all the width left over, which pushes the
            // bookmark and share buttons to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 10.dp)
            ) {
                Text(
                    text = state.providerName,
                    color = colorResource(R.color.text_primary),
                    style = typography.body,
                )
                // The two variants become text through different asString helpers: Time through a
                // call that takes its value, and Date through an extension on its value. A null
                // time leaves only the provider name.
                state.publicationTime?.let { publicationTime ->
                    val time = when (publicationTime) {
                        is PublicationTime.Time -> asString(publicationTime.value)
                        is PublicationTime.Date -> publicationTime.value.asString()
                    }
                    Text(
                        text = time,
                        modifier = Modifier.padding(top = 2.dp),
                        color = colorResource(id = R.color.text_tertiary),
                        style = typography.caption,
                    )
                }
            }
            // A null isBookmark hides the button entirely, whereas false still shows it with the
            // unchecked icon.
            state.isBookmark?.let { isBookmark ->
                BookmarkButton(
                    isBookmark = isBookmark,
                    isToggleable = isToggleable,
                    onClick = { onBookmarkClick(state) },
                )
            }
            // The share button has no condition and appears on every item.
            IconButton(
                Icons.Default.Share,
                onClick = { onActionClick(state) },
            )
        }
        state.posterUrl?.let {
            val posterModifier = Modifier
                .optionalPadding(top = 16.dp, horizontal = 8.dp)
                .fillMaxWidth()
            // When providerIconSize is set, it fixes both the poster height and the height of the
            // ProviderIcon drawn over it, so the two match. When it is null, neither gets an
            // explicit height. Clipping comes after sizing, so the 8dp corners follow the final
            // bounds, and depositFlow is handed to GlideImage as its request options.
            GlideImage(
                url = it,
                modifier = (if (providerIconSize != null) posterModifier.then(Modifier.height(providerIconSize)) else posterModifier)
                    .clip(RoundedCornerShape(8.dp)),
                additionalContent = { ProviderIcon(providerIcon, providerIconSize) },
                transform = depositFlow,
            )
        }
        // With the defaults of minLines 1 and maxLines Int.MAX_VALUE, the title is never cut. With
        // titleMaxLines = 2, a three-line title shows two lines ending in an ellipsis, and
        // titleMinLines = 2 keeps two lines of height even for a one-line title.
        state.title?.let { title ->
            Text(
                text = title,
                modifier = Modifier.optionalPadding(top = 17.dp, horizontal = 8.dp),
                color = colorResource(R.color.text_primary),
                style = typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = titleMaxLines,
                minLines = titleMinLines
            )
        }
        // With no title, the description takes the same 17dp top gap the title would have had, so
        // the first text under the header or poster is always spaced the same.
        state.description?.let { description ->
            Text(
                text = description,
                // Tighter top spacing when a title sits above the description
                modifier = Modifier.optionalPadding(
                    top = if (state.title != null) 8.dp else 17.dp,
                    horizontal = 8.dp,
                ),
                color = colorResource(R.color.text_secondary),
                style = typography.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = descriptionMaxLines,
                minLines = descriptionMinLines,
            )
        }
        // The divider is drawn even when every optional section is null, in which case it sits
        // 16dp below the header row.
        Divider(
            modifier = Modifier.optionalPadding(top = 16.dp, horizontal = 8.dp),
            color = colorResource(R.color.divider),
            thickness = 1.dp
        )
    }
}

@Composable
private fun ProviderIcon(iconRes: Int?, height: Dp?) {
    // A null iconRes draws nothing, so the poster's additional content is empty unless a
    // providerIcon was given.
    if (iconRes != null) {
        val modifier = Modifier.fillMaxWidth()
        Image(
            painter = painterResource(iconRes),
            modifier = if (height != null) modifier.then(Modifier.height(height)) else modifier,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * isBookmark is true and publicationTime uses the Time variant, so this state shows the checked
 * bookmark and the relative-time text path.
 */
fun sampleState() =
    NewsItemState(
        id = "1",
        linkUrl = "https://www.coindesk.com",
        providerName = "Coindesk",
        providerImageState = ProviderImageState(
            url = "https://mobile-api.example/api/news-providers/coindesk.png",
            fallbackLetter = "C",
        ),
        publicationTime = PublicationTime.Time("12 minutes ago".toTextResource()),
        isBookmark = true,
        posterUrl = "https://www.coindesk.com/resizer/FnaySUMKBH3PXZPixyWwPCfzULw=/800x600/cloudfront-us-east-1.images.arcpublishing.com/coindesk/ZDJIRTGQLFDMXHDN4QR6RIDTTA.jpg",
        title = "NFT Data Shows OpenSea\u2019s Activity Dropping After Phishing Attack",
        description = "Avalanche hit a weekly high of over $97 early this morning as DeFi activity throughout the network picked up following a late-January lull. "
    )

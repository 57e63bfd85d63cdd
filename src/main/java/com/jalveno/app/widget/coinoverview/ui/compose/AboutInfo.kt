/*
 * Renders a coin's about section: a title line with the coin's full name above a rounded card
 * holding an optional description, a show-more button and website and whitepaper link buttons.
 * Every child receives lambdas instead of values and calls getData() itself, so each property is
 * read inside the child that uses it. The flags in AboutInfo decide which elements appear and also
 * the vertical gaps between them. Clicks are passed to the matching handler in AboutInfoCallbacks,
 * and the two helpers at the end build no-op callbacks and sample data.
 */
package com.jalveno.app.widget.coinoverview.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalveno.app.compose.ui_kit.buttons.api.OutlinedButtonM
import androidx.compose.foundation.layout.PaddingValues
import com.jalveno.app.compose.ui_kit.buttons.api.ContentButtonCustom
import com.jalveno.app.widget.coinoverview.R
import com.jalveno.app.widget.coinoverview.ui.AboutInfo
import com.jalveno.app.widget.coinoverview.ui.AboutInfoCallbacks
import theme.AppTheme
import theme.toTextStyle

/**
 * getData is called once for each property read, often several times per composition, so it should
 * be cheap and return consistent values.
 */
@Composable
internal fun AboutInfo(
    getData: () -> AboutInfo,
    modifier: Modifier = Modifier,
    callbacks: AboutInfoCallbacks,
) {
    Column(modifier = modifier) {
        Title(getDescription = { getData().fullName })

        // Padding before background puts the 8dp gap outside the card, while the 10dp bottom
        // padding after background stays inside it.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(
                    color = colorResource(id = R.color.card_background),
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(bottom = 10.dp)
        ) {
            // The 18dp bottom gap is used only when canShowMore is true; otherwise the description
            // ends flush and any link below adds its own top padding.
            Description(
                text = { getData().description },
                modifier = {
                    Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                            bottom = if (getData().canShowMore) 18.dp else 0.dp
                        )
                }
            )

            // The button needs a description as well as canShowMore, so with a null description it
            // is hidden even if canShowMore is true.
            ShowMore(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                visible = {
                    getData().description != null && getData().canShowMore
                },
                onClick = callbacks.onShowMoreAboutCoin
            )

            // The spacing above each link depends on which elements are shown above it
            WebsiteLink(
                visible = { getData().canShowWebsite },
                modifier = {
                    Modifier
                        .padding(
                            top = when {
                                // Example: with no description the first link sits 10dp from the
                                // card top, with a description but no show-more it is 10dp below
                                // the text, and below the show-more button the gap is 12dp.
                                getData().description == null -> 10.dp
                                !getData().canShowMore -> 10.dp
                                else -> 12.dp
                            }
                        )
                        .fillMaxWidth()
                },
                onClick = callbacks.onShowWebsite
            )

            WhitepaperLink(
                visible = { getData().canShowWhitepaper },
                modifier = {
                    Modifier
                        .padding(
                            top = when {
                                // A visible website link takes priority, giving a tight 4dp gap;
                                // otherwise the whitepaper link uses the same gaps as the website
                                // link.
                                getData().canShowWebsite -> 4.dp
                                getData().description == null -> 10.dp
                                !getData().canShowMore -> 10.dp
                                else -> 12.dp
                            }
                        )
                        .fillMaxWidth()
                },
                onClick = callbacks.onShowWhitepaper
            )
        }
    }
}

@Composable
private fun Title(getDescription: () -> String) {
    // The string resource takes the full name as its format argument.
    Text(
        text = stringResource(id = R.string.about_coin_title, getDescription()),
        color = colorResource(id = R.color.text_primary),
        style = AppTheme.typography.title.toTextStyle(),
    )
}

@Composable
private fun Description(
    text: () -> String?,
    modifier: () -> Modifier = { Modifier }
) {
    // With a null description nothing is emitted and the modifier lambda is never called.
    text()?.let { text ->
        Text(
            text = text,
            modifier = modifier(),
            color = colorResource(id = R.color.text_primary),
            style = AppTheme.typography.body.toTextStyle()
        )
    }
}

@Composable
private fun ShowMore(
    visible: () -> Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // When hidden, nothing is composed, so the button takes no space.
    if (visible()) {
        OutlinedButtonM(
            text = stringResource(id = R.string.show_more),
            modifier = modifier,
            onClick = onClick,
        )
    }
}

@Composable
private fun WebsiteLink(
    visible: () -> Boolean,
    modifier: () -> Modifier = { Modifier },
    onClick: () -> Unit
) {
    if (visible()) {
        ContentButtonCustom(
            contentPadding = PaddingValues(horizontal = 16.dp),
            modifier = modifier(),
            onClick = onClick,
        ) {
            // With a null contentDescription, accessibility services skip the icon and the text
            // below labels the button.
            Icon(
                painter = painterResource(id = com.jalveno.app.compose.ui_kit.R.drawable.site),
                contentDescription = null
            )
            Text(text = stringResource(id = R.string.coin_website_button))
        }
    }
}

@Composable
private fun WhitepaperLink(
    visible: () -> Boolean,
    modifier: () -> Modifier = { Modifier },
    onClick: () -> Unit
) {
    if (visible()) {
        // Same layout as the website link, with only the icon, label and callback changed.
        ContentButtonCustom(
            contentPadding = PaddingValues(horizontal = 16.dp),
            modifier = modifier(),
            onClick = onClick,
        ) {
            Icon(
                painter = painterResource(id = com.jalveno.app.compose.ui_kit.R.drawable.paper),
                contentDescription = null
            )
            Text(text = stringResource(id = R.string.coin_whitepaper_button))
        }
    }
}

/**
 * Every handler is empty, so clicks on any button do nothing.
 */
internal fun default() = AboutInfoCallbacks(
    onShowMoreAboutCoin = {},
    onShowWebsite = {},
    onShowWhitepaper = {}
)

/**
 * Every flag is true, so all elements render and the whitepaper link sits 4dp below the website
 * link.
 */
internal fun forPreview() = AboutInfo(
    fullName = "Bitcoin",
    description = "Ethereum is a decentralized open-source blockchain system that features its own cryptocurrency, Ether. ETH works as a platform for numerous other cryptocurrencies, as well as for the execution of decentralized smart contracts.\n\nEthereum was first described in a 2013 whitepaper by Vitalik Buterin. Buterin, along with other co-founders, secured funding for the project in an online...",
    canShowMore = true,
    canShowWebsite = true,
    canShowWhitepaper = true
)

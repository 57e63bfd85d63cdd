/*
 * Renders a horizontal stories row by hosting the stories SDK's StoriesList view inside Compose.
 * Stories animates the whole block in from the top and hides it when the content state is None.
 * StoriesContent remembers an AppearanceManager, a show-story callback and one StoriesList across
 * recompositions, then drives the list through effects keyed on the feed name and on the tag list.
 * Skeleton boxes are stacked under the list while loading or in previews. Load results return
 * through the list callback to onLoaded or onError, and a deeplink URI in the state asks the SDK
 * to open one story.
 */
package com.jalveno.app.widget.stories.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import theme.AnimationsLocal
import com.jalveno.app.widget.stories.R
import com.jalveno.app.widget.stories.ui.ContentState
import com.jalveno.app.widget.stories.ui.StoriesViewState
import com.galvevo.sdk.AppearanceManager
import com.galvevo.sdk.GalveVoManager
import com.galvevo.sdk.stories.callbacks.IShowStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData
import com.galvevo.sdk.stories.outercallbacks.storieslist.ListCallback
import com.galvevo.sdk.stories.ui.list.StoriesList
import com.galvevo.sdk.stories.utils.Sizes

@Composable
fun Stories(
    modifier: Modifier = Modifier,
    state: StoriesViewState,
    onShowStory: () -> Unit,
    onError: (String) -> Unit,
    onLoaded: () -> Unit,
) {
    // Visibility only tests for None, so both Loading and Data show the block; enter expands
    // downward from the top edge and exit shrinks back toward it.
    AnimatedVisibility(
        visible = state.contentState != ContentState.None,
        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        StoriesContent(
            state,
            onShowStory,
            onError,
            onLoaded,
            modifier,
        )
    }
}

/**
 * The caller's modifier is applied to both the skeleton row and the list view, so padding or
 * sizing given from outside affects each.
 */
@Composable
private fun StoriesContent(
    state: StoriesViewState,
    onShowStory: () -> Unit,
    onError: (String) -> Unit,
    onLoaded: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // Colors become ARGB ints here, but remember below captures them only on first composition, so
    // later color changes do not reach the list.
    val borderColor = colorResource(R.color.storiesColorRes3).toArgb()
    val openedBorderColor = colorResource(R.color.storiesColorRes1).toArgb()
    val titleColor = colorResource(R.color.storiesColorRes2).toArgb()
    val skeletonModifier = AnimationsLocal.current.skeletonModifier()

    // Sizes go from dp to pixels through the SDK helper; the 90 dp item height matches the 90 dp
    // skeleton squares drawn below.
    val appearanceManager = remember {
        AppearanceManager().apply {
            csListItemHeight(Sizes.dpToPxExt(90, context))
            csListItemTitleSize(Sizes.dpToPxExt(11, context))
            csListItemTitleColor(titleColor)
            csListItemBorderColor(borderColor)
            csListOpenedItemBorderColor(openedBorderColor)
            csListItemMargin(Sizes.dpToPxExt(12, context))
            csCloseIcon(R.drawable.storiesDrawableRes1)
            csHasShare(true)
            csShareIcon(R.drawable.storiesDrawableRes4)
            csHasFavorite(true)
            csListItemGradientEnable(true)
            csHasLike(true)
            csLikeIcon(R.drawable.storiesDrawableRes3)
            csDislikeIcon(R.drawable.storiesDrawableRes2)
        }
    }

    // Remembered without keys, so it keeps the onShowStory passed on first composition.
    val showStoryCallback = remember {
        object : IShowStoryCallback {
            override fun onError() {
            }

            override fun onShow() {
                onShowStory()
            }
        }
    }

    // The appearance manager is installed as the SDK's shared instance when the list is created,
    // so it is in place before the tag effect loads stories.
    val storiesList = remember {
        StoriesList(context).also {
            AppearanceManager.setCommonInstance(appearanceManager)
        }
    }

    // Runs on first composition and again whenever the feed name changes; a null name is passed
    // through as is.
    LaunchedEffect(state.storiesFeedName) {
        storiesList.setFeed(state.storiesFeedName)
    }

    Box {
        // Skeleton placeholders while loading and in previews
        if (state.contentState == ContentState.Loading || LocalInspectionMode.current) {
            Row(
                modifier = modifier.padding(start = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Four fixed 90 dp squares, 12 dp apart and inset 16 dp, are placed first in the
                // Box so the list view draws above them.
                repeat(4) {
                    val sizeDp = 90
                    Box(
                        modifier = skeletonModifier.size(sizeDp.dp, sizeDp.dp)
                    )
                }
            }
        }

        // factory only returns the remembered list; update runs after creation and on later
        // recompositions, each time opening the deeplinked story if the state holds a URI.
        AndroidView(
            factory = { listView(storiesList, it) },
            modifier = modifier,
            update = { showStoryFromDeeplink(state, appearanceManager, showStoryCallback, it) }
        )
    }

    // Each change of the tag list resends the tags as a new ArrayList, attaches a fresh callback
    // and reloads the list.
    LaunchedEffect(state.storyTags) {
        try {
            GalveVoManager.getInstance().setTags(ArrayList(state.storyTags))
            val listCallback = object : ListCallback {
                override fun itemClick(data: StoryData, index: Int) {}
                // A null message is reported as an empty string.
                override fun loadError(message: String?) {
                    onError(message.orEmpty())
                }

                // Any finished load reports onLoaded, whatever the size, including zero.
                override fun storiesLoaded(size: Int, feed: String?, storiesIds: List<*>?) {
                    onLoaded()
                }

                override fun storiesUpdated(size: Int, feed: String?, storiesIds: List<*>?) {
                }
            }
            // The callback is attached before loadStories so the results of this load reach it.
            storiesList.setCallback(listCallback)
            storiesList.loadStories()
        } catch (e: Exception) {
            // Exceptions from the setup calls above go to onError; a null message turns into the
            // text "null" through toString.
            onError(e.message.toString())
        }
    }
}

/**
 * Returns the list built in remember, so the view exists once and is not recreated per factory
 * call.
 */
private fun listView(storiesList: StoriesList, context: Context) = storiesList

/**
 * Does nothing without a URI; otherwise a query of id=42 gives "42" and a missing id gives an
 * empty string, then the SDK is asked to open that story with the view's context, the shared
 * appearance and the show callback.
 */
private fun showStoryFromDeeplink(
    state: StoriesViewState,
    appearanceManager: AppearanceManager,
    showStoryCallback: IShowStoryCallback,
    view: StoriesList,
) {
    state.deeplinkData.deeplinkUri?.let { uri ->
        val id = uri.getQueryParameter("id").orEmpty()
        GalveVoManager.getInstance().showStory(
            id,
            view.context,
            appearanceManager,
            showStoryCallback,
        )
    }
}

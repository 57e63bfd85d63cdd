/*
 * Backs the stories screen by keeping one StoriesViewState in a MutableStateFlow and filling it
 * from several sources, and by wiring analytics and navigation callbacks into the shared
 * GalveVoManager singleton. The init block starts a visibility event, a deep link collector, a
 * feed name observer, the manager setup, an account observer and a one-off history load. Each
 * writes only its own fields by copying the state inside update, so they can finish in any order
 * without losing one another's changes. The view reports reader results through onStoryLoaded and
 * onStoryLoadFailed, and consumes a pending story deep link through onShowDeeplink. User tags are
 * computed first without the history result and then again with it.
 */
package com.jalveno.app.widget.stories.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.sdk.api.appevents.AppEventsFeature
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.deeplink.DeeplinkFeature
import com.jalveno.app.sdk.api.deeplink.entity.DeepLink
import com.jalveno.app.sdk.api.deviceid.DeviceIdFeature
import com.jalveno.app.sdk.api.history.HistoryDataFeature
import com.jalveno.app.sdk.api.installtime.InstallTimeFeature
import com.jalveno.app.sdk.api.languages.LanguagesFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.NotificationCenterFeature
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isMarketingEnabled
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isPermissionAllowed
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isPriceChangesEnabled
import com.jalveno.app.sdk.api.settings.notificationcenter.entity.isProductUpdatesEnabled
import com.jalveno.app.widget.stories.domain.GalveVoFeedInteractor
import com.galvevo.sdk.GalveVoManager
import com.galvevo.sdk.game.reader.GameStoryData
import com.galvevo.sdk.stories.outercallbacks.common.errors.ErrorCallback
import com.galvevo.sdk.stories.outercallbacks.common.gamereader.GameReaderCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.LikeDislikeStoryCallback
import com.galvevo.sdk.stories.outercallbacks.common.reader.SlideData
import java.util.Date
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view reads uiState and calls the three overrides; everything else is started from init.
 */
class StoriesViewModelImpl @Inject constructor(
    private val dispatchers: Dispatchers,
    private val languagesFeature: LanguagesFeature,
    private val appEventsFeature: AppEventsFeature,
    private val authDataFeature: AuthDataFeature,
    private val deviceIdFeature: DeviceIdFeature,
    private val deeplinkFeature: DeeplinkFeature,
    private val notificationCenterFeature: NotificationCenterFeature,
    private val installTimeFeature: InstallTimeFeature,
    private val historyDataFeature: HistoryDataFeature,
    private val galveVoFeedInteractor: GalveVoFeedInteractor,
) : StoriesViewModel() {

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this field must
     * stay above init; if init came first, its calls would find mutableState still null. The
     * initial state reads the user id and the current feed name synchronously.
     */
    private val mutableState: MutableStateFlow<StoriesViewState> =
        MutableStateFlow(createInitialState())

    /**
     * Exposed only as StateFlow, so all writes go through mutableState.update, which retries the
     * copy until it wins, so concurrent updates from different coroutines are not lost. StateFlow
     * skips a value equal to the current one, so a copy that changes nothing does not reach the
     * UI.
     */
    override val uiState: StateFlow<StoriesViewState> = mutableState

    /**
     * The history tags and the account user id arrive asynchronously. Until they do, the state
     * carries the tags and id that createInitialState computed during construction.
     */
    init {
        observeState()
        observeStoriesDeeplinks()
        observeStoriesFeed()
        initGalveVoManager()
        observeAccountDataState()
        checkFinishedTransactions()
    }

    private fun observeStoriesFeed() {
        // getFeedState has a current value that seeds the initial state. This collector keeps
        // storiesFeedName in step with later emissions and is cancelled with viewModelScope.
        galveVoFeedInteractor.getFeedState().onEach { feedName ->
            mutableState.update {
                it.copy(
                    storiesFeedName = feedName
                )
            }
        }.launchIn(viewModelScope)
    }

    private fun checkFinishedTransactions() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            // The Boolean from loadInitialData decides only the finished-transactions tag. The
            // whole list is rebuilt, so install age, auth and notification flags are also re-read
            // at this moment.
            val userTags = buildUserTags(historyDataFeature.loadInitialData())
            mutableState.update {
                it.copy(storyTags = userTags)
            }
        }
    }

    /**
     * Loading content, no pending deep link, and tags computed as if there were no finished
     * transactions until checkFinishedTransactions replaces them.
     */
    private fun createInitialState(): StoriesViewState {
        return StoriesViewState(
            contentState = ContentState.Loading,
            userId = readUserId(),
            storyTags = buildUserTags(false),
            deeplinkData = DeeplinkData(null),
            storiesFeedName = galveVoFeedInteractor.getFeedState().value
        )
    }

    /**
     * Tags are added in a fixed order, each only when its condition holds; if none holds, the list
     * is empty. For example, an authorised user who installed three days ago with only the system
     * permission allowed gets new_user_1_week, authorised and push_system_enabled.
     */
    private fun buildUserTags(hasFinishedTransactions: Boolean): ImmutableList<String> {
        return mutableListOf<String>().apply {
            val now = System.currentTimeMillis()
            // 7.days is 604,800,000 ms, and installTime is compared as epoch milliseconds through
            // Date.
            val weekAgoMillis = now - 7.days.inWholeMilliseconds
            val weekAgoDate = Date(weekAgoMillis)
            // The >= makes the boundary inclusive, so an install exactly seven days before now
            // still counts as new. An install 3 days ago is later than weekAgoDate, so the tag is
            // added; one 8 days ago is earlier, so it is not.
            val isNewUser1Week = Date(installTimeFeature.installTime) >= weekAgoDate
            if (isNewUser1Week) {
                add("new_user_1_week")
            }
            if (authDataFeature.isAuthorized()) {
                add("authorised")
            }
            // Reads a snapshot of the notification settings. Later changes to generalState are not
            // observed here, so these tags change only when buildUserTags runs again.
            val notificationsState = notificationCenterFeature.generalState.value

            if (notificationsState.isMarketingEnabled) {
                add("push_marketing_app_enabled")
            }
            if (notificationsState.isPriceChangesEnabled) {
                add("push_price_movements_app_enabled")
            }
            if (notificationsState.isProductUpdatesEnabled) {
                add("push_product_updates_app_enabled")
            }
            if (notificationsState.isPermissionAllowed) {
                add("push_system_enabled")
            }
            // False at construction; the history result when checkFinishedTransactions runs.
            if (hasFinishedTransactions) {
                add("has_finished_\u04412\u0441_txs")
            }
        }.toImmutableList()
    }

    /**
     * A null user id becomes an empty string, so neither the state nor the manager receives null
     * from here.
     */
    private fun readUserId(): String {
        return authDataFeature.getUserId().orEmpty()
    }

    /**
     * The user id is set on the manager before any callback is registered. The lambdas capture
     * appEventsFeature, deeplinkFeature and viewModelScope from this instance.
     */
    private fun initGalveVoManager() {
        GalveVoManager.getInstance().let { manager ->
            val userId = readUserId()
            // The callbacks below are registered on the manager obtained from
            // GalveVoManager.getInstance(), not on anything this view model holds. They log
            // analytics only; only the call-to-action callback also navigates.
            manager.setUserId(userId)
            // Logs the CTA click with its slide index, then turns url into the deep link that is
            // pushed below.
            manager.setCallToActionCallback { context, data, url, action ->
                val story = data.story
                appEventsFeature.logEvent(
                    AppEvent.GalveVo.OnStoryCtaClicked(
                        storyId = story.id,
                        storyTitle = story.title,
                        storySlideIndex = data.index
                    )
                )
                // https links are opened inside the app's webview
                val uri = Uri.parse(if (Uri.parse(url).scheme == "https")
                    "jalveno://jalveno.com/webview?link=" + Uri.encode(url)
                else
                    url).buildUpon().appendQueryParameter("from_story", "true").build()
                // At this point an https url has been wrapped, percent-encoded, as the link
                // parameter of the in-app webview deep link; any other scheme, http included, is
                // kept unchanged. Both forms get from_story=true appended. The reader is closed
                // before anything is pushed.
                GalveVoManager.closeStoryReader()
                viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
                    // The push waits 600 ms inside viewModelScope; if the scope is cancelled
                    // during the delay, the deep link is never pushed.
                    delay(600)
                    // isKnownInstall is always false for links coming from a story CTA.
                    deeplinkFeature.pushDeepLink(uri, isKnownInstall = false)
                }
            }
            // Each SDK error kind is logged as OnStoryError with its own fixed errorType string
            // and no errorMessage. Only onStoryLoadFailed adds a message.
            manager.setErrorCallback(object : ErrorCallback {
                override fun cacheError() {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "cacheError"
                        )
                    )
                }

                override fun emptyLinkError() {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "emptyLinkError"
                        )
                    )
                }

                // The feed argument is not passed on; all load list errors share one errorType.
                override fun loadListError(feed: String?) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "loadListError"
                        )
                    )
                }

                override fun loadOnboardingError(feed: String?) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "loadOnboardingError"
                        )
                    )
                }

                override fun loadSingleError() {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "loadSingleError"
                        )
                    )
                }

                override fun noConnection() {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "noConnection"
                        )
                    )
                }

                override fun readerError() {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "readerError"
                        )
                    )
                }

                override fun sessionError() {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryError(
                            errorType = "sessionError"
                        )
                    )
                }
            })
            // Logs the opened group by story id and title only, with no slide index.
            manager.setShowStoryCallback { storyData, action ->
                appEventsFeature.logEvent(
                    AppEvent.GalveVo.OnStoryGroupOpened(
                        storyId = storyData.id,
                        storyTitle = storyData.title
                    )
                )
            }
            // Fires for each shown slide, so one story produces one OnStoryViewed per slide index.
            manager.setShowSlideCallback { slideData ->
                val story = slideData.story
                appEventsFeature.logEvent(
                    AppEvent.GalveVo.OnStoryViewed(
                        storyId = story.id,
                        storyTitle = story.title,
                        storySlideIndex = slideData.index
                    )
                )

            }
            // Only switching favourite on is logged; removing it produces no event.
            manager.setFavoriteStoryCallback { slideData, isFavorite ->
                if (isFavorite) {
                    val story = slideData.story
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryComponentInteraction(
                            storyId = story.id,
                            storyTitle = story.title,
                            storySlideIndex = slideData.index,
                            componentName = "favorite"
                        )
                    )
                }
            }
            // As with favourites, only the true state of a like or dislike is logged; withdrawing
            // one is not.
            manager.setLikeDislikeStoryCallback(object : LikeDislikeStoryCallback {
                override fun dislikeStory(slideData: SlideData, isDisliked: Boolean) {
                    if (isDisliked) {
                        val story = slideData.story
                        appEventsFeature.logEvent(
                            AppEvent.GalveVo.OnStoryComponentInteraction(
                                storyId = story.id,
                                storyTitle = story.title,
                                storySlideIndex = slideData.index,
                                componentName = "dislike"
                            )
                        )
                    }
                }

                override fun likeStory(slideData: SlideData, isLiked: Boolean) {
                    if (isLiked) {
                        val story = slideData.story
                        appEventsFeature.logEvent(
                            AppEvent.GalveVo.OnStoryComponentInteraction(
                                storyId = story.id,
                                storyTitle = story.title,
                                storySlideIndex = slideData.index,
                                componentName = "like"
                            )
                        )
                    }
                }

            })
            // Shares are logged unconditionally, under componentName share.
            manager.setClickOnShareStoryCallback { slideData ->
                val story = slideData.story
                appEventsFeature.logEvent(
                    AppEvent.GalveVo.OnStoryComponentInteraction(
                        storyId = story.id,
                        storyTitle = story.title,
                        storySlideIndex = slideData.index,
                        componentName = "share"
                    )
                )
            }

            // w-copy logs a component interaction and the answer types below log
            // OnStoryLeaveResponse. Any other widget type logs nothing.
            manager.setStoryWidgetCallback { slideData, widgetType, widgetData ->
                if (widgetType == "w-copy") {
                    val story = slideData.story
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryComponentInteraction(
                            storyId = story.id,
                            storyTitle = story.title,
                            storySlideIndex = slideData.index,
                            componentName = "copy"
                        )
                    )
                }
                // A missing answer or value key falls back to an empty string. Only widgetValue is
                // cut to its first 100 characters: a 250-character value is logged as characters 0
                // to 99, while the answer is passed whole.
                if (listOf(
                        "w-quiz-answer",
                        "w-quiz-grouped-answer",
                        "w-data-input-save",
                        "w-range-slider-answer",
                        "w-poll-answer",
                        "w-poll-layers-answer",
                        "w-vote-answer",
                        "w-rate-answer",
                        "w-test-answer"
                    ).contains(widgetType)
                ) {
                    val story = slideData.story
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryLeaveResponse(
                            storyId = story.id,
                            storyTitle = story.title,
                            storySlideIndex = slideData.index,
                            widgetType = widgetType,
                            answer = widgetData.getOrDefault("widget_answer", ""),
                            widgetValue = widgetData.getOrDefault("widget_value", "").take(100)
                        )
                    )
                }
            }
            // Every argument may be null. The safe-call chains pass a null id, title or index into
            // the event when data, its slideData or its story is null.
            manager.setGameReaderCallback(object : GameReaderCallback {
                override fun closeGame(
                    data: GameStoryData?,
                    gameState: String?
                ) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnCloseGame(
                            storyId = data?.slideData?.story?.id,
                            storyTitle = data?.slideData?.story?.title,
                            storySlideIndex = data?.slideData?.index
                        )
                    )
                }

                // Carries the game's own event type string alongside the slide it came from.
                override fun eventGame(
                    data: GameStoryData?,
                    gameState: String?,
                    gameEventType: String?,
                    payload: String?
                ) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryGameEvent(
                            storyId = data?.slideData?.story?.id,
                            storyTitle = data?.slideData?.story?.title,
                            storySlideIndex = data?.slideData?.index,
                            gameEventType = gameEventType
                        )
                    )
                }

                // The score is logged as the string the SDK gives, possibly null.
                override fun finishGame(
                    data: GameStoryData?,
                    score: String?,
                    gameState: String?
                ) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryGameFinish(
                            storyId = data?.slideData?.story?.id,
                            storyTitle = data?.slideData?.story?.title,
                            storySlideIndex = data?.slideData?.index,
                            score = score
                        )
                    )
                }

                // Load and open failures share OnStoryGameError and differ only by errorType.
                override fun gameLoadError(
                    data: GameStoryData?,
                    gameState: String?
                ) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryGameError(
                            storyId = data?.slideData?.story?.id,
                            storyTitle = data?.slideData?.story?.title,
                            storySlideIndex = data?.slideData?.index,
                            errorType = "gameLoadError"
                        )
                    )
                }

                override fun gameOpenError(
                    data: GameStoryData?,
                    gameState: String?
                ) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStoryGameError(
                            storyId = data?.slideData?.story?.id,
                            storyTitle = data?.slideData?.story?.title,
                            storySlideIndex = data?.slideData?.index,
                            errorType = "gameOpenError"
                        )
                    )
                }

                // Paired with closeGame and finishGame, all keyed by the same story id, title and
                // slide index.
                override fun startGame(
                    data: GameStoryData?,
                    gameState: String?
                ) {
                    appEventsFeature.logEvent(
                        AppEvent.GalveVo.OnStartGame(
                            storyId = data?.slideData?.story?.id,
                            storyTitle = data?.slideData?.story?.title,
                            storySlideIndex = data?.slideData?.index
                        )
                    )
                }
            })
        }
    }

    /**
     * On each emission the id is re-read from authDataFeature rather than taken from the emitted
     * value, and anonymous sessions map to an empty id. The id goes to the manager first, then to
     * the state. flowOn moves accountData and this onEach onto the IO dispatcher, while launchIn
     * ties collection to viewModelScope.
     */
    private fun observeAccountDataState() {
        authDataFeature.accountData
            .onEach {
                val userId = if (authDataFeature.isAnonymous()) "" else readUserId()
                GalveVoManager.getInstance().setUserId(userId)
                mutableState.update {
                    it.copy(userId = userId)
                }
            }.flowOn(dispatchers.ioDispatcher()).launchIn(viewModelScope)
    }

    /**
     * Logs the visibility event once per view model instance. It sets Loading, which
     * createInitialState already set, so no new emission results unless another field has changed
     * meanwhile.
     */
    private fun observeState() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            appEventsFeature.logEvent(AppEvent.StorilyVisible)
            mutableState.update { it.copy(contentState = ContentState.Loading) }
        }
    }

    /**
     * The view calls this after handling a story link. The state's uri is cleared first and the
     * feature's stored deep link second.
     */
    override fun onShowDeeplink() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            mutableState.update { it.copy(deeplinkData = DeeplinkData(null)) }
            deeplinkFeature.clear()
        }

    }

    /**
     * Collects for the life of viewModelScope. Only DeepLink.Explore.Story puts its uri into
     * state; any other deep link sets deeplinkUri to null, so a later non-story link also drops a
     * pending story uri.
     */
    private fun observeStoriesDeeplinks() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            deeplinkFeature.deepLinkFlow.collect { deeplink ->
                val deeplinkData = DeeplinkData(
                    deeplinkUri = when (deeplink) {
                        is DeepLink.Explore.Story -> {
                            deeplink.uri
                        }

                        else -> {
                            null
                        }
                    }
                )
                mutableState.update { it.copy(deeplinkData = deeplinkData) }
            }
        }
    }

    /**
     * The error is logged synchronously with errorType loadStories and the message, before the
     * content state is moved to None.
     */
    override fun onStoryLoadFailed(errorMessage: String) {
        appEventsFeature.logEvent(
            AppEvent.GalveVo.OnStoryError(
                errorType = "loadStories",
                errorMessage = errorMessage
            )
        )
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            mutableState.update { it.copy(contentState = ContentState.None) }
        }
    }

    /**
     * Repeated calls after the first emit nothing new, because the copied state equals the current
     * one.
     */
    override fun onStoryLoaded() {
        viewModelScope.launch(dispatchers.unconfinedDispatcher()) {
            mutableState.update { it.copy(contentState = ContentState.Data) }
        }
    }

}

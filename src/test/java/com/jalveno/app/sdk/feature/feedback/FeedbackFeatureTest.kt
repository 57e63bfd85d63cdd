/*
 * Covers feedback on a finished exchange against MarketBackendEnv's backend with a signed-in user.
 * A lazily opened scope holds the feedback and debug tools modules, and its factory creates one
 * feature per key and transaction id. Each test drives a feature through refresh, a rating, tags,
 * a comment and submit, waiting on its state flow between steps. The first test sends the form
 * through a real WorkManager, checks that the work succeeds and that the backend then offers no
 * second form. The second swaps the queueing repository for one that throws and checks that the
 * form ends in Error.
 */
package com.jalveno.app.sdk.feature.feedback

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalveno.app.base.resources.ResourceReader
import com.jalveno.app.sdk.api.rateus.RateUsFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.debugtools.main.di.debugToolsFeatureModule
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFeatureFactory
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormState
import com.jalveno.app.sdk.feature.feedback.api.FeedbackFormTag
import com.jalveno.app.sdk.feature.feedback.api.FeedbackParams
import com.jalveno.app.sdk.feature.feedback.di.createFeedbackModule
import com.jalveno.app.sdk.feature.feedback.di.feedbackFeatureModule
import com.jalveno.app.sdk.feature.feedback.domain.FeedbackWorkManagerRepository
import com.jalveno.app.sdk.feature.feedback.domain.entity.FeedbackForm
import com.jalveno.app.sdk.feature.only
import com.jalveno.app.workmanager.MainWorkerFactory
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Rating a finished exchange: the form, its submission through WorkManager, and the backend's answer. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFeatureTest {

    @get:Rule
    val env = MarketBackendEnv(signedIn = true)
    /**
     * lazy delays opening the scope until a test body first uses it, by which time the JUnit rule
     * has set env up; a plain field would run earlier, when the test instance is constructed.
     */
    private val scope by lazy { env.scope(
        feedbackFeatureModule("feedback"),
        debugToolsFeatureModule(),
        module {
            bind<ResourceReader>().toInstance(only())
            bind<RateUsFeature>().toInstance(only())
        },
    ) }
    private val factory by lazy { scope.getInstance(FeedbackFeatureFactory::class.java) }

    /**
     * Blocks the test thread on a suspending wait and fails with TimeoutCancellationException
     * after 10 seconds.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Creates a feature, refreshes it and returns the first form state that is neither None nor
     * Loading.
     */
    private fun formState(key: String, transactionId: String?): FeedbackFormState {
        val feature = factory.create(key, FeedbackParams(transactionId))
        feature.refresh()
        return await { feature.state.first { it.formState != FeedbackFormState.None && it.formState != FeedbackFormState.Loading } }.formState
    }

    @Test
    fun aRatedFinishedExchangeIsSubmittedOnce() {
        // WorkManager must be initialized before submit enqueues work and before getInstance
        // below; the scope's MainWorkerFactory builds the workers, and a single-thread executor
        // runs them.
        WorkManager.initialize(
            ApplicationProvider.getApplicationContext<Context>(),
            Configuration.Builder()
                .setWorkerFactory(scope.getInstance(MainWorkerFactory::class.java))
                .setExecutor(Executors.newSingleThreadExecutor())
                // The host leaves this manifest's applicationInfo.processName null; WorkManager schedules only in its default process.
                .setDefaultProcessName(ApplicationProvider.getApplicationContext<Context>().packageName)
                .build(),
        )
        val id = env.exchange()
        // A new exchange that is still running gets no form, and neither does a feature with no
        // transaction id.
        assertEquals(FeedbackFormState.Unavailable, formState("running", id))
        assertEquals(FeedbackFormState.Unavailable, formState("none", null))
        // Moving the backend five exchange steps on lets the next feature find the exchange
        // finished.
        env.server.advance(5 * env.server.exchange.stepMillis)

        val feature = factory.create("finished", FeedbackParams(id))
        feature.refresh()
        // The form goes to Available first; selecting a rate then opens the Form.
        await { feature.state.first { it.formState == FeedbackFormState.Available } }
        feature.selectRate(5)
        await { feature.state.first { it.formState is FeedbackFormState.Form } }
        feature.changeTags(setOf(FeedbackFormTag.Rates, FeedbackFormTag.Easy_to_use))
        feature.changeComment("fast")
        feature.submit()

        // The wait needs both the Unavailable form and a non-empty article list, so a state where
        // only one of them has changed does not end it.
        val submitted = await { feature.state.first { it.formState == FeedbackFormState.Unavailable && it.articlesState.articles.isNotEmpty() } }
        // The backend answers with exactly one article, id 2.
        assertEquals(listOf(2L), submitted.articlesState.articles.map { it.id })
        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext<Context>())
        val done = await {
            // The unique work name is feedbackFormSubmit- plus the transaction id; single() also
            // fails unless exactly one such work exists.
            var info = work.getWorkInfosForUniqueWork("feedbackFormSubmit-$id").get().single()
            while (!info.state.isFinished) {
                // WorkManager hands the work on through the main looper.
                shadowOf(Looper.getMainLooper()).idle()
                // Polls every 20 ms until the work reaches a finished state, bounded by the
                // 10-second timeout in await.
                delay(20)
                info = work.getWorkInfosForUniqueWork("feedbackFormSubmit-$id").get().single()
            }
            info.state
        }
        // The work must have ended as SUCCEEDED, not FAILED or CANCELLED.
        assertEquals(WorkInfo.State.SUCCEEDED, done)
        // The backend now takes no second feedback for it.
        assertEquals(FeedbackFormState.Unavailable, formState("again", id))
    }

    /** A form that cannot be queued for sending ends in Error, not left as a Form that may have been sent. */
    @Test
    fun aFormThatCannotBeQueuedEndsInError() {
        val id = env.exchange()
        env.server.advance(5 * env.server.exchange.stepMillis)
        // Test modules installed on the sub scope override the repository binding, so the feature
        // built from createFeedbackModule gets the throwing enqueue.
        val feature = scope.openSubScope("unqueued").installTestModules(module {
            bind<FeedbackWorkManagerRepository>().toInstance(object : FeedbackWorkManagerRepository {
                override suspend fun enqueue(form: FeedbackForm) = throw IOException("No space left on device")
                // No active worker is reported for the transaction, so the form is offered as
                // usual.
                override suspend fun hasActiveWorker(transactionId: String) = false
            })
        }).installModules(createFeedbackModule("unqueued", FeedbackParams(id))).getInstance(FeedbackFeatureImpl::class.java)
        feature.refresh()
        await { feature.state.first { it.formState == FeedbackFormState.Available } }
        feature.selectRate(2)
        await { feature.state.first { it.formState is FeedbackFormState.Form } }
        feature.changeComment("slow")
        feature.submit()

        val failed = await { feature.state.first { it.formState !is FeedbackFormState.Form } }.formState
        // Comparing classes demands exactly FeedbackFormState.Error, whatever its contents.
        assertEquals(FeedbackFormState.Error::class, failed::class)
    }
}

/*
 * Loads icons into ImageViews through the app's load extension, with a mock HTTP server behind it,
 * and checks which urls were fetched. The test binds a ClientFactory in ENV_SCOPE whose two
 * methods hand out one default OkHttpClient. The server answers every path with a 4×4 PNG, except
 * /missing.png, which gets 404. One image has a working url and one a failing url. show polls the
 * main looper until a drawable appears, and the server's recorded paths show the first fallback
 * was never requested.
 */
package com.jalveno.app.glide

import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.jalveno.app.base.data.network.ClientFactory
import java.io.ByteArrayOutputStream
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** Currency icons load through the app's Glide setup; the fallback url is fetched only when the url fails. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlideLoadTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        Glide.tearDown()
        Toothpick.reset()
        server.shutdown()
    }

    @Test
    fun loadUsesFallbackUrlOnlyWhenUrlFails() {
        val client = OkHttpClient()
        Toothpick.openScope("ENV_SCOPE").installModules(module {
            // Public and authorized clients are the same plain client, so requests reach the mock
            // server whichever is asked for.
            bind<ClientFactory>().toInstance(object : ClientFactory {
                override fun getPublicClient() = client
                override fun getAuthorizedClient() = client
            })
        })
        // A real PNG encoded under native graphics mode, so the reply decodes into a drawable.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        server.dispatcher = object : Dispatcher() {
            // Only /missing.png fails; every other path, fallbacks included, gets the same image.
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/missing.png") MockResponse().setResponseCode(404)
                else MockResponse().setBody(Buffer().write(png))
        }

        val shown = show("/btc.png", "/btc-fallback.png")
        val fellBack = show("/missing.png", "/eth-fallback.png")

        assertNotNull(shown.drawable)
        assertNotNull(fellBack.drawable)
        // Taking exactly requestCount requests never blocks; /btc-fallback.png must be absent from
        // the three paths.
        assertEquals(
            setOf("/btc.png", "/missing.png", "/eth-fallback.png"),
            List(server.requestCount) { server.takeRequest().path }.toSet(),
        )
    }

    private fun show(path: String, fallbackPath: String): ImageView {
        // Laid out to 24×24, so the view has a size to load against.
        val view = ImageView(ApplicationProvider.getApplicationContext()).apply { layout(0, 0, 24, 24) }
        view.load(server.url(path).toString(), server.url(fallbackPath).toString())
        // Ten-second limit; the view is returned even if nothing loaded, leaving the null checks
        // to fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (view.drawable == null && System.currentTimeMillis() < deadline) {
            // Idling runs whatever was posted to the main looper, and the short sleep gives
            // background fetches time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return view
    }
}

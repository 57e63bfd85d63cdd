/*
 * Checks, under Robolectric, that the clipboard feature built from clipboardModule in a
 * MarketBackendEnv scope writes the copied text to the system clipboard and shows exactly one
 * toast.
 */
package com.jalveno.app.sdk.feature.clipboard

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.jalveno.app.sdk.api.clipboard.ClipboardFeature
import com.jalveno.app.sdk.feature.MarketBackendEnv
import com.jalveno.app.sdk.feature.clipboard.di.clipboardModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClipboardFeatureTest {

    @get:Rule
    val env = MarketBackendEnv()

    /** Copying puts the text on the clipboard and tells the user so. */
    @Test
    fun copiedTextIsOnTheClipboard() {
        // The asserts below read the clipboard and the toast count right after this call with no
        // waiting, so the test relies on copyText having done all its work before it returns.
        env.scope(clipboardModule()).getInstance(ClipboardFeature::class.java).copyText("0xabc")

        val context = ApplicationProvider.getApplicationContext<Context>()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("0xabc", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // ShadowToast counts the toasts shown during this test, so a second toast for one copy
        // would fail the check.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}

/*
 * Declares the promo banner's state and click actions, and builds the intent that shares the promo
 * image with its text. Building the intent reads a drawable and turns it into a bitmap. It then
 * writes the bitmap as a PNG into the app cache and exposes the file through FileProvider. Finally
 * it wraps a send intent in a system chooser.
 */
package com.jalveno.app.widget.safepal.banner.ui

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import com.jalveno.app.compose.R
import java.io.File
import kotlinx.coroutines.flow.StateFlow

/**
 * The Safepal promo banner's view model: abstract so previews can pass a fixed-value stub instead
 * of the injected implementation.
 */
internal abstract class SafepalBannerViewModel : ViewModel() {
    abstract val state: StateFlow<SafepalBannerViewState>
    abstract fun onBannerShown()
    abstract fun onInfoClick()
    abstract fun onJoinTheDrawClick()
    abstract fun onShareClick()
    abstract fun onSwapCryptoClick()
}

/**
 * Sent as EXTRA_TEXT alongside the image.
 */
private const val PROMO_TEXT =
    "Join me in a 250 hardware crypto wallet giveaway by ExampleSwap and SafePal \u2192 https://promo.example/share"

internal fun Context.createShareIntent(): Intent = buildShareIntent()

private fun Context.buildShareIntent(): Intent {
    // requireNotNull throws IllegalArgumentException if the resource cannot be loaded.
    val shareImageDrawable = requireNotNull(ContextCompat.getDrawable(this, R.drawable.safepal_share_image))
    // Ensure we have a Bitmap (works for vectors too)
    fun makeBitmap(drawable: Drawable): Bitmap {
        (drawable as? BitmapDrawable)?.bitmap?.let { return it }
        // Drawables with no intrinsic size report a non-positive value, for example -1, so they
        // are drawn at 512 by 512.
        val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 512
        val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 512
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
    val shareImageBitmap = makeBitmap(shareImageDrawable)
    // Every call rewrites the same share.png, so one cached file serves all shares.
    val shareDir = File(cacheDir, "share").apply { mkdirs() }
    val shareImageFile = File(shareDir, "share.png")
    shareImageFile.outputStream().use { os ->
        shareImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
    }
    // The authority must match a FileProvider declared for this package whose paths cover the
    // cache share folder; otherwise getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(
        this,
        "$packageName.fileprovider",
        shareImageFile
    )
    val shareIntent = Intent(
        Intent.ACTION_SEND
    ).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_TEXT, PROMO_TEXT)
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Putting the URI in clipData lets the read grant reach the app picked in the chooser, not
        // only the chooser itself.
        clipData = ClipData.newUri(contentResolver, "safepal_share", uri)
    }
    // A null title leaves the chooser's default heading.
    return Intent.createChooser(shareIntent, null)
}

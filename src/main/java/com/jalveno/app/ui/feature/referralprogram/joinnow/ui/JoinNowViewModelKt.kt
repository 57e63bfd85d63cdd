package com.jalveno.app.ui.feature.referralprogram.joinnow.ui

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.jalveno.app.base.resources.R
import java.io.File
import java.io.FileOutputStream

internal fun Context.createShareIntent(link: String): Intent {
    val shareText = "Join me on Swapora and earn up to 200 USDT: $link"

    // Throws IllegalArgumentException if the drawable can't be loaded.
    val drawable = requireNotNull(ContextCompat.getDrawable(this, R.drawable.referral_promo_share))
    // Non-bitmap drawables are rendered onto a new bitmap
    val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: run {
        // Vector and shape drawables may report -1, so a 512x512 canvas is used.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 512
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 512
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bmp ->
            val canvas = Canvas(bmp)
            // Drawable bounds start empty; without setBounds nothing is drawn.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
    }

    val file = File(cacheDir, "share").apply { mkdirs() }.run {
        // Fixed name, so each share overwrites the previous image.
        val imageFile = File(this, "referral_promo_share.png")
        FileOutputStream(imageFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
        imageFile
    }

    // Throws if this authority or directory isn't configured for the FileProvider.
    val uri: Uri = FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        putExtra(Intent.EXTRA_TEXT, shareText)
        putExtra(Intent.EXTRA_STREAM, uri)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Read permission granted through clipData reaches the app chosen in the chooser.
        clipData = ClipData.newUri(contentResolver, "referral_promo_share", uri)
    }

    return Intent.createChooser(shareIntent, null)
}

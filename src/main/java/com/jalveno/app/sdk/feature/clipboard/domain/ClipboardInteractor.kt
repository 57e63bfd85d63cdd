package com.jalveno.app.sdk.feature.clipboard.domain

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.jalveno.app.sdk.feature.clipboard.R
import javax.inject.Inject

/**
 * Puts the text on the system clipboard and tells the user it was copied.
 */
internal class ClipboardInteractor @Inject constructor(
    private val context: Context,
) {

    fun copyText(text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text))
        Toast.makeText(context, R.string.clipboardCopiedRes, Toast.LENGTH_SHORT).show()
    }
}

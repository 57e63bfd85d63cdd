/*
 * Reads a whole text asset into one string and closes the reader afterwards, even if reading
 * fails.
 */
package com.jalveno.app.base.resources

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Assets file extensions
 */
fun Context.readAssetText(filePath: String): String {
    return BufferedReader(InputStreamReader(assets.open(filePath))).use { reader ->
        val builder = StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            // readLine strips line breaks and none are added back, so an asset holding "a", a
            // newline and "b" yields "ab".
            builder.append(line)
            line = reader.readLine()
        }
        builder.toString()
    }
}

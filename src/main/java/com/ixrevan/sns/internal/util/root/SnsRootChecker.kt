/*
 * Searches the file system for su and Magisk executables by name, in a fixed list of directories
 * plus every directory on the PATH environment variable. Each public check tries its names through
 * hasBinarySafe, which turns a thrown exception into false, and stops at the first name found. The
 * merged directory set is built on first use and is cached only when PATH is set and non-empty.
 */
package com.ixrevan.sns.internal.util.root

import com.ixrevan.sns.internal.log.SnsLogger
import java.io.File

internal class SnsRootChecker {
    /**
     * Each entry ends with a slash, so PATH entries normalized the same way merge into the set
     * instead of adding duplicates.
     */
    private val suspiciousPaths = arrayOf(
        "/data/local/",
        "/data/local/bin/",
        "/data/local/xbin/",
        "/sbin/",
        "/su/bin/",
        "/system/bin/",
        "/system/bin/.ext/",
        "/system/bin/failsafe/",
        "/system/sd/xbin/",
        "/system/usr/we-need-root/",
        "/system/xbin/",
        "/cache/",
        "/data/",
        "/dev/",
        "/debug_ramdisk/"
    )

    private val suNames = arrayOf("su", "Superuser", "superuser")
    private val magiskNames = arrayOf("magisk", "magiskpolicy", "magisk32", "magisk64", "magiskhide", "magiskinit")

    fun hasSuBinary(): Boolean {
        return suNames.any { name ->
            hasBinarySafe(name)
        }
    }

    fun hasMagiskBinary(): Boolean {
        return magiskNames.any { name ->
            hasBinarySafe(name)
        }
    }

    /**
     * Stays null while PATH is missing or empty, so in that case the set is rebuilt on every
     * lookup.
     */
    private var cachedPaths: Set<String>? = null

    private fun getSearchPaths(): Set<String> {
        cachedPaths?.let { return it }

        val paths = suspiciousPaths.toMutableSet()

        // Add paths from PATH environment variable
        System.getenv("PATH")?.takeIf { it.isNotEmpty() }?.split(":")?.forEach { path ->
            val normalizedPath = if (path.endsWith("/")) path else "$path/"
            // For a PATH of "/system/bin:/vendor/bin", only "/vendor/bin/" is new and gets added.
            if (!paths.contains(normalizedPath)) {
                paths.add(normalizedPath)
            }
        } ?: return paths

        cachedPaths = paths
        return paths
    }

    private fun hasBinary(filename: String): Boolean {
        val searchPaths: Set<String> = getSearchPaths()
        var found = false

        // Has no early exit, so every directory is checked and each location holding the name is
        // logged.
        searchPaths.forEach { path ->
            val file = File(path, filename)
            if (fileExists(file)) {
                val fullPath = path + filename
                SnsLogger.logger.w("SNSRootChecker", "Binary found: $fullPath")
                found = true
            }
        }

        return found
    }

    private fun fileExists(file: File): Boolean {
        // Any one of these signals is enough to count the file as present, not only exists().
        return file.exists() || file.canRead() || file.canWrite() || file.length() > 0
    }

    private fun hasBinarySafe(name: String): Boolean {
        return try {
            // File access may throw, e.g. a SecurityException
            hasBinary(name)
        } catch (e: Exception) {
            SnsLogger.logger.e("SNSRootChecker", "Failed to check for root", e)
            false
        }
    }
}

/*
 * Wraps text that is resolved against a Context only when it is read: a raw CharSequence, a string
 * resource id with arguments, or a format string with arguments. Arguments that are themselves
 * TextResources are resolved to strings with the same Context before formatting, so resources can
 * nest. Equality compares contents, which lets callers test for the shared EMPTY and NULL_TEXT
 * instances with equals. The companion factories map null input to NULL_TEXT and empty input to
 * EMPTY instead of building new sources.
 */
package com.jalveno.app.base.resources

import android.content.Context
import androidx.annotation.StringRes
import org.jetbrains.annotations.Contract

/**
 * Wrapper for text source
 */
sealed class TextResource {

    /**
     * May keep styled text where the source allows it, unlike getString.
     */
    abstract fun getText(context: Context): CharSequence

    abstract fun getString(context: Context): String

    /**
     * Yields null when there is no text or when resolving it throws.
     */
    abstract fun getStringOrNull(context: Context): String?

    abstract override fun hashCode(): Int

    abstract override fun toString(): String

    /**
     * Null text reads as "" through getText and getString but as null through getStringOrNull.
     */
    class CharSequenceSource(private val text: CharSequence?) : TextResource() {

        private fun orEmpty(text: CharSequence?): CharSequence {
            return text ?: ""
        }

        override fun getText(context: Context): CharSequence {
            return orEmpty(text)
        }

        override fun getString(context: Context): String {
            return orEmpty(text).toString()
        }

        override fun getStringOrNull(context: Context): String? {
            return text?.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CharSequenceSource) return false

            // Two sources holding null are equal, so any null source equals NULL_TEXT.
            return text == other.text
        }

        override fun hashCode(): Int {
            return text?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Null text prints as "null" inside the quotes.
            return "CharSequenceSource(text=\"$text\")"
        }

    }

    class StringResSource(@StringRes private val stringRes: Int, vararg args: Any) : TextResource() {

        private val args = args

        override fun getText(context: Context): CharSequence {
            return if (args.isNotEmpty()) {
                // For example, a resource "Hi %s" with the argument fromText("Bob") gives "Hi Bob"
                // rather than the argument's toString.
                val resArgs = args.map { if (it is TextResource) it.getString(context) else it }
                // Formatting with arguments returns a plain String, so styling is lost on this
                // path.
                context.getString(stringRes, *resArgs.toTypedArray())
            } else {
                // Without arguments the resource is read as is, keeping any styling it has.
                context.getText(stringRes)
            }
        }

        override fun getString(context: Context): String {
            return if (args.isNotEmpty()) {
                val resArgs = args.map { if (it is TextResource) it.getString(context) else it }
                context.getString(stringRes, *resArgs.toTypedArray())

            } else {
                context.getString(stringRes)
            }
        }

        override fun getStringOrNull(context: Context): String? {
            // Any throwable from getString, such as an unknown id or a mismatched format, becomes
            // null.
            return runCatching { getString(context) }.getOrNull()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringResSource) return false

            if (stringRes != other.stringRes) return false
            // Arguments are compared element by element with equals, so nested TextResources
            // compare by content.
            if (!args.contentEquals(other.args)) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses only the id; sources that differ only in their arguments share a hash code.
            return stringRes
        }

        override fun toString(): String {
            // Arguments are left out of the text.
            return "StringResSource(stringRes=$stringRes)"
        }

    }

    class StringFormatSource(private val format: String, vararg args: Any) : TextResource() {

        private val args = args

        override fun getText(context: Context): CharSequence {
            return if (args.isNotEmpty()) {
                val resArgs = args.map { if (it is TextResource) it.getString(context) else it }
                String.format(format, *resArgs.toTypedArray())

            } else {
                // With no arguments the format is returned untouched, so "100%%" stays "100%%" and
                // is not turned into "100%".
                format
            }
        }

        override fun getString(context: Context): String {
            return if (args.isNotEmpty()) {
                val resArgs = args.map { if (it is TextResource) it.getString(context) else it }
                String.format(format, *resArgs.toTypedArray())

            } else {
                format
            }
        }

        override fun getStringOrNull(context: Context): String? {
            return runCatching { getString(context) }.getOrNull()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringFormatSource) return false

            if (format != other.format) return false
            if (!args.contentEquals(other.args)) return false

            return true
        }

        override fun hashCode(): Int {
            return format.hashCode()
        }

        override fun toString(): String {
            return "StringFormatSource(format=$format)"
        }

    }

    companion object{
        /**
         * Shared instances that the factories return for empty and null input.
         */
        val EMPTY: TextResource = CharSequenceSource("")
        val NULL_TEXT: TextResource = CharSequenceSource(null)

        @Contract("null -> !null;!null -> !null")
        fun fromText(text: CharSequence?): TextResource {
            return when {
                text == null -> NULL_TEXT // convert null CharSequence to NULL_TEXT resource
                text.isEmpty() -> EMPTY
                else -> CharSequenceSource(text)
            }
        }

        @Contract("null, _ -> !null")
        fun fromRes(@StringRes stringRes: Int?, vararg args: Any): TextResource {
            // Null maps to NULL_TEXT and 0 to EMPTY, with any arguments dropped in both cases; 0
            // is never a valid resource id.
            return when (stringRes) {
                null -> NULL_TEXT // convert null resource id to NULL_TEXT resource
                0 -> EMPTY
                else -> StringResSource(stringRes, *args)
            }
        }

        @Contract(pure = true)
        fun fromFormat(format: String, vararg args: Any): TextResource {
            // An empty format gives EMPTY and its arguments are dropped.
            return if (format.isEmpty()) EMPTY else StringFormatSource(format, *args)
        }
    }

}

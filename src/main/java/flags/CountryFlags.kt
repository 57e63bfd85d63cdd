package flags

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import java.util.Locale

/**
 * Flag art of a country by its ISO code: the drawable `flag_<code>` (lower case) of the app, null when it has none.
 */
object CountryFlags {

    @SuppressLint("DiscouragedApi")
    @DrawableRes
    fun findFlagResId(context: Context, countryCode: String): Int? =
        context.resources.getIdentifier("flag_" + countryCode.lowercase(Locale.ROOT), "drawable", context.packageName)
            .takeIf { it != 0 }
}

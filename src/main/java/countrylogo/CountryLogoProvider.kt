package countrylogo

import android.content.Context
import com.jalveno.app.R

/**
 * A country's flag drawable by its FlagKit code ("gb", "us" ...): the drawable named
 * `flag_<code>` if the app has one, else the plain placeholder flag.
 */
object CountryLogoProvider {

    fun getLogoRes(context: Context, code: String): Int? {
        val id = context.resources.getIdentifier("flag_" + code.lowercase(), "drawable", context.packageName)
        return if (id != 0) id else R.drawable.flag_placeholder
    }
}

/*
 * Resolves a country's flag drawable by mapping its code through CountryCodes to a flag code,
 * lowercasing it and asking the SDK icon handler for the "Flag/" path.
 */
package com.ixrevan.sns.internal.features.presentation.country;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixrevan.sns.internal.core.common.CountryCodes;
import com.ixrevan.sns.internal.core.common.SdkEnvironment;

import java.util.Locale;

public abstract class CountryFlagLoader {
    public static final Drawable loadCountryFlag(Country country, Context context) {
        // Locale.ROOT keeps the lowercasing the same on every device locale, such as Turkish,
        // where "I" would otherwise lowercase differently.
        String lowerCase = CountryCodes.Companion.toFlagCode(country.getCode()).toLowerCase(Locale.ROOT);
        return SdkEnvironment.INSTANCE.getIconHandler().onResolveIcon(context, "Flag/" + lowerCase);
    }
}

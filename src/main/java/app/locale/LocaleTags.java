/*
 * Converts a Locale into its BCP 47 language tag, such as en-US.
 */
package app.locale;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public abstract class LocaleTags {
   @NotNull
   public static final String toTag(@NotNull Locale locale) {
      return locale.toLanguageTag();
   }
}

/*
 * Converts a Date to whole seconds since the Unix epoch, dropping the milliseconds, so 1500 ms
 * becomes 1.
 */
package app.time;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public abstract class DateUtils {
   public static final long toEpochSeconds(@NotNull Date date) {
      return TimeUnit.MILLISECONDS.toSeconds(date.getTime());
   }
}

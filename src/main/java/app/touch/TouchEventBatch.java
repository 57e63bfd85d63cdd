/*
 * A batch of touch events with their count.
 */
package app.touch;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface TouchEventBatch {
   @NotNull
   List getEvents();

   int getCount();
}

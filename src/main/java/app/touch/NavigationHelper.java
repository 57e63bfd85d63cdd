/*
 * Helpers for touch-navigation input. They map a MotionEvent action code to a touch phase and
 * unwrap the native event from a platform batch. They also decide from a device's axis ranges
 * whether it moves mainly along X or Y.
 */
package app.touch;

import android.view.InputDevice;
import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public abstract class NavigationHelper {
   /**
    * Codes follow MotionEvent: down 0 and pointer-down 5 are press, up 1 and pointer-up 6 are
    * release, move 2 is move, and cancel, outside and any other code are other.
    */
   public static final int toNavigationDirection(int action) {
      switch (action) {
         case 0:
         case 5:
            return TouchPhase.Companion.getPress();
         case 1:
            return TouchPhase.Companion.getRelease();
         case 2:
            return TouchPhase.Companion.getMove();
         case 3:
         case 4:
         default:
            return TouchPhase.Companion.getOther();
         case 6:
            return TouchPhase.Companion.getRelease();
      }
   }

   @NotNull
   public static final MotionEvent getMotionEvent(@NotNull TouchEventBatch batch) {
      // A batch that is not a PlatformTouchEventBatch makes this cast throw ClassCastException.
      return ((PlatformTouchEventBatch)batch).getNativeEvent();
   }

   public static final int classifyTouchSource(@NotNull MotionEvent metadata) {
      if (!metadata.isFromSource(2097152)) {
         throw new IllegalArgumentException("MotionEvent must be a touch navigation source");
      } else {
         InputDevice device = metadata.getDevice();
         if (device != null) {
            // Axis 0 is X and 1 is Y; a null range means the device does not report that axis.
            InputDevice.MotionRange xRange = device.getMotionRange(0);
            InputDevice.MotionRange yRange = device.getMotionRange(1);
            if (xRange != null && yRange == null) {
               return NavigationAxis.Companion.getHorizontal();
            }

            if (yRange != null && xRange == null) {
               return NavigationAxis.Companion.getVertical();
            }

            if (xRange != null && yRange != null) {
               float xRangeSize = xRange.getRange();
               float yRangeSize = yRange.getRange();
               // An axis dominates when the other has no range or is at least five times smaller.
               if (xRangeSize > yRangeSize && (yRangeSize == 0.0F || xRangeSize / yRangeSize >= 5.0F)) {
                  return NavigationAxis.Companion.getHorizontal();
               }

               if (yRangeSize > xRangeSize && (xRangeSize == 0.0F || yRangeSize / xRangeSize >= 5.0F)) {
                  return NavigationAxis.Companion.getVertical();
               }
            }
         }

         // Reached for a null device, for no X or Y range, for equal ranges, or for a ratio under
         // five, as with X 100 and Y 30, which gives 3.3.
         return NavigationAxis.Companion.getUnspecified();
      }
   }
}

/*
 * Walks a descriptor's element descriptors from index 0 upward, read-only.
 */
package serial.descriptor;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class DescriptorIterator implements Iterator<SerialDescriptor>, m60.a_2 {
   private int index;

   DescriptorIterator(SerialDescriptor descriptor) {
      this.source = descriptor;
      this.index = descriptor.getElementsCount();
   }

   @NotNull
   public SerialDescriptor next() {
      SerialDescriptor descriptor = this.source;
      // index counts the elements left. With 3 elements, index values 3, 2 and 1 give positions 0,
      // 1 and 2, and hasNext turns false at 0.
      return descriptor.getElementDescriptor(descriptor.getElementsCount() - this.index--);
   }

   public boolean hasNext() {
      return this.index > 0;
   }

   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @NotNull
   final SerialDescriptor source;
}

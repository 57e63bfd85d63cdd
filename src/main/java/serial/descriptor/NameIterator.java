/*
 * Walks a descriptor's element names from index 0 upward, read-only.
 */
package serial.descriptor;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class NameIterator implements Iterator<String>, m60.a_2 {
   private int index;

   NameIterator(SerialDescriptor descriptor) {
      this.source = descriptor;
      this.index = descriptor.getElementsCount();
   }

   @NotNull
   public String next() {
      SerialDescriptor descriptor = this.source;
      // index counts the names left. With 2 elements, index values 2 and 1 give positions 0 and 1,
      // and hasNext turns false at 0.
      return descriptor.getElementName(descriptor.getElementsCount() - this.index--);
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

/*
 * JSON float value built either from a number or from raw characters, where text is parsed only on
 * first read. NaN in value marks text that has not been parsed yet, and equals and hashCode both
 * read through asFloat.
 */
package json;

public class JsonFloat extends JsonPrimitive {
    /**
     * NaN when built from characters until asFloat or asInt parses and caches the content.
     */
    float value;

    public JsonFloat(float f) {
        super(null);
        this.value = f;
    }

    public JsonFloat(char[] chars) {
        super(chars);
        this.value = Float.NaN;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonFloat)) {
            return false;
        }
        float value = asFloat();
        float otherValue = ((JsonFloat) obj).asFloat();
        // Values are read through asFloat so unparsed text compares by its number; NaN counts as
        // equal to NaN, and 0.0f == -0.0f holds.
        return (Float.isNaN(value) && Float.isNaN(otherValue)) || value == otherValue;
    }

    @Override
    public float asFloat() {
        // Parses at most once while there is content; after that the cached value is returned.
        if (Float.isNaN(this.value) && hasContent()) {
            this.value = Float.parseFloat(getContent());
        }
        return this.value;
    }

    @Override
    public int hashCode() {
        float f = asFloat();
        // 0.0f and -0.0f both give 31 to match equals, which treats them as equal; floatToIntBits
        // maps every NaN to one pattern.
        return 31 + (f != 0.0f ? Float.floatToIntBits(f) : 0);
    }

    @Override
    public int asInt() {
        if (Float.isNaN(this.value) && hasContent()) {
            // Integer.parseInt accepts only whole-number text; the int is stored as a float, so a
            // later asFloat returns it without parsing again.
            this.value = Integer.parseInt(getContent());
        }
        return (int) this.value;
    }
}

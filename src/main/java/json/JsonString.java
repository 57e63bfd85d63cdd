/*
 * String JSON value that passes its raw characters to JsonValue.
 */
package json;

public class JsonString extends JsonValue {
    public JsonString(char[] chars) {
        super(chars);
    }
}

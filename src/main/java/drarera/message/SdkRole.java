/*
 * Exactly two roles, PARENT and CHILD, with no extra state.
 */
package drarera.message;

public enum SdkRole {
    PARENT,
    CHILD
}

/*
 * A Message with no state or behaviour of its own.
 */
package dispatch;

public final class NoOpMessage implements Message {
}

/*
 * Declares one accessor that returns an object's name as text.
 */
package dispatch;

public interface Named {

    public String getName();
}

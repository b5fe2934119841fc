/*
 * Callback that receives a single String for the caller to act on.
 */
package ralvanex.defioverview;

public interface CommandList {
    void performAction(String s);
}

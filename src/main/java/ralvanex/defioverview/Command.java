/*
 * Callback pair reporting whether an operation succeeded or failed.
 */
package ralvanex.defioverview;

public interface Command {
    void success();

    void fail();
}

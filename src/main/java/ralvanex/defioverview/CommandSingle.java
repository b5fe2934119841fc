/*
 * Argument-less callback for a single action with no result.
 */
package ralvanex.defioverview;

public interface CommandSingle {
    void apply();
}

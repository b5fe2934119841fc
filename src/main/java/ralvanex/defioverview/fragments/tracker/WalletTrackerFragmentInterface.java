/*
 * Refresh callback the address screen calls on its current child tab.
 */
package ralvanex.defioverview.fragments.tracker;

public interface WalletTrackerFragmentInterface {

    void updateStats();
}

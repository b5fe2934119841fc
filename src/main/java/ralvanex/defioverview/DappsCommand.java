/*
 * Callback asking the listener to refresh its list for one network.
 */
package ralvanex.defioverview;

import ralvanex.defioverview.enums.NetworkEnum;

public interface DappsCommand {
    void updateList(NetworkEnum source);
}

/*
 * JSON-RPC reply with stake, unstake amount, unstake block height and remaining blocks, all as
 * Strings.
 */
package ralvanex.defioverview.type.explorer;

public class IconTrackerStake {

    public String id;
    public String jsonrpc;
    public StakeResult result;

    /**
     * Non-static inner class, so each instance belongs to an enclosing IconTrackerStake.
     */
    public class StakeResult {
        public String remainingBlocks;
        public String stake;
        public String unstake;
        public String unstakeBlockHeight;
    }

    public IconTrackerStake() {
    }
}

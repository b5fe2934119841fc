/*
 * Account amounts as nullable Doubles: balance, delegated, reward and unbonding.
 */
package ralvanex.defioverview.type.explorer;

import com.google.gson.annotations.SerializedName;

public class AtomTrackerBalance {

    public Double balance;
    public Double delegated;
    /**
     * Gson fills this from the JSON key stake_reward.
     */
    @SerializedName("stake_reward")
    public Double reward;
    public Double unbonding;

    public AtomTrackerBalance() {
    }
}

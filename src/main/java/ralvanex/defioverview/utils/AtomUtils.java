/*
 * Labels transaction types on the COSMOS network: five display labels are defined as constants,
 * and TX_TYPE_MAP translates message type strings into them.
 */
package ralvanex.defioverview.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Constants about the COSMOS protocol.
 */
public class AtomUtils {

    public static final String TX_TRANSFER = "Transfer";
    public static final String TX_DELEGATE = "Delegate";
    public static final String TX_UNDELEGATE = "UnDelegate";
    public static final String TX_REDELEGATE = "ReDelegate";
    public static final String TX_REWARD = "Reward";

    /**
     * Read-only once the class has loaded: a put throws UnsupportedOperationException, and a
     * message type with no entry maps to null, so callers must handle unknown types.
     */
    public static final Map<String, String> TX_TYPE_MAP;

    static {
        Map<String, String> aMap = new HashMap<>();
        aMap.put("cosmos-sdk/MsgSend", TX_TRANSFER);
        aMap.put("cosmos-sdk/MsgBeginRedelegate", TX_REDELEGATE);
        aMap.put("cosmos-sdk/MsgUndelegate", TX_UNDELEGATE);
        aMap.put("cosmos-sdk/MsgDelegate", TX_DELEGATE);
        aMap.put("cosmos-sdk/MsgWithdrawDelegationReward", TX_REWARD);
        TX_TYPE_MAP = Collections.unmodifiableMap(aMap);
    }
}

/*
 * JSON-RPC reply carrying an iscore value and the estimated ICX, both as Strings.
 */
package ralvanex.defioverview.type.explorer;

public class IconTrackerIScore {

    public String id;
    public String jsonrpc;
    public IScoreResult result;

    public static class IScoreResult {
        public String estimatedICX;
        public String iscore;
    }

    public IconTrackerIScore() {
    }
}

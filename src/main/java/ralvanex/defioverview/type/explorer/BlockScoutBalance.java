/*
 * Balance reply whose result value is a String, next to error, id and timestamp.
 */
package ralvanex.defioverview.type.explorer;

public class BlockScoutBalance {

    public String error;
    public String id;
    public String result;
    public Long timestamp;

    public BlockScoutBalance() {
    }
}

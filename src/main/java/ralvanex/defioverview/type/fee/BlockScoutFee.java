package ralvanex.defioverview.type.fee;

/**
 * Three fee tiers as primitive doubles: average, fast and slow.
 */
public class BlockScoutFee {

    public double average;
    public double fast;
    public double slow;

    public BlockScoutFee() {
    }
}

package ralvanex.defioverview.type.fee;

/**
 * Three fee tiers as primitive doubles: fastest, safeLow and standard.
 */
public class GasStationFee {

    public double fastest;
    public double safeLow;
    public double standard;

    public GasStationFee() {
    }
}

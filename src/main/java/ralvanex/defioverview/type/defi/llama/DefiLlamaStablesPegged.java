/*
 * Describes one pegged asset: identity, chains, peg details, price and four circulation snapshots.
 * Each snapshot reuses DefiLlamaStablesCirculation, so a missing period stays null.
 */
package ralvanex.defioverview.type.defi.llama;

import java.util.List;

public class DefiLlamaStablesPegged {

    public List<String> chains;
    /**
     * Current supply; the three fields below hold earlier snapshots of the same shape.
     */
    public DefiLlamaStablesCirculation circulating;
    public DefiLlamaStablesCirculation circulatingPrevDay;
    public DefiLlamaStablesCirculation circulatingPrevMonth;
    public DefiLlamaStablesCirculation circulatingPrevWeek;
    public String coingeckoId;
    public String id;
    public String name;
    public String pegMechanism;
    public String pegType;
    public Double price;
    public String symbol;

    public DefiLlamaStablesPegged() {
    }
}

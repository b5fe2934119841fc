/*
 * Holds the pegged-asset list of a stables reply, kept package-private.
 */
package ralvanex.defioverview.type.defi.llama;

import java.util.List;

public class DefiLlamaStables {

    List<DefiLlamaStablesPegged> peggedAssets;

    public DefiLlamaStables() {
    }
}

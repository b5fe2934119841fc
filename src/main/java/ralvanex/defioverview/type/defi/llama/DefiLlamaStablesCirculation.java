/*
 * Three nullable amounts, one per peg field name; any may be null.
 */
package ralvanex.defioverview.type.defi.llama;

public class DefiLlamaStablesCirculation {

    public Double peggedEUR;
    public Double peggedUSD;
    public Double peggedVAR;

    public DefiLlamaStablesCirculation() {
    }
}

/*
 * Pairs a buy ticker with a sell ticker and the percent difference between them. The constructor
 * stores the references as given, so later changes to either ticker show here.
 */
package ralvanex.defioverview.type.opportunity;

public class OpportunityArbitrage {

    public OpportunityTicker buyTicker;
    public OpportunityTicker sellTicker;
    public Double diffPercent;

    public OpportunityArbitrage(final OpportunityTicker buyTicker, final OpportunityTicker sellTicker, final Double diffPercent) {
        this.buyTicker = buyTicker;
        this.sellTicker = sellTicker;
        this.diffPercent = diffPercent;
    }
}

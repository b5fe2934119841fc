/*
 * Opportunity search criteria: type, asset, markets, convert code, an optional threshold and
 * exchanges. thresholdValue goes with the threshold flag, and it is nullable. Market codes and
 * exchange ids are each held in a single String, whose format callers must agree on. The fields
 * are public and mutable, so a shared filter changes for every holder.
 */
package ralvanex.defioverview.type.opportunity;

import ralvanex.defioverview.enums.OpportunityTypeEnum;

public class OpportunityFilter {

    public OpportunityTypeEnum type;
    public String assetCode;
    public String marketCodes;
    public String convertCode;
    public boolean threshold;
    public Double thresholdValue;
    public String exchangeIds;

    public OpportunityFilter(final OpportunityTypeEnum type, final String assetCode, final String marketCodes, final String convertCode,
                             final boolean threshold, final Double thresholdValue, final String exchangeIds) {
        this.type = type;
        this.assetCode = assetCode;
        this.marketCodes = marketCodes;
        this.convertCode = convertCode;
        this.threshold = threshold;
        this.thresholdValue = thresholdValue;
        this.exchangeIds = exchangeIds;
    }
}

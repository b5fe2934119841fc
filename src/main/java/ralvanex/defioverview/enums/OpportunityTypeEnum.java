/*
 * Opportunity kinds, each with a numeric code and a string resource label; findByCode resolves a
 * code and falls back to BUY.
 */
package ralvanex.defioverview.enums;

import ralvanex.defioverview.R;

public enum OpportunityTypeEnum {

    BUY(0, R.string.opportunity_buy),
    SELL(1,R.string.opportunity_sell),
    ARBITRAGE(2,R.string.opportunity_arbitrage);

    public int code;
    public int label;

    OpportunityTypeEnum(int code, int label) {
        this.code = code;
        this.label = label;
    }

    public static OpportunityTypeEnum findByCode(int code) {
        for (OpportunityTypeEnum type: values()) {
            if(code == type.code) {
                return type;
            }
        }

        // Unknown codes such as 5 or -1 map to BUY, so this method never returns null.
        return OpportunityTypeEnum.BUY;
    }
}

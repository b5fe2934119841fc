/*
 * Holds the selection state of a yield filter: sets of networks, projects and assets, three choice
 * enums and optional APY bounds. Each enum pairs a filter value with a string resource id for its
 * label, and its ALL entry carries a null value. Defaults are empty sets, ALL for every choice and
 * null bounds.
 */
package ralvanex.defioverview.type;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import ralvanex.defioverview.R;

public class YieldFilter {
    public enum ExposureEnum {
        ALL(null, R.string.yield_abbr_all),
        SINGLE("single", R.string.yield_abbr_single),
        MULTI("multi", R.string.yield_abbr_multi);

        /**
         * value is final here, while the other two enums keep theirs assignable.
         */
        public final String value;
        public int stringId;

        ExposureEnum(String value, int stringId) {
            this.value = value;
            this.stringId = stringId;
        }
    }

    public enum StablecoinEnum {
        ALL(null, R.string.yield_abbr_all),
        TRUE(true, R.string.yes),
        FALSE(false, R.string.no);

        /**
         * Value is a Boolean rather than a String, so TRUE and FALSE carry true and false and ALL
         * carries null.
         */
        public Boolean value;
        public int stringId;

        StablecoinEnum(Boolean value, int stringId) {
            this.value = value;
            this.stringId = stringId;
        }
    }

    public enum ImpermanentLossEnum {
        ALL(null, R.string.yield_abbr_all),
        YES("yes", R.string.yes),
        NO("no", R.string.no);

        public String value;
        public int stringId;

        ImpermanentLossEnum(String value, int stringId) {
            this.value = value;
            this.stringId = stringId;
        }
    }

    public Set<String> networks = new HashSet<>();
    public Set<String> projects = new HashSet<>();
    public Set<String> assets = new HashSet<>();
    public ExposureEnum exposure = ExposureEnum.ALL;
    public StablecoinEnum stablecoin = StablecoinEnum.ALL;
    public ImpermanentLossEnum impermanentLoss = ImpermanentLossEnum.ALL;
    /**
     * Both APY bounds start null rather than zero, so an unset bound is distinguishable from a
     * bound of zero.
     */
    public BigDecimal apyMin = null;
    public BigDecimal apyMax = null;
}

/*
 * Selectable asset code with a check flag. Equality and hashing use both the code and the flag.
 */
package ralvanex.defioverview.type.opportunity;

import java.util.Objects;

public class OpportunityAssetItem {

    public String code;
    public boolean check;

    /**
     * A new item starts unchecked.
     */
    public OpportunityAssetItem(final String code) {
        this.code = code;
        check = false;
    }

    public OpportunityAssetItem(final String code, final boolean check) {
        this.code = code;
        this.check = check;
    }

    /**
     * Two items with the same code but a different check are unequal. Changing check on an item
     * already in a hash-based set or map breaks lookups, because its hash changes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpportunityAssetItem that = (OpportunityAssetItem) o;
        return check == that.check &&
                Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, check);
    }
}

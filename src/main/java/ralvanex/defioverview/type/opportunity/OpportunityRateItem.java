/*
 * Selectable rate with a name, a code and a check flag. equals and hashCode cover all three.
 */
package ralvanex.defioverview.type.opportunity;

import java.util.Objects;

public class OpportunityRateItem {

    public String name;
    public String code;
    public boolean check;

    public OpportunityRateItem(final String name, final String code, final boolean check) {
        this.name = name;
        this.code = code;
        this.check = check;
    }

    /**
     * Equality compares the check flag, name and code. Toggling check on an item that sits in a
     * hash-based collection changes its hash and breaks lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpportunityRateItem that = (OpportunityRateItem) o;
        return check == that.check &&
                Objects.equals(name, that.name) &&
                Objects.equals(code, that.code);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, code, check);
    }
}

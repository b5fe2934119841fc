/*
 * Holds one filter option: a name plus a checked flag, both public and mutable so callers may flip
 * check in place.
 */
package ralvanex.defioverview.type;

import java.util.Objects;

public class YieldFilterItem {

    public String name;
    public boolean check;

    public YieldFilterItem(final String name, final boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Only the name counts, so distinct() keeps one item per name whatever its check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        YieldFilterItem that = (YieldFilterItem) o;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes name alone to stay consistent with equals; a null name is allowed here.
        return Objects.hash(name);
    }
}

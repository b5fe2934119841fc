/*
 * Realm row pairing a code, used as the primary key, with a CoinGeckoRateValue. Two rates are
 * equal when both code and value are equal, and hashCode hashes the same two fields, so the two
 * methods agree for use in sets and maps. Equality of the value depends on CoinGeckoRateValue's
 * own equals.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class CoinGeckoRate extends RealmObject {

    @PrimaryKey
    public String code;

    public CoinGeckoRateValue value;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public CoinGeckoRate() {
    }

    public CoinGeckoRate(String code, CoinGeckoRateValue value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CoinGeckoRate rate = (CoinGeckoRate) o;
        return Objects.equals(code, rate.code) &&
                Objects.equals(value, rate.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, value);
    }

    public String realmGet$code() {
        return code;
    }

    public CoinGeckoRateValue realmGet$value() {
        return value;
    }
}

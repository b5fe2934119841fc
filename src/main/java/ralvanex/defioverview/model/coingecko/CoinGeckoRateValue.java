/*
 * A Realm-stored value record for a rate, holding its name, unit, numeric value and type.
 * CoinGeckoRateDao reads name when it builds rate items and filters rates on type. The realmGet$
 * and realmSet$ accessors only read and write the public fields.
 */
package ralvanex.defioverview.model.coingecko;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_coingecko_CoinGeckoRateValueRealmProxyInterface;

public class CoinGeckoRateValue extends RealmObject
        implements ralvanex_defioverview_model_coingecko_CoinGeckoRateValueRealmProxyInterface {
    public String name;
    public String unit;
    public Double value;
    /**
     * findAllRates compares this field case-sensitively with a lower-cased label, so a stored type
     * must be lower case to match.
     */
    public String type;

    public CoinGeckoRateValue() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Injects the object context first, then sets each field through its realmSet$ accessor.
     */
    public CoinGeckoRateValue(String name, String unit, Double value, String type) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$unit(unit);
        realmSet$value(value);
        realmSet$type(type);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public Double realmGet$value() {
        return value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$value(Double value) {
        this.value = value;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}

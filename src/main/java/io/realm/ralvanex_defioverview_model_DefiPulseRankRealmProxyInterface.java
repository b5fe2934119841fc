/*
 * Declares realmGet$/realmSet$ accessor pairs for a ranked entry's text fields, timestamp, numeric
 * value and list of locked-value records.
 */
package io.realm;

import ralvanex.defioverview.model.DefiPulseValueLocked;

public interface ralvanex_defioverview_model_DefiPulseRankRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$chain();
    public void realmSet$chain(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    /**
     * A RealmList holding many DefiPulseValueLocked objects.
     */
    public RealmList<DefiPulseValueLocked> realmGet$lockedValue();
    public void realmSet$lockedValue(RealmList<DefiPulseValueLocked> value);
    /**
     * Primitive long, so the timestamp cannot be null.
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$website();
    public void realmSet$website(String value);
    public double realmGet$value();
    public void realmSet$value(double value);
}

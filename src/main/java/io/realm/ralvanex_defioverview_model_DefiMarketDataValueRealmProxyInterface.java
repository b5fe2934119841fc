/*
 * Declares realmGet$/realmSet$ accessor pairs for a market-data record's total and its dominance
 * value, percentage and name.
 */
package io.realm;

public interface ralvanex_defioverview_model_DefiMarketDataValueRealmProxyInterface {
    /**
     * Boxed Double, so these numeric values may be null.
     */
    public Double realmGet$total();
    public void realmSet$total(Double value);
    public Double realmGet$dominanceValue();
    public void realmSet$dominanceValue(Double value);
    public Double realmGet$dominancePct();
    public void realmSet$dominancePct(Double value);
    public String realmGet$dominanceName();
    public void realmSet$dominanceName(String value);
}

/*
 * Declares the accessors through which Realm code reads and writes a DefiMarketData object without
 * knowing its concrete class. The object has an int primary key and six links, each to one
 * DefiMarketDataValue.
 */
package io.realm;

public interface ralvanex_defioverview_model_DefiMarketDataRealmProxyInterface {
    /**
     * The key is a primitive int, so unlike the Double fields of the linked values it can never be
     * null.
     */
    public int realmGet$primaryKey();
    public void realmSet$primaryKey(int value);
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$all();
    public void realmSet$all(ralvanex.defioverview.model.DefiMarketDataValue value);
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$lending();
    public void realmSet$lending(ralvanex.defioverview.model.DefiMarketDataValue value);
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$dexes();
    public void realmSet$dexes(ralvanex.defioverview.model.DefiMarketDataValue value);
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$derivatives();
    public void realmSet$derivatives(ralvanex.defioverview.model.DefiMarketDataValue value);
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$payments();
    public void realmSet$payments(ralvanex.defioverview.model.DefiMarketDataValue value);
    public ralvanex.defioverview.model.DefiMarketDataValue realmGet$assets();
    public void realmSet$assets(ralvanex.defioverview.model.DefiMarketDataValue value);
}

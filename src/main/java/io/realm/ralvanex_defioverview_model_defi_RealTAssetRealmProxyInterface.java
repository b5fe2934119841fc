/*
 * Accessor contract for the stored RealTAsset model. Each persisted field is reached through a
 * realmGet$ getter and a realmSet$ setter that share one name and type. Realm's proxy for the
 * model implements these pairs, so a read or write on a managed object goes to its stored row.
 */
package io.realm;

public interface ralvanex_defioverview_model_defi_RealTAssetRealmProxyInterface {
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$postal();
    public void realmSet$postal(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$contract();
    public void realmSet$contract(String value);
    public String realmGet$contractV2();
    public void realmSet$contractV2(String value);
    /**
     * contractVerified and the double fields below are primitives, so they can never hold null. An
     * absent value has to be stored as false or 0.0, and a caller cannot tell it apart from a real
     * false or zero.
     */
    public boolean realmGet$contractVerified();
    public void realmSet$contractVerified(boolean value);
    public double realmGet$valueToken();
    public void realmSet$valueToken(double value);
    public double realmGet$valueTotal();
    public void realmSet$valueTotal(double value);
    public double realmGet$rentToken();
    public void realmSet$rentToken(double value);
    public double realmGet$rentYear();
    public void realmSet$rentYear(double value);
    public String realmGet$xdai();
    public void realmSet$xdai(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public double realmGet$interest();
    public void realmSet$interest(double value);
}

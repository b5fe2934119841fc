/*
 * Getter/setter pairs for a stored BlockScoutToken. They hold its contract address, descriptive
 * text, owner and amounts for the linked address.
 */
package io.realm;

public interface ralvanex_defioverview_model_tracker_eth_BlockScoutTokenRealmProxyInterface {
    /**
     * holdersCount is the only boxed Long, and the other eleven fields, including decimals,
     * balance, value and totalSupply, are String. Any arithmetic on those amounts means parsing
     * them first.
     */
    public Long realmGet$holdersCount();
    public void realmSet$holdersCount(Long value);
    public String realmGet$contractAddress();
    public void realmSet$contractAddress(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$website();
    public void realmSet$website(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$owner();
    public void realmSet$owner(String value);
    public String realmGet$decimals();
    public void realmSet$decimals(String value);
    public String realmGet$balance();
    public void realmSet$balance(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$totalSupply();
    public void realmSet$totalSupply(String value);
}

/*
 * Name and url accessors of a MessariAssetResources object, both plain nullable strings.
 */
package io.realm;

public interface ralvanex_defioverview_model_MessariAssetResourcesRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}

/*
 * Declares the getter and setter pairs a Realm proxy uses to read and write the fields of the
 * MessariAssetProfile model: five Strings and one list.
 */
package io.realm;

public interface ralvanex_defioverview_model_MessariAssetProfileRealmProxyInterface {
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
    public String realmGet$background();
    public void realmSet$background(String value);
    public String realmGet$overview();
    public void realmSet$overview(String value);
    public String realmGet$tagline();
    public void realmSet$tagline(String value);
    /**
     * resources is the only non-String field, a RealmList of MessariAssetResources that can be
     * read and also replaced as a whole.
     */
    public RealmList<ralvanex.defioverview.model.MessariAssetResources> realmGet$resources();
    public void realmSet$resources(RealmList<ralvanex.defioverview.model.MessariAssetResources> value);
    public String realmGet$published();
    public void realmSet$published(String value);
}

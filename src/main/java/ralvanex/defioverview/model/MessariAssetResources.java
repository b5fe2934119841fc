/*
 * Holds one resource link as a name and a url String, kept in order by
 * MessariAssetProfile.resources. There is no primary key, so identical name/url pairs can exist as
 * separate rows. Setters route through the realmSet$ accessors, and neither value is checked or
 * parsed.
 */
package ralvanex.defioverview.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_MessariAssetResourcesRealmProxyInterface;

public class MessariAssetResources extends RealmObject
        implements ralvanex_defioverview_model_MessariAssetResourcesRealmProxyInterface {

    /**
     * name and url are stored as given; a null in either field is allowed.
     */
    public String name;
    public String url;

    /**
     * Only a RealmObjectProxy instance runs the context hook; a plain instance starts with both
     * fields null.
     */
    public MessariAssetResources() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    /**
     * Both setters delegate to realmSet$, so any subclass that overrides the accessors also
     * receives these writes.
     */
    public void setName(String name) {
        realmSet$name(name);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }
}

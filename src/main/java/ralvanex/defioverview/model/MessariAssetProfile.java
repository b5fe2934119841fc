/*
 * Holds one descriptive profile per asset symbol: free-text overview, tagline, background and
 * published strings, plus an ordered list of MessariAssetResources name/url entries. The symbol is
 * the primary key, so the Realm keeps at most one profile per symbol. Public setters route through
 * the realmSet$ accessors. The resources RealmList links to separate MessariAssetResources rows
 * instead of embedding their text.
 */
package ralvanex.defioverview.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.ralvanex_defioverview_model_MessariAssetProfileRealmProxyInterface;

public class MessariAssetProfile extends RealmObject
        implements ralvanex_defioverview_model_MessariAssetProfileRealmProxyInterface {
    /**
     * The primary key: one stored profile per symbol.
     */
    @PrimaryKey
    public String symbol;
    public String overview;
    public String tagline;
    public String background;
    /**
     * published is free-form text; no date format is parsed.
     */
    public String published;
    /**
     * A RealmList keeps its entries in insertion order; on a plain new instance it is null until
     * setResources is called.
     */
    public RealmList<MessariAssetResources> resources;

    /**
     * Only a RealmObjectProxy instance runs the context hook; a plain instance starts with every
     * field null.
     */
    public MessariAssetProfile() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each realmGet$ accessor returns its field unchanged, and each realmSet$ accessor below
     * stores its argument unchanged.
     */
    @Override
    public String realmGet$background() {
        return background;
    }

    @Override
    public String realmGet$overview() {
        return overview;
    }

    @Override
    public String realmGet$published() {
        return published;
    }

    @Override
    public RealmList<MessariAssetResources> realmGet$resources() {
        return resources;
    }

    @Override
    public String realmGet$symbol() {
        return symbol;
    }

    @Override
    public String realmGet$tagline() {
        return tagline;
    }

    @Override
    public void realmSet$background(String background) {
        this.background = background;
    }

    @Override
    public void realmSet$overview(String overview) {
        this.overview = overview;
    }

    @Override
    public void realmSet$published(String published) {
        this.published = published;
    }

    /**
     * Takes a raw RealmList, so any element type compiles here; setResources is the typed entry
     * point.
     */
    @Override
    public void realmSet$resources(RealmList resources) {
        this.resources = resources;
    }

    @Override
    public void realmSet$symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void realmSet$tagline(String tagline) {
        this.tagline = tagline;
    }

    public void setSymbol(String symbol) {
        realmSet$symbol(symbol);
    }

    public void setOverview(String overview) {
        realmSet$overview(overview);
    }

    public void setTagline(String tagline) {
        realmSet$tagline(tagline);
    }

    public void setBackground(String background) {
        realmSet$background(background);
    }

    public void setPublished(String published) {
        realmSet$published(published);
    }

    /**
     * The list is stored as given, not copied, so later changes to the same list object show
     * through this field.
     */
    public void setResources(RealmList<MessariAssetResources> resources) {
        realmSet$resources(resources);
    }
}

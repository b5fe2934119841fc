/*
 * Wraps a list of RealTAsset in a RealmList under data.
 */
package ralvanex.defioverview.type.defi;

import io.realm.RealmList;

import ralvanex.defioverview.model.defi.RealTAsset;

public class RealTData {
    public RealmList<RealTAsset> data;
}

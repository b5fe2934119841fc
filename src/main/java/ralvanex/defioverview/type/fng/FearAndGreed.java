/*
 * Named series of entries held in a RealmList of the Realm data model.
 */
package ralvanex.defioverview.type.fng;

import io.realm.RealmList;

import ralvanex.defioverview.model.fng.FearAndGreedData;

public class FearAndGreed {

    public RealmList<FearAndGreedData> data;
    public String name;

    public FearAndGreed() {
    }

}

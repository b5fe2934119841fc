/*
 * Wraps a status string and yield records, held in a RealmList so they match the Realm model type.
 */
package ralvanex.defioverview.type.defi.llama;

import io.realm.RealmList;

import ralvanex.defioverview.model.llama.DefiLlamaYield;

public class DefiLlamaYields {

    public RealmList<DefiLlamaYield> data;
    public String status;

    public DefiLlamaYields() {
    }
}

package ralvanex.defioverview.model;

import io.realm.RealmObject;

/**
 * No primary key; rows are reached only through the owning protocol's list.
 */
public class CryptoFeeProtocolFee extends RealmObject {
    public String date;
    public Double fee;
}

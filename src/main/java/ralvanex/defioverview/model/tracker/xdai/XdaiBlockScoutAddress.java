package ralvanex.defioverview.model.tracker.xdai;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

/**
 * Cached explorer data for one xDai address, stored in Realm and linked to its tokens and
 * transactions.
 */
public class XdaiBlockScoutAddress
        extends RealmObject
        implements CryptoAddress {

    @PrimaryKey
    public String address;

    public String ethBalance;

    public String name;

    public Boolean saved;

    public Long timestamp;

    public RealmList<XdaiBlockScoutTx> transactions;

    public RealmList<XdaiBlockScoutToken> tokens;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getHash() {
        return address;
    }

    @Override
    public NetworkEnum getNetwork() {
        return NetworkEnum.XDAI;
    }

    @Override
    public long getTimestamp() {
        // timestamp must be set before this is called, because unboxing a null Long throws
        // NullPointerException.
        return timestamp;
    }

    @Override
    public boolean isSaved() {
        // saved may be null, and null counts as not saved.
        return Boolean.TRUE.equals(saved);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setHash(String hash) {
        this.address = hash;
    }

    @Override
    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    @Override
    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}

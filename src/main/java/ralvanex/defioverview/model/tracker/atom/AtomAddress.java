package ralvanex.defioverview.model.tracker.atom;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

public class AtomAddress extends RealmObject implements CryptoAddress {

    @PrimaryKey
    public String address;

    public String name;
    public String balance;
    public String rewardBalance;
    public String stakeBalance;
    public String unstakeBalance;

    public RealmList<AtomTransaction> transactions;

    public Long timestamp;

    public Boolean saved;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getHash() {
        return this.address;
    }

    @Override
    public NetworkEnum getNetwork() {
        return NetworkEnum.COSMOS;
    }

    @Override
    public long getTimestamp() {
        // Unboxing throws if timestamp was never set.
        return this.timestamp;
    }

    @Override
    public boolean isSaved() {
        // A null saved counts as not saved.
        return Boolean.TRUE.equals(this.saved);
    }

    @Override
    public void setName(String name) { this.name = name; }

    @Override
    public void setHash(String hash) {
        this.address = hash;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}

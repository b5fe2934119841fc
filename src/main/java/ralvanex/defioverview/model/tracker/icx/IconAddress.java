package ralvanex.defioverview.model.tracker.icx;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.type.explorer.CryptoAddress;

/**
 * Fields are stored as given; balance amounts stay strings and are never parsed here.
 */
public class IconAddress extends RealmObject implements CryptoAddress {
    /**
     * Primary key: copyToRealmOrUpdate in IconDao replaces the stored row that has the same
     * address.
     */
    @PrimaryKey
    public String address;
    public String balance;
    public String stakeBalance;
    public String unstakeBalance;
    public String name;
    public String iScore;
    public RealmList<IconToken> tokens;
    public RealmList<IconTransaction> transactions;
    public Long timestamp;
    public Boolean saved;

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
        return NetworkEnum.ICON;
    }

    @Override
    public long getTimestamp() {
        // Unboxes the Long, so a null timestamp throws NullPointerException; set it before
        // reading.
        return timestamp;
    }

    @Override
    public boolean isSaved() {
        // A null flag counts as not saved.
        return Boolean.TRUE.equals(saved);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setHash(String address) {
        this.address = address;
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

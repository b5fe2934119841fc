/*
 * Contract for a tracked address: hash, timestamp, name and saved flag can be read and written,
 * while the network is read-only. The timestamp is a primitive long, unlike in CryptoTransaction.
 */
package ralvanex.defioverview.type.explorer;

import ralvanex.defioverview.enums.NetworkEnum;

public interface CryptoAddress {

    String getHash();

    void setHash(String hash);

    long getTimestamp();

    void setTimestamp(long timestamp);

    NetworkEnum getNetwork();

    String getName();

    void setName(String name);

    boolean isSaved();

    void setSaved(boolean saved);
}

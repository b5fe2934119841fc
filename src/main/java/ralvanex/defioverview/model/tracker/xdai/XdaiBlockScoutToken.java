package ralvanex.defioverview.model.tracker.xdai;

import io.realm.RealmObject;

import ralvanex.defioverview.type.explorer.CryptoToken;

/**
 * One token entry in an address's tokens list. Balance, decimals and value are stored as text, and
 * getCode returns symbol.
 */
public class XdaiBlockScoutToken
        extends RealmObject
        implements CryptoToken {

    public String balance;

    public String contractAddress;

    public String decimals;

    public String name;

    public String symbol;

    public String value;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return symbol;
    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getContract() {
        return contractAddress;
    }

}

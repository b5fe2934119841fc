package ralvanex.defioverview.model.tracker.icx;

import io.realm.RealmObject;

import ralvanex.defioverview.type.explorer.CryptoToken;

/**
 * Amounts and prices stay as stored strings; getBalance and getValue return quantity and
 * tokenPrice without parsing.
 */
public class IconToken extends RealmObject implements CryptoToken {
    public String contractAddr;
    public String contractName;
    public String contractSymbol;
    public String quantity;
    public String tokenPrice;

    @Override
    public String getName() {
        return contractName;
    }

    @Override
    public String getCode() {
        return contractSymbol;
    }

    @Override
    public String getBalance() {
        return quantity;
    }

    @Override
    public String getValue() {
        return tokenPrice;
    }

    @Override
    public String getContract() {
        return contractAddr;
    }
}

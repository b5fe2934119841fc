package ralvanex.defioverview.model.tracker.atom;

import ralvanex.defioverview.type.explorer.CryptoToken;

/**
 * Unpersisted token holding that exposes its contract fields through CryptoToken: name and symbol
 * become name and code, quantity becomes the balance and tokenPrice the value, all kept as
 * unparsed strings.
 */
public class AtomToken implements CryptoToken {

    public String contractAddr;
    public String contractName;
    public String contractSymbol;
    public String tokenPrice;
    public String quantity;

    @Override
    public String getName() {
        return this.contractName;
    }

    @Override
    public String getCode() {
        return this.contractSymbol;
    }

    @Override
    public String getBalance() {
        return this.quantity;
    }

    @Override
    public String getValue() {
        return this.tokenPrice;
    }

    @Override
    public String getContract() {
        return this.contractAddr;
    }
}

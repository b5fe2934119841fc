/*
 * Private helper that draws a random UUID string while creating an address for a name and wallet
 * number.
 */
package ralvanex.defioverview.utils;

import java.util.UUID;

import ralvanex.defioverview.model.MyWallet;

public class NetworkBitcoinUtils {

    private static MyWallet generateAddress(String name, int currentPK) {

        String mnemonic = UUID.randomUUID().toString();

        return null;
    }
}

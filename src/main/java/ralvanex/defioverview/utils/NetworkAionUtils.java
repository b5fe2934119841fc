/*
 * Static wallet entry points that take a private key, a nickname and password, or key, salt and
 * address, plus a wallet number or target directory.
 */
package ralvanex.defioverview.utils;

import java.io.File;
import java.math.BigInteger;

import ralvanex.defioverview.model.MyWallet;

public class NetworkAionUtils {

    public static MyWallet importWallet(String privateKey, String name, int walletPK) {
        return null;
    }

    public static MyWallet generateAddress(String addressNickname, String password, int walletPK) {
        return null;
    }

    public static String exportWallet(BigInteger privateKey, BigInteger salt, String walletAddress, File parentDir) {
        return null;
    }


}

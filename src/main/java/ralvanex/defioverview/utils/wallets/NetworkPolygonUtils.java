/*
 * Create and import pass NetworkEnum.POLYGON to the shared XDAI code, so duplicate checks and
 * stored wallets use the Polygon name; export and signing need no network and reuse XDAI's
 * directly.
 */
package ralvanex.defioverview.utils.wallets;

import java.io.File;
import java.math.BigInteger;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;

/**
 * Key creation, import, export and signing for the POLYGON network: the Ethereum ones, as for XDAI.
 */
public class NetworkPolygonUtils {

    public static MyWallet generateAddress(String password, String privateKey, int walletsCount) {
        // Returns null when this address is already stored for POLYGON; the same key may still be
        // stored under another network.
        return NetworkXdaiUtils.generateAddress(NetworkEnum.POLYGON, password, privateKey, walletsCount);
    }

    public static MyWallet importWallet(String source, String password, int walletsCount) {
        return NetworkXdaiUtils.importWallet(NetworkEnum.POLYGON, source, password, walletsCount);
    }

    public static String exportWallet(BigInteger privateKey, BigInteger publicKey, String password, File directory) {
        return NetworkXdaiUtils.exportWallet(privateKey, publicKey, password, directory);
    }

    public static String signMessage(String value, BigInteger privateKey) {
        return NetworkXdaiUtils.signMessage(value, privateKey);
    }
}

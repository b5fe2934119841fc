package ralvanex.defioverview.utils.wallets;

import java.io.File;
import java.math.BigInteger;
import java.util.Date;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.EncryptionHelper;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.WalletUtils;

/**
 * Key creation, import, export and signing for the XDAI network. Addresses and keystores are
 * the Ethereum ones, built on web3j; export and signing are NetworkEthereumUtils'. The other EVM
 * networks without a class of their own (Polygon, Klaytn) create and import through it too.
 */
public class NetworkXdaiUtils {

    public static MyWallet generateAddress(String password, String privateKey, int walletsCount) {
        return generateAddress(NetworkEnum.XDAI, password, privateKey, walletsCount);
    }

    /**
     * A null privateKey creates a random key; otherwise the string must be a decimal integer.
     * Returns null, and saves nothing, if the address is already stored for this EVM network.
     */
    static MyWallet generateAddress(NetworkEnum network, String password, String privateKey, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            ECKeyPair keyPair;
            if (privateKey == null) {
                keyPair = Keys.createEcKeyPair();
            } else {
                keyPair = ECKeyPair.create(new BigInteger(privateKey));
            }
            String address = "0x" + Keys.getAddress(keyPair);

            MyWallet wallet = MyWalletDao.findWallet(address, network.getName());
            if (wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(address);
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(network.getName());
            myWallet.realmSet$timestamp(new Date().getTime());
            myWallet.realmSet$version(EncryptionHelper.getLatestEncryptionModeVersion());
            MyWalletDao.updateOrCreateWallet(myWallet);
            return myWallet;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public static MyWallet importWallet(String source, String password, int walletsCount) {
        return importWallet(NetworkEnum.XDAI, source, password, walletsCount);
    }

    /**
     * source is a keystore file path; a wrong password makes loading fail with a RuntimeException.
     * Returns null for an address already stored on this EVM network.
     */
    static MyWallet importWallet(NetworkEnum network, String source, String password, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            Credentials credentials = WalletUtils.loadCredentials(password, source);
            ECKeyPair ecKeyPair = credentials.getEcKeyPair();

            MyWallet wallet = MyWalletDao.findWallet(credentials.getAddress(), network.getName());
            if(wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(credentials.getAddress());
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(ecKeyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(ecKeyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(network.getName());
            myWallet.realmSet$timestamp(new Date().getTime());
            myWallet.realmSet$version(EncryptionHelper.getLatestEncryptionModeVersion());
            MyWalletDao.updateOrCreateWallet(myWallet);
            return myWallet;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String exportWallet(BigInteger privateKey, BigInteger publicKey, String password, File directory) {
        return NetworkEthereumUtils.exportWallet(privateKey, publicKey, password, directory);
    }

    public static String signMessage(String value, BigInteger privateKey) {
        return NetworkEthereumUtils.signMessage(value, privateKey);
    }
}

/*
 * Creates, imports and exports secp256k1 key pairs for the Ethereum Classic network through web3j,
 * with no signing. generateAddress and importWallet follow one path: get a key pair, return null
 * if MyWalletDao already holds that address for this network, then save a MyWallet whose key
 * material and address are encrypted with the caller's password.
 */
package ralvanex.defioverview.utils.wallets;

import java.io.File;
import java.math.BigInteger;
import java.util.Date;
import java.util.UUID;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.EncryptionHelper;

import org.web3j.crypto.Credentials;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.crypto.WalletUtils;

public class NetworkEthereumClassicUtils {

    /**
     * privateKey, when given, must be a decimal string, because it goes straight to new
     * BigInteger. walletsCount is used only in the default name, such as "Wallet 3". Any failure
     * is printed and rethrown as a RuntimeException with only the original message.
     */
    public static MyWallet generateAddress(String password, String privateKey, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            String lightWalletPassword = UUID.randomUUID().toString();
            ECKeyPair keyPair;
            if (privateKey == null) {
                keyPair = Keys.createEcKeyPair();
            } else {
                keyPair = ECKeyPair.create(new BigInteger(privateKey));
            }
            // The light wallet is used only to obtain the address, which web3j gives without 0x,
            // so the prefix is added to match the stored form.
            WalletFile walletFile = Wallet.createLight(lightWalletPassword, keyPair);

            MyWallet wallet = MyWalletDao.findWallet("0x" + walletFile.getAddress(), NetworkEnum.ETHEREUM_CLASSIC.getName());
            if(wallet != null) {
                return null;
            }

            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address("0x" + walletFile.getAddress());
            // The stored key bytes stay readable only with the same password and the encryption
            // mode recorded in version.
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.ETHEREUM_CLASSIC.getName());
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
        MyWallet myWallet = new MyWallet();
        try {
            // The keystore at path source is decrypted with password, and the addresses from
            // Credentials already carry 0x.
            Credentials credentials = WalletUtils.loadCredentials(password, source);
            ECKeyPair ecKeyPair = credentials.getEcKeyPair();

            MyWallet wallet = MyWalletDao.findWallet(credentials.getAddress(), NetworkEnum.ETHEREUM_CLASSIC.getName());
            if(wallet != null) {
                return null;
            }

            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(credentials.getAddress());
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(ecKeyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(ecKeyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.ETHEREUM_CLASSIC.getName());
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
        try {
            // Writes a light-scrypt keystore into directory and returns its file name. Unlike the
            // other methods here, failures are rethrown without printing a stack trace.
            return WalletUtils.generateWalletFile(
                    password, new ECKeyPair(privateKey, publicKey), directory, false
            );
        }
        catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}

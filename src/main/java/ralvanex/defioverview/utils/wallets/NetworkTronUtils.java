/*
 * generateAddress and importWallet both get a key pair, turn its public key into an address
 * through getTronAddress, and return null if that address is already stored for TRON. Otherwise
 * they encrypt the public key, the private key and the address with the password and save a new
 * MyWallet. exportWallet goes the other way and writes a keystore file. encodeBase58 is called
 * only from getTronAddress.
 */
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
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.crypto.WalletUtils;
import org.web3j.protocol.ObjectMapperFactory;
import org.web3j.utils.Numeric;

/**
 * Key creation, import and export for the TRON network. Keys are secp256k1 keys made with web3j;
 * the address is the Base58Check form of 0x41 followed by the last 20 bytes of the Keccak-256 of
 * the public key, which starts with "T".
 */
public class NetworkTronUtils {
    static final String BASE58_ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    static String getTronAddress(BigInteger publicKey) {
        // Keys.getAddress gives 40 hex characters without 0x. With "41" in front, the result is 21
        // bytes.
        byte[] address = Numeric.hexStringToByteArray("41" + Keys.getAddress(publicKey));
        // The checksum is the first 4 bytes of a double SHA-256 of the 21 address bytes.
        byte[] checksum = Hash.sha256(Hash.sha256(address));

        // The result is 25 bytes: the 21 address bytes followed by the first 4 checksum bytes.
        byte[] result = new byte[address.length + 4];
        System.arraycopy(address, 0, result, 0, address.length);
        System.arraycopy(checksum, 0, result, address.length, 4);

        return encodeBase58(result);
    }

    static String encodeBase58(byte[] input) {
        StringBuilder result = new StringBuilder();
        // Signum 1 reads the bytes as unsigned. Leading zero bytes are lost from the number, so
        // the loop below adds them back.
        BigInteger value = new BigInteger(1, input);
        BigInteger base = BigInteger.valueOf(58);
        // Digits come out least significant first. For {0x00, 0x3B}, 59 gives remainder 1 ("2"),
        // then 1 gives "2". The zero byte adds "1", so "221" is reversed to "122".
        while (value.signum() > 0) {
            BigInteger[] divmod = value.divideAndRemainder(base);
            result.append(BASE58_ALPHABET.charAt(divmod[1].intValue()));
            value = divmod[0];
        }
        // Each leading zero byte is written as a "1".
        for (int i = 0; i < input.length && input[i] == 0; i++) {
            result.append('1');
        }
        // Because the whole string is reversed, the "1"s added last end up in front.
        return result.reverse().toString();
    }

    public static MyWallet generateAddress(String password, String privateKey, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            ECKeyPair keyPair;
            // With a null key a random key is created. Otherwise the string must be a decimal
            // integer, and anything else ends in the RuntimeException below.
            if (privateKey == null) {
                keyPair = Keys.createEcKeyPair();
            } else {
                keyPair = ECKeyPair.create(new BigInteger(privateKey));
            }
            String address = getTronAddress(keyPair.getPublicKey());

            // The duplicate check runs before any encryption. On a match, null is returned and
            // nothing is saved.
            MyWallet wallet = MyWalletDao.findWallet(address, NetworkEnum.TRON.getName());
            if (wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(address);
            // BigInteger.toByteArray is two's complement, so the stored bytes can start with an
            // extra zero byte.
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyPair.getPrivateKey().toByteArray(), password));
            // The address is also encrypted with the password and stored as check.
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.TRON.getName());
            myWallet.realmSet$timestamp(new Date().getTime());
            // Records which encryption mode encrypted the three fields above.
            myWallet.realmSet$version(EncryptionHelper.getLatestEncryptionModeVersion());
            MyWalletDao.updateOrCreateWallet(myWallet);
            return myWallet;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * source is a keystore file path; the address is made from the key, whatever the file says.
     * Returns null for an address already stored on this network.
     */
    public static MyWallet importWallet(String source, String password, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            // The password decrypts the keystore. A wrong password throws, and the catch below
            // turns that into a RuntimeException.
            Credentials credentials = WalletUtils.loadCredentials(password, source);
            ECKeyPair ecKeyPair = credentials.getEcKeyPair();
            // credentials.getAddress() is not used. The address is rebuilt from the public key in
            // Tron form.
            String address = getTronAddress(ecKeyPair.getPublicKey());

            MyWallet wallet = MyWalletDao.findWallet(address, NetworkEnum.TRON.getName());
            if(wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(address);
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(ecKeyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(ecKeyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.TRON.getName());
            myWallet.realmSet$timestamp(new Date().getTime());
            myWallet.realmSet$version(EncryptionHelper.getLatestEncryptionModeVersion());
            MyWalletDao.updateOrCreateWallet(myWallet);
            return myWallet;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Writes a light-scrypt keystore carrying the Tron address into directory and returns the
     * file name.
     */
    public static String exportWallet(BigInteger privateKey, BigInteger publicKey, String password, File directory) {
        try {
            // The keystore is written with light scrypt settings. Its address field is then
            // replaced with the Tron address.
            WalletFile walletFile = Wallet.createLight(password, new ECKeyPair(privateKey, publicKey));
            walletFile.setAddress(getTronAddress(publicKey));
            // The name is UTC--, the current time in milliseconds, --, the Tron address and .json.
            String fileName = "UTC--" + new Date().getTime() + "--" + walletFile.getAddress() + ".json";
            ObjectMapperFactory.getObjectMapper().writeValue(new File(directory, fileName), walletFile);
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }
}

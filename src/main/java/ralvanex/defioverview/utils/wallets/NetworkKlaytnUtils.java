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
import org.web3j.crypto.Sign;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.crypto.WalletUtils;
import org.web3j.protocol.ObjectMapperFactory;
import org.web3j.utils.Numeric;

/**
 * Key creation, import, export and signing for the KLAYTN network. Addresses are the Ethereum ones,
 * built on web3j; messages are signed with the Klaytn prefix.
 */
public class NetworkKlaytnUtils {
    static final String MESSAGE_PREFIX = "\u0019Klaytn Signed Message:\n";

    static byte[] getEthereumMessagePrefix(int messageLength) {
        return MESSAGE_PREFIX.concat(String.valueOf(messageLength)).getBytes();
    }

    /**
     * Keccak-256 of the prefix followed by the message; the length counts bytes.
     */
    static byte[] getEthereumMessageHash(byte[] message) {
        byte[] prefix = getEthereumMessagePrefix(message.length);

        byte[] result = new byte[prefix.length + message.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(message, 0, result, prefix.length, message.length);

        return Hash.sha3(result);
    }

    static Sign.SignatureData signPrefixedMessage(byte[] message, ECKeyPair keyPair) {
        // false: the digest is signed as-is, without hashing it again.
        return Sign.signMessage(getEthereumMessageHash(message), keyPair, false);
    }

    /**
     * A null privateKey creates a random key; otherwise the string must be a decimal integer.
     * Returns null, and saves nothing, if the address is already stored for this network.
     */
    public static MyWallet generateAddress(String password, String privateKey, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            ECKeyPair keyPair;
            if (privateKey == null) {
                keyPair = Keys.createEcKeyPair();
            } else {
                keyPair = ECKeyPair.create(new BigInteger(privateKey));
            }
            String address = "0x" + Keys.getAddress(keyPair);

            MyWallet wallet = MyWalletDao.findWallet(address, NetworkEnum.KLAYTN.getName());
            if (wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(address);
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.KLAYTN.getName());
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
     * source is a keystore file path; a wrong password makes loading fail with a RuntimeException.
     * Returns null for an address already stored on this network.
     */
    public static MyWallet importWallet(String source, String password, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            Credentials credentials = WalletUtils.loadCredentials(password, source);
            ECKeyPair ecKeyPair = credentials.getEcKeyPair();

            MyWallet wallet = MyWalletDao.findWallet(credentials.getAddress(), NetworkEnum.KLAYTN.getName());
            if(wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(credentials.getAddress());
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(ecKeyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(ecKeyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.KLAYTN.getName());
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
     * Writes a light-scrypt keystore carrying the stored address (with 0x, as Klaytn keystores
     * have it) into directory and returns the file name.
     */
    public static String exportWallet(BigInteger privateKey, BigInteger publicKey, String address, String password, File directory) {
        try {
            WalletFile walletFile = Wallet.createLight(password, new ECKeyPair(privateKey, publicKey));
            walletFile.setAddress(address);
            String fileName = "UTC--" + new Date().getTime() + "--" + address + ".json";
            ObjectMapperFactory.getObjectMapper().writeValue(new File(directory, fileName), walletFile);
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String signMessage(String value, BigInteger privateKey) {
        try {
            Sign.SignatureData signatureData = signPrefixedMessage(value.getBytes("UTF-8"), ECKeyPair.create(privateKey));
            // from [r, s ,v] to [r + s + v] (65-byte signature)
            return Numeric.toHexString(signatureData.getR()) +
                    Numeric.toHexString(signatureData.getS()).substring(2) +
                    Numeric.toHexString(new byte[]{signatureData.getV()})
                            .substring(2);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }
}

/*
 * Creates, imports, exports and signs with secp256k1 key pairs for the Binance network through
 * web3j. generateAddress and importWallet each derive a key pair, return null when MyWalletDao
 * already holds that 0x address for this network, and otherwise fill a MyWallet whose keys and
 * address are encrypted with the caller's password before it is saved. exportWallet writes a
 * keystore file. signMessage goes through signPrefixedMessage, getEthereumMessageHash and
 * getEthereumMessagePrefix in that order, while the raw-transaction methods sign with a hex
 * private key.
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
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
import org.web3j.crypto.WalletUtils;
import org.web3j.utils.Numeric;

public class NetworkBinanceSmartChainUtils {
    static final String MESSAGE_PREFIX = "\u0019BSC Signed Message:\n";

    /**
     * The decimal byte length follows the prefix: a 5-byte message gets MESSAGE_PREFIX plus "5", a
     * 12-byte one gets MESSAGE_PREFIX plus "12".
     */
    static byte[] getEthereumMessagePrefix(int messageLength) {
        return MESSAGE_PREFIX.concat(String.valueOf(messageLength)).getBytes();
    }

    /**
     * The prefix is copied first and the message right after it into one buffer, which is then
     * hashed with Keccak-256. An empty message hashes as the prefix plus "0".
     */
    static byte[] getEthereumMessageHash(byte[] message) {
        byte[] prefix = getEthereumMessagePrefix(message.length);

        byte[] result = new byte[prefix.length + message.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(message, 0, result, prefix.length, message.length);

        return Hash.sha3(result);
    }

    static Sign.SignatureData signPrefixedMessage(byte[] message, ECKeyPair keyPair) {
        // false stops web3j from hashing again, because the argument is already the 32-byte
        // digest.
        return Sign.signMessage(getEthereumMessageHash(message), keyPair, false);
    }

    /**
     * A null privateKey gives a fresh random pair. Otherwise the string is parsed as a decimal
     * number, so hex with letters throws and all-digit hex yields a different key. walletsCount
     * only feeds the display name. Failures are printed and rethrown carrying only the message.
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
            // The wallet file is built only to read the address, so its random password is never
            // kept. Its address lacks the 0x prefix, which is why "0x" is added for the lookup and
            // for storage.
            WalletFile walletFile = Wallet.createLight(lightWalletPassword, keyPair);

            MyWallet wallet = MyWalletDao.findWallet("0x" + walletFile.getAddress(), NetworkEnum.BINANCE.getName());
            if (wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address("0x" + walletFile.getAddress());
            // key1 holds the public key and key2 the private key as BigInteger.toByteArray output,
            // each encrypted with password. check holds the encrypted address.
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.BINANCE.getName());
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
            // source is a keystore path decrypted with password, and the same password then
            // encrypts the stored copies. Credentials.getAddress already starts with 0x, so
            // nothing is prepended.
            Credentials credentials = WalletUtils.loadCredentials(password, source);
            ECKeyPair ecKeyPair = credentials.getEcKeyPair();

            MyWallet wallet = MyWalletDao.findWallet(credentials.getAddress(), NetworkEnum.BINANCE.getName());
            if(wallet != null) {
                return null;
            }

            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(credentials.getAddress());
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(ecKeyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(ecKeyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.BINANCE.getName());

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
            // false selects web3j's light scrypt settings. The return value is the generated
            // keystore file name.
            return WalletUtils.generateWalletFile(
                    password, new ECKeyPair(privateKey, publicKey), directory, false
            );
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String signMessage(String value, BigInteger privateKey) {
        try {
            // The joined string is 132 characters: r gives "0x" plus 64 hex digits, s adds 64 once
            // its "0x" is cut, and v, which web3j sets to 27 or 28, adds 2.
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

    public static String signRawETHTransaction(BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit,
                                               String to, BigInteger value, String privateKey) {
        try {
            // The transaction is a plain value transfer with no data. No chain id is given, so the
            // signature carries none. The result is the 0x hex of the signed RLP encoding.
            RawTransaction transaction = RawTransaction.createEtherTransaction(
                    nonce, gasPrice, gasLimit, to, value);
            return Numeric.toHexString(TransactionEncoder.signMessage(transaction,
                    Credentials.create(privateKey)));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String signRawERCTransaction(BigInteger nonce, BigInteger gasPrice, BigInteger gasLimit,
                                               String to, BigInteger value, String data, String privateKey) {
        try {
            // The data string travels inside the signed transaction, for example an encoded
            // contract call.
            RawTransaction transaction = RawTransaction.createTransaction(
                    nonce, gasPrice, gasLimit, to, value, data);
            return Numeric.toHexString(TransactionEncoder.signMessage(transaction,
                    Credentials.create(privateKey)));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }
}

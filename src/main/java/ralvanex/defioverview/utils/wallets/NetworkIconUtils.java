/*
 * Creates, imports, exports and signs keys for the ICON network. Wallet handling goes through the
 * ICON SDK's KeyWallet, while message signing reuses web3j's secp256k1 code with an ICON-specific
 * prefix. generateAddress and importWallet return null for an address already stored under ICON.
 * Otherwise they save a MyWallet whose public key, private key and address are encrypted with the
 * caller's password.
 */
package ralvanex.defioverview.utils.wallets;

import foundation.icon.icx.KeyWallet;
import foundation.icon.icx.data.Bytes;

import java.io.File;
import java.math.BigInteger;
import java.util.Date;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.EncryptionHelper;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

public class NetworkIconUtils {
    static final String MESSAGE_PREFIX = "\u0019Icon Signed Message:\n";

    static byte[] getIconMessagePrefix(int messageLength) {
        // The prefix bytes are followed by the decimal message length: a 20-byte message yields
        // the prefix plus "20".
        return MESSAGE_PREFIX.concat(String.valueOf(messageLength)).getBytes();
    }

    /**
     * The prefix and message are concatenated and hashed with Keccak-256, the same way as the
     * other network helpers but with ICON's own prefix text.
     */
    static byte[] getIconMessageHash(byte[] message) {
        byte[] prefix = getIconMessagePrefix(message.length);

        byte[] result = new byte[prefix.length + message.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(message, 0, result, prefix.length, message.length);

        return Hash.sha3(result);
    }

    static Sign.SignatureData signPrefixedMessage(byte[] message, ECKeyPair keyPair) {
        return Sign.signMessage(getIconMessageHash(message), keyPair, false);
    }

    /**
     * A non-null privateKey is read as a decimal string and loaded into a KeyWallet. The address
     * string from KeyWallet is stored as given, with no prefix added.
     */
    public static MyWallet generateAddress(String password, String privateKey, int walletsCount) {
        MyWallet myWallet = new MyWallet();
        try {
            KeyWallet keyWallet;
            if (privateKey == null) {
                // regenerate until the private key reads as a positive number
                keyWallet = KeyWallet.create();
                while (true) {
                    // new BigInteger reads the bytes as signed, so a key whose first byte has its
                    // high bit set comes out negative and is replaced. Zero is rejected too.
                    BigInteger privateKeyIcx = new BigInteger(keyWallet.getPrivateKey().toByteArray());
                    if (privateKeyIcx.compareTo(BigInteger.ZERO) <= 0) {
                        keyWallet = KeyWallet.create();
                    }
                    else {
                        break;
                    }
                }
            } else {
                keyWallet = KeyWallet.load(new Bytes(new BigInteger(privateKey)));
            }

            // The lookup key is the address string exactly as it is stored, so an existing entry
            // is matched only with identical text.
            MyWallet wallet = MyWalletDao.findWallet(keyWallet.getAddress().toString(), NetworkEnum.ICON.getName());
            if (wallet != null) {
                return null;
            }

            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(keyWallet.getAddress().toString());
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyWallet.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyWallet.getPrivateKey().toByteArray(), password));
            // check encrypts the address with the same password, the same way the web3j-based
            // helpers do.
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(keyWallet.getAddress().toString().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.ICON.getName());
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
            // source is a path to an ICON keystore file, unlocked with password. The same password
            // then encrypts the stored copies.
            KeyWallet keyWallet = KeyWallet.load(password, new File(source));

            MyWallet wallet = MyWalletDao.findWallet(keyWallet.getAddress().toString(), NetworkEnum.ICON.getName());
            if(wallet != null) {
                return null;
            }

            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(keyWallet.getAddress().toString());
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyWallet.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyWallet.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(keyWallet.getAddress().toString().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.ICON.getName());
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
            // The wallet is rebuilt from the private key alone and stored under password in
            // directory. The method returns whatever KeyWallet.store gives back.
            return KeyWallet.store(KeyWallet.load(new Bytes(privateKey)), password, directory);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public static String signMessage(String value, BigInteger privateKey) {
        try {
            // The private key is wrapped in a web3j ECKeyPair, so the signature uses the same
            // 65-byte r, s, v layout as the Ethereum helpers, but over the ICON-prefixed hash.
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

    public static String signRawICXTransaction(BigInteger nonce, String from, String to, BigInteger value,
                                           String privateKey) {
        return "";
    }

}

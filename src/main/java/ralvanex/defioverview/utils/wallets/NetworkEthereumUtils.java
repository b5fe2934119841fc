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

public class NetworkEthereumUtils {
    static final String MESSAGE_PREFIX = "\u0019Ethereum Signed Message:\n";

    /**
     * For "hello", which is 5 UTF-8 bytes, the result is the prefix bytes followed by "5".
     */
    static byte[] getEthereumMessagePrefix(int messageLength) {
        return MESSAGE_PREFIX.concat(String.valueOf(messageLength)).getBytes();
    }

    static byte[] getEthereumMessageHash(byte[] message) {
        byte[] prefix = getEthereumMessagePrefix(message.length);

        // The buffer is exactly prefix plus message, so nothing extra enters the hash.
        byte[] result = new byte[prefix.length + message.length];
        System.arraycopy(prefix, 0, result, 0, prefix.length);
        System.arraycopy(message, 0, result, prefix.length, message.length);

        return Hash.sha3(result);
    }

    static Sign.SignatureData signPrefixedMessage(byte[] message, ECKeyPair keyPair) {
        return Sign.signMessage(getEthereumMessageHash(message), keyPair, false);
    }

    /**
     * A decimal privateKey string imports that key, and null creates a random one. A duplicate
     * address for ETHEREUM returns null without saving anything.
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
            // The random UUID password only unlocks this throwaway wallet file, which is read for
            // its address and then dropped. Its address has no 0x, hence the added prefix.
            WalletFile walletFile = Wallet.createLight(lightWalletPassword, keyPair);

            MyWallet wallet = MyWalletDao.findWallet("0x" + walletFile.getAddress(), NetworkEnum.ETHEREUM.getName());
            if (wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address("0x" + walletFile.getAddress());
            // toByteArray may add a leading zero byte to keep the number positive, so the
            // encrypted lengths can vary by one.
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(keyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(keyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.ETHEREUM.getName());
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
            // Unlike generateAddress, the key comes from a keystore file at source, and password
            // both unlocks that file and encrypts the stored copies.
            Credentials credentials = WalletUtils.loadCredentials(password, source);
            ECKeyPair ecKeyPair = credentials.getEcKeyPair();

            MyWallet wallet = MyWalletDao.findWallet(credentials.getAddress(), NetworkEnum.ETHEREUM.getName());
            if(wallet != null) {
                return null;
            }
            myWallet.realmSet$name("Wallet " + walletsCount);
            myWallet.realmSet$address(credentials.getAddress());
            myWallet.realmSet$key1(EncryptionHelper.encryptBytes(ecKeyPair.getPublicKey().toByteArray(), password));
            myWallet.realmSet$key2(EncryptionHelper.encryptBytes(ecKeyPair.getPrivateKey().toByteArray(), password));
            myWallet.realmSet$check(EncryptionHelper.encryptBytes(myWallet.realmGet$address().getBytes("UTF-8"), password));
            myWallet.realmSet$network(NetworkEnum.ETHEREUM.getName());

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
            // The key pair is rebuilt from both numbers. With false, web3j uses light scrypt, and
            // the call returns the new file's name.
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
            // The string's UTF-8 bytes are hashed with the prefix and signed. r and s are 32 bytes
            // each and v is one byte, giving 65 bytes in total.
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
            // Without a chain id, the signed output carries v from the raw signature alone.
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
            // Differs from signRawETHTransaction only in carrying the data payload into the signed
            // transaction.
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

package ralvanex.defioverview.utils.wallets;

import java.io.File;
import java.math.BigInteger;
import java.util.Date;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.MyWallet;

import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Sign;
import org.web3j.crypto.Wallet;
import org.web3j.crypto.WalletFile;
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

    public static MyWallet generateAddress(String password, String privateKey, int walletsCount) {
        return NetworkXdaiUtils.generateAddress(NetworkEnum.KLAYTN, password, privateKey, walletsCount);
    }

    public static MyWallet importWallet(String source, String password, int walletsCount) {
        return NetworkXdaiUtils.importWallet(NetworkEnum.KLAYTN, source, password, walletsCount);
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

/*
 * Checks wallet creation, signing and keystore import for the Tron and xDai helpers under
 * Robolectric, recomputing each result with web3j instead of taking the helpers' word. Tron
 * addresses are Base58-decoded, and their checksum and key-derived body are rebuilt; xDai
 * signatures are turned back into the signing address. privateKey decrypts key2 with the wallet's
 * version and a password, and a null result marks a wrong password. Import of an exported file
 * returns null until the generated wallet is deleted through MyWalletDao, and then yields the same
 * address.
 */
package ralvanex.defioverview.utils.wallets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.web3j.crypto.Hash;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;
import ralvanex.defioverview.model.MyWallet;
import ralvanex.defioverview.model.MyWalletDao;
import ralvanex.defioverview.utils.EncryptionHelper;

@RunWith(RobolectricTestRunner.class)
public class NetworkWalletsTest {

    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private static BigInteger privateKey(MyWallet wallet, String password) {
        byte[] key = EncryptionHelper.decryptBytes(wallet.realmGet$key2(), wallet.realmGet$version(), password);
        return key == null ? null : new BigInteger(key);
    }

    @Test
    public void tronWalletHasBase58CheckAddressOfItsKey() {
        MyWallet wallet = NetworkTronUtils.generateAddress("tron pass", null, 1);
        String address = wallet.realmGet$address();
        assertTrue(address, address.matches("T[1-9A-HJ-NP-Za-km-z]{33}"));

        BigInteger decoded = BigInteger.ZERO;
        // Big-endian decode: value = value * 58 + digit, so "21" gives 1 * 58 + 0 = 58.
        for (char c : address.toCharArray()) {
            decoded = decoded.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(BASE58.indexOf(c)));
        }
        // Padding restores leading zero bytes that BigInteger drops; the 25 bytes split into a
        // 21-byte body and a 4-byte checksum.
        byte[] raw = Numeric.toBytesPadded(decoded, 25);
        byte[] body = Arrays.copyOfRange(raw, 0, 21);
        assertArrayEquals(Arrays.copyOf(Hash.sha256(Hash.sha256(body)), 4), Arrays.copyOfRange(raw, 21, 25));

        BigInteger key = privateKey(wallet, "tron pass");
        // The body must be the 0x41 byte followed by the 20-byte address web3j derives from the
        // decrypted key's public key.
        assertEquals("41" + Keys.getAddress(Sign.publicKeyFromPrivate(key)), Numeric.toHexStringNoPrefix(body));
        assertNull(privateKey(wallet, "other pass"));
        // A wrong password also decrypts the check field to an empty string instead of failing.
        assertEquals("", EncryptionHelper.decryptString(wallet.realmGet$check(), wallet.realmGet$version(), "other pass"));
    }

    @Test
    public void xdaiWalletSignsMessagesThatRecoverItsAddress() throws Exception {
        MyWallet wallet = NetworkXdaiUtils.generateAddress("xdai pass", null, 1);
        String address = wallet.realmGet$address();
        assertTrue(address, address.matches("0x[0-9a-f]{40}"));
        assertNull(privateKey(wallet, "other pass"));

        BigInteger key = privateKey(wallet, "xdai pass");
        byte[] signature = Numeric.hexStringToByteArray(NetworkXdaiUtils.signMessage("hello", key));
        // The 65 signature bytes are r (0-31), s (32-63) and v (64).
        Sign.SignatureData data = new Sign.SignatureData(signature[64],
                Arrays.copyOfRange(signature, 0, 32), Arrays.copyOfRange(signature, 32, 64));
        // Recovery applies the Ethereum signed-message prefix; the recovered address must be the
        // wallet's.
        BigInteger publicKey = Sign.signedPrefixedMessageToKey("hello".getBytes(StandardCharsets.UTF_8), data);
        assertEquals(address, "0x" + Keys.getAddress(publicKey));
    }

    @Test
    public void importOfAStoredKeyIsRefused() throws Exception {
        MyWallet wallet = NetworkTronUtils.generateAddress("pass", null, 1);
        BigInteger key1 = new BigInteger(EncryptionHelper.decryptBytes(wallet.realmGet$key1(), wallet.realmGet$version(), "pass"));
        File directory = Files.createTempDirectory("keystore").toFile();
        // exportWallet returns a file name within directory, which is joined here into a full
        // path.
        String path = new File(directory, NetworkTronUtils.exportWallet(privateKey(wallet, "pass"), key1, "pass", directory)).getPath();

        assertNull(NetworkTronUtils.importWallet(path, "pass", 2));
        MyWalletDao.deleteWallet(wallet.realmGet$address());
        MyWallet imported = NetworkTronUtils.importWallet(path, "pass", 2);
        assertNotNull(imported);
        assertEquals(wallet.realmGet$address(), imported.realmGet$address());
    }
}

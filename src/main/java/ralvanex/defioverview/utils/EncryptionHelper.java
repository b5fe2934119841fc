/*
 * Encrypts and decrypts byte data with a key derived from a password. encryptBytes always writes
 * format version 1: PBKDF2 with HMAC-SHA256 turns the password and a fresh random salt into a
 * 256-bit AES key, AES-GCM encrypts under a fresh 16-byte nonce, and the output joins salt, nonce
 * and ciphertext in that order. The blob does not record its version, so the caller must supply it
 * when decrypting. Version 0 is a second layout: salt followed by AES-ECB ciphertext under a
 * PBKDF2-HMAC-SHA1 key. The public methods report failure as null or an empty string rather than
 * throwing.
 */
package ralvanex.defioverview.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class for password-based encryption and decryption of data.
 */
public class EncryptionHelper {

    /**
     * Key size in bits, passed to PBKDF2 as the derived key length; 256 bits yields a 32-byte AES
     * key.
     */
    private static final int KEY_LENGTH = 256;
    /**
     * PBKDF2 round count; decryption must use the same count as encryption, so changing it makes
     * existing blobs undecryptable.
     */
    private static final int ITERATION_COUNT = 65536;
    /**
     * The salt and nonce lengths also fix the blob layout: ciphertext starts at byte 48 in version
     * 1 and at byte 32 in version 0.
     */
    private static final int SALT_LENGTH = 32;
    private static final int INITIAL_VECTOR_LENGTH = 16;

    static byte[] generateSalt() {
        return generateRandomBytes(SALT_LENGTH);
    }

    static byte[] generateInitialVector() {
        return generateRandomBytes(INITIAL_VECTOR_LENGTH);
    }

    /**
     * Makes a new SecureRandom per call, so results are not reproducible and two encryptions of
     * the same input differ.
     */
    static byte[] generateRandomBytes(int numBytes) {
        byte[] randomBytes = new byte[numBytes];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * Derives the version 1 key. The same password and salt always give the same key, which is why
     * the salt is stored alongside the ciphertext.
     */
    static SecretKey generateSecretKey(String password, byte[] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT,
                KEY_LENGTH);
        SecretKey key = factory.generateSecret(keySpec);
        return new SecretKeySpec(key.getEncoded(), "AES");
    }

    /**
     * For example, 10 bytes of content give 26 bytes of GCM output (ciphertext plus a 16-byte
     * tag), making a 32 + 16 + 26 = 74-byte blob. Returns null if anything fails, including a null
     * password.
     */
    public static byte[] encryptBytes(byte[] content, String password) {
        try {
            byte[] salt = generateSalt();
            byte[] initialVector = generateInitialVector();
            SecretKey aesKey = generateSecretKey(password, salt);

            Cipher cipher = Cipher.getInstance(getEncryptionMode(getLatestEncryptionModeVersion()));
            // 128 is the authentication tag length in bits; decryption passes the same value.
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, initialVector));

            byte[] encrypted = cipher.doFinal(content);

            // Write salt, initial vector and ciphertext into one buffer
            ByteBuffer byteBuffer = ByteBuffer.allocate(salt.length + initialVector.length + encrypted.length);
            byteBuffer.put(salt);
            byteBuffer.put(initialVector);
            byteBuffer.put(encrypted);
            return byteBuffer.array();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The version selects the layout and algorithm; any value other than 0 or 1 returns null
     * without reading the blob.
     */
    public static byte[] decryptBytes(byte[] encryptedBlob, int encryptionVersion, String password) {
        switch (encryptionVersion) {
            case 0:
                return decryptBytesV0(encryptedBlob, encryptionVersion, password);
            case 1:
                return decryptBytesV1(encryptedBlob, encryptionVersion, password);
            default:
                // assume unknown encryption has failed
                return null;
        }
    }

    /**
     * Reads the first 32 bytes as salt and decrypts the rest as one ECB ciphertext with PKCS5
     * padding; a blob shorter than 32 bytes, or any other failure, returns null.
     */
    public static byte[] decryptBytesV0(byte[] encryptedBlob, int encryptionVersion, String password) {

        try {
            byte[] salt = new byte[SALT_LENGTH];
            System.arraycopy(encryptedBlob, 0, salt, 0, SALT_LENGTH);

            PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT, KEY_LENGTH);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            SecretKey aesKey = factory.generateSecret(keySpec);
            SecretKeySpec key = new SecretKeySpec(aesKey.getEncoded(), "AES");

            Cipher cipher = Cipher.getInstance(getEncryptionMode(encryptionVersion));
            cipher.init(Cipher.DECRYPT_MODE, key);

            System.arraycopy(encryptedBlob, 0, salt, 0, SALT_LENGTH);

            byte[] encryptedBytes = new byte[encryptedBlob.length - SALT_LENGTH];
            System.arraycopy(encryptedBlob, SALT_LENGTH, encryptedBytes, 0, encryptedBlob.length - SALT_LENGTH);

            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * GCM verifies the tag, so a wrong password or an altered blob fails in doFinal and returns
     * null. A blob shorter than 48 bytes fails when the ciphertext range is cut, and also returns
     * null.
     */
    static byte[] decryptBytesV1(byte[] encryptedBlob, int encryptionVersion, String password) {
        try {
            // Split the blob into salt, initial vector and ciphertext
            byte[] salt = Arrays.copyOfRange(encryptedBlob, 0, SALT_LENGTH);
            byte[] initialVector =
                    Arrays.copyOfRange(encryptedBlob, SALT_LENGTH, SALT_LENGTH + INITIAL_VECTOR_LENGTH);
            SecretKey secretKey = generateSecretKey(password, salt);

            Cipher cipher = Cipher.getInstance(getEncryptionMode(encryptionVersion));
            byte[] encryptedBytes =
                    Arrays.copyOfRange(encryptedBlob, SALT_LENGTH + INITIAL_VECTOR_LENGTH,
                            encryptedBlob.length);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, initialVector));
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An unknown version returns null, while a failed version 0 or 1 decryption returns an empty
     * string, so callers see two different failure values.
     */
    public static String decryptString(byte[] encryptedBlob, int encryptionVersion, String password) {
        switch (encryptionVersion) {
            case 0:
                return decryptStringV0(encryptedBlob, encryptionVersion, password);
            case 1:
                return decryptStringV1(encryptedBlob, encryptionVersion, password);
            default:
                // assume unknown encryption has failed
                return null;
        }
    }

    /**
     * A null from decryptBytesV0 makes the String constructor throw NullPointerException, which
     * the catch turns into an empty string.
     */
    public static String decryptStringV0(byte[] encryptedBlob, int encryptionVersion, String password) {

        try {
            return new String(decryptBytesV0(encryptedBlob, encryptionVersion, password),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptStringV1(byte[] encryptedBlob, int encryptionVersion, String password) {

        try {
            return new String(decryptBytesV1(encryptedBlob, encryptionVersion, password),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only 0 maps to ECB; any other number, not just 1, maps to GCM.
     */
    private static String getEncryptionMode(int encryptionVersion) {
        return encryptionVersion == 0 ? "AES/ECB/PKCS5Padding" : ("AES/GCM/NoPadding");
    }

    /**
     * The version that encryptBytes writes; the caller must keep it with the blob to pass back to
     * the decrypt methods.
     */
    public static int getLatestEncryptionModeVersion() {
        return 1;
    }

}

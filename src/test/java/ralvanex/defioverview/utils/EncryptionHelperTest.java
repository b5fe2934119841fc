package ralvanex.defioverview.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class EncryptionHelperTest {

    @Test
    public void keyComesBackWithItsPasswordOnly() {
        byte[] key = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] blob = EncryptionHelper.encryptBytes(key, "right password");
        int version = EncryptionHelper.getLatestEncryptionModeVersion();

        assertArrayEquals(key, EncryptionHelper.decryptBytes(blob, version, "right password"));
        assertNull(EncryptionHelper.decryptBytes(blob, version, "wrong password"));
    }
}

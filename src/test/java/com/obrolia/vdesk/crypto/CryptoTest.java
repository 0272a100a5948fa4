/*
 * Checks that two generated key pairs agree on one secret, that Crypto's output decrypts with
 * AES/CBC/PKCS5Padding keyed by the SHA-256 of that secret, and that its digest helpers match
 * fixed hex vectors.
 */
package com.obrolia.vdesk.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import com.obrolia.vdesk.models.KeyPair;
import com.obrolia.vdesk.utils.Converter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    private final KeyPair alice = Crypto.generateKeyPair();
    private final KeyPair bob = Crypto.generateKeyPair();
    private final String alicePublic = Crypto.getPublicKeyBase64WithNoHead(alice.getPublicKey());
    private final String bobPublic = Crypto.getPublicKeyBase64WithNoHead(bob.getPublicKey());
    private final byte[] payload = "kiosk payload".getBytes(StandardCharsets.UTF_8);
    private final byte[] iv = new byte[16];

    /**
     * Converter returns null for odd-length or non-hex input, so a mistyped vector compares
     * against null and fails.
     */
    private static byte[] hex(String hex) {
        return Converter.hexStringToBytes(hex);
    }

    private static byte[] decrypt(byte[] secret, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The 32-byte SHA-256 digest of the secret serves as the AES key, giving AES-256.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(secret);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    @Test
    public void bothPartiesAgreeOnTheSecretFromRawP256Keys() {
        byte[] raw = Base64.decode(alicePublic, Base64.NO_WRAP);
        // The raw key is an uncompressed P-256 point: the 0x04 prefix byte and then two 32-byte
        // coordinates, 1 + 32 + 32 = 65 bytes.
        assertEquals(65, raw.length);
        assertEquals(0x04, raw[0]);
        // Each side combines its own private key with the other side's public key, and both must
        // arrive at the same encoded secret.
        assertArrayEquals(Crypto.getSecretKey(alice.getPrivateKey(), bobPublic).getEncoded(),
                Crypto.getSecretKey(bob.getPrivateKey(), alicePublic).getEncoded());
    }

    @Test
    public void textEncryptedByOnePartyIsReadByTheOther() {
        String sent = Crypto.encryptText(alice.getPrivateKey(), bobPublic, "hello kiosk");
        assertEquals("hello kiosk", Crypto.decryptText(bob.getPrivateKey(), alicePublic, sent));
        // The same text encrypts to different output each time, and input that is not hex decrypts
        // to an empty string instead of throwing.
        assertNotEquals(sent, Crypto.encryptText(alice.getPrivateKey(), bobPublic, "hello kiosk"));
        assertEquals("", Crypto.decryptText(bob.getPrivateKey(), alicePublic, "not hex"));
    }

    @Test
    public void bytesAreAesCbcWithTheHashedSecret() throws Exception {
        byte[] secret = Crypto.getSecretKey(alice.getPrivateKey(), bobPublic).getEncoded();
        byte[] withIV = Crypto.encryptBytesWithIV(alice.getPrivateKey(), bobPublic, payload, iv);
        assertArrayEquals(payload, decrypt(secret, iv, withIV));

        byte[] withoutIV = Crypto.encryptBytesWithoutIV(alice.getPrivateKey(), bobPublic, payload);
        // Without a given IV, the first 16 bytes of the payload's SHA-256 serve as the IV, so
        // equal payloads give equal ciphertext, as the next assert checks.
        byte[] payloadIV = Arrays.copyOf(Crypto.encryptBytesWithSHA256(payload), 16);
        assertArrayEquals(payload, decrypt(secret, payloadIV, withoutIV));
        assertArrayEquals(withoutIV, Crypto.encryptBytesWithoutIV(alice.getPrivateKey(), bobPublic, payload));

        byte[] own = "own secret".getBytes(StandardCharsets.UTF_8);
        // A caller-supplied secret is hashed into the key the same way as the agreed secret.
        assertArrayEquals(payload, decrypt(own, iv, Crypto.encryptBytesWithIVAndSecret(own, payload, iv)));
    }

    @Test
    public void digestsMatchPublishedVectors() {
        assertArrayEquals(hex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"),
                Crypto.encryptBytesWithSHA256("abc".getBytes(StandardCharsets.UTF_8)));
        byte[] data = "what do ya want for nothing?".getBytes(StandardCharsets.UTF_8);
        byte[] expected = hex("750c783e6ab0b503eaa86e310a5db738");
        // The string-key and SecretKeySpec overloads must both give these bytes for the same key
        // and data.
        assertArrayEquals(expected, Crypto.encryptBytesWithMD5("Jefe", data));
        assertArrayEquals(expected, Crypto.encryptBytesWithMD5(new SecretKeySpec("Jefe".getBytes(StandardCharsets.UTF_8), "HmacMD5"), data));
    }
}

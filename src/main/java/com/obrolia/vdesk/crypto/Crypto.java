package com.obrolia.vdesk.crypto;

import android.util.Base64;

import com.obrolia.vdesk.models.KeyPair;
import com.obrolia.vdesk.utils.Converter;
import com.obrolia.vdesk.utils.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.engines.AESEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec;

public class Crypto {

    private static final int GCM_IV_LENGTH = 16;
    private static byte[] P256_HEAD = new byte[0];

    // Initialize AES GCM crypto method
    static {
        // BouncyCastleProvider is needed for EC key pair generation on Android platform
        Security.insertProviderAt(new BouncyCastleProvider(), 1);

        try {
            P256_HEAD = createHeadForNamedCurve("NIST P-256", 256);
        } catch (Exception e) {
            Log.getInstance().error("Creating P256_HEAD failed: " + e.getLocalizedMessage());
        }
    }

    // Method to generate Public and Private key
    public static KeyPair generateKeyPair() {
        try {
            // Create ECNamedCurve and KeyPairGenerator
            final ECNamedCurveParameterSpec parameterSpec = ECNamedCurveTable.getParameterSpec("secp256r1");
            KeyPairGenerator kpgen = KeyPairGenerator.getInstance("ECDSA", "SC");
            kpgen.initialize(parameterSpec, new SecureRandom());

            // Generate keypair & extract public & private key (raw)
            java.security.KeyPair keyPair = kpgen.generateKeyPair();
            String publicKeyBase64 = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
            String privateKeyBase64 = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);

            // Return the keypair
            return new KeyPair(publicKeyBase64, privateKeyBase64);
        } catch (Exception e) {
            Log.getInstance().error("Generate key pair failed with error: " + e.getLocalizedMessage());
        }

        return null;
    }

    // Get public key base64 string without header
    public static String getPublicKeyBase64WithNoHead(String publicKeyBase64) {
        // Decode the key
        byte[] keyBytes = Base64.decode(publicKeyBase64, Base64.NO_WRAP);

        // Remove the header
        byte[] noHead = Arrays.copyOfRange(keyBytes, P256_HEAD.length, keyBytes.length);

        // Return base64 string
        return Base64.encodeToString(noHead, Base64.NO_WRAP);
    }

    // Generate a secret key by providin private key and public key
    public static SecretKey getSecretKey(String privateKeyBase64, String publicKeyBase64) {
        try {
            // Decode the private key & add a prefix to public key
            byte[] privRaw = Base64.decode(privateKeyBase64, Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance("ECDSA", "SC");

            // Generate the shared screat
            return generateSharedSecret(keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privRaw)), createPublicKeyWithP256Head(publicKeyBase64, keyFactory));
        } catch (Exception e) {
            Log.getInstance().error("Generate secret key failed with error: " + e.getLocalizedMessage());
        }

        return null;
    }

    // Encrypt data using P256 with SHA256 crypto method and returns byte array
    public static byte[] encryptBytesWithIV(String privateKeyBase64, String publicKeyBase64, byte[] payload, byte[] usedIV) {
        try {
            SecretKey secretKey = getSecretKey(privateKeyBase64, publicKeyBase64);
            byte[] secretBytes = secretKey.getEncoded();

            // we create SHA-256 hash (32 bytes) from the shared secret
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(secretBytes);

            // Encrypt the data
            return getEncryptedBytes(payload, new ParametersWithIV(new KeyParameter(keyBytes), usedIV));
        } catch (Exception e) {
            Log.getInstance().error("Encryption of data with IV failed with error: " + e.getLocalizedMessage());
        }

        return new byte[0];
    }

    // Encrypt data using P256 with SHA256 crypto method and returns byte array
    // The IV is derived from the SHA-256 hash of the payload
    public static byte[] encryptBytesWithoutIV(String privateKeyBase64, String publicKeyBase64, byte[] payload) {
        try {
            SecretKey secretKey = getSecretKey(privateKeyBase64, publicKeyBase64);
            byte[] secretBytes = secretKey.getEncoded();

            // SHA256 hash method
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(secretBytes);

            // first 16 bytes of the payload hash are used as IV
            byte[] payloadIV = MessageDigest.getInstance("SHA-256").digest(payload);
            byte[] newIV = Arrays.copyOfRange(payloadIV, 0, 16);

            // Encrypt the data
            return getEncryptedBytes(payload, new ParametersWithIV(new KeyParameter(keyBytes), newIV));
        } catch (Exception e) {
            Log.getInstance().error("Encryption of data without IV failed with error: " + e.getLocalizedMessage());
        }

        return new byte[0];
    }

    // Encrypt data using secret key
    public static byte[] encryptBytesWithIVAndSecret(final byte[] secretKey, byte[] payload, byte[] usedIV) {
        try {
            // we create SHA-256 hash (32 bytes) from the secret
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(secretKey);

            // Encrypt the data
            return getEncryptedBytes(payload, new ParametersWithIV(new KeyParameter(keyBytes), usedIV));
        } catch (Exception e) {
            Log.getInstance().error("Encryption of data with IV and SecretKey failed with error: " + e.getLocalizedMessage());
        }

        return new byte[0];
    }

    // Create new data using SHA256 method
    public static byte[] encryptBytesWithSHA256(byte[] payload) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(payload);
        } catch (Exception e) {
            Log.getInstance().error("Encryption of data with SHA256 failed with error: " + e.getLocalizedMessage());
        }

        return new byte[0];
    }

    // Create new data using HMAC method and MD5 encryption
    public static byte[] encryptBytesWithMD5(SecretKey secretKey, byte[] payload) {
        try {
            Mac hmacMD5 = Mac.getInstance("HmacMD5");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getEncoded(), hmacMD5.getAlgorithm());

            hmacMD5.init(secretKeySpec);
            return hmacMD5.doFinal(payload);
        } catch (Exception e) {
            Log.getInstance().error("Encryption of data with HmacMD5 failed with error: " + e.getLocalizedMessage());
        }

        return new byte[0];
    }

    // Create new data using HMAC method and MD5 encryption
    public static byte[] encryptBytesWithMD5(String secret, byte[] payload) {
        try {
            Mac hmacMD5 = Mac.getInstance("HmacMD5");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), hmacMD5.getAlgorithm());

            hmacMD5.init(secretKeySpec);
            return hmacMD5.doFinal(payload);
        } catch (Exception e) {
            Log.getInstance().error("Encryption of data with HmacMD5 failed with error: " + e.getLocalizedMessage());
        }

        return new byte[0];
    }

    // Encrypt the text and return as hex string
    public static String encryptText(String privateKeyBase64, String publicKeyBase64, String payload) {
        try {
            SecretKey secretKey = getSecretKey(privateKeyBase64, publicKeyBase64);
            return getEncryptedString(secretKey, payload);
        } catch (Exception e) {
            Log.getInstance().error("Encryption of text failed with error: " + e.getLocalizedMessage());
        }

        return "";
    }

    // Decrypt the text from hex string
    public static String decryptText(String privateKeyBase64, String publicKeyBase64, String payload) {
        try {
            SecretKey secretKey = getSecretKey(privateKeyBase64, publicKeyBase64);
            return getDecryptedString(secretKey, payload);
        } catch (Exception e) {
            Log.getInstance().error("Decryption of text failed with error: " + e.getLocalizedMessage());
        }

        return "";
    }

    private static byte[] createHeadForNamedCurve(String name, int keySizeInBits) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        int keySizeInBytes = keySizeInBits / 8;

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("EC");
        keyGen.initialize(new ECGenParameterSpec(name));
        java.security.KeyPair keyPair = keyGen.generateKeyPair();

        byte[] publicKeyX509 = keyPair.getPublic().getEncoded();
        return Arrays.copyOf(publicKeyX509, publicKeyX509.length - 2 * keySizeInBytes - 1);
    }

    private static byte[] getCipherData(PaddedBufferedBlockCipher cipher, byte[] data) throws Exception {
        byte[] buffer = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, buffer, 0);
        len += cipher.doFinal(buffer, len);

        // trim the buffer to the produced length
        byte[] out = new byte[len];
        System.arraycopy(buffer, 0, out, 0, len);

        // return the processed data
        return out;
    }

    private static byte[] getEncryptedBytes(byte[] dataTobeEncrypted, CipherParameters params) throws Exception {
        return getAESEncryptionData(dataTobeEncrypted, true, params);
    }

    private static byte[] getDecryptedBytes(byte[] dataTobeDecrypted, CipherParameters params) throws Exception {
        return getAESEncryptionData(dataTobeDecrypted, false, params);
    }

    // Encrypt or decrypt bytes
    private static byte[] getAESEncryptionData(byte[] data, boolean encrypt, CipherParameters params) throws Exception {
        // AES cipher for the class
        PaddedBufferedBlockCipher aesCipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));

        aesCipher.init(encrypt, params);

        return getCipherData(aesCipher, data);
    }

    // Encrypt the text
    private static String getEncryptedString(SecretKey key, String payload) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, UnsupportedEncodingException, ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        // Create a fresh IV spec and AES/GCM/NoPadding cipher
        byte[] iv = new byte[GCM_IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] rawText = payload.getBytes("UTF-8");

        cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        byte[] encodedBytes = new byte[cipher.getOutputSize(rawText.length)];
        int encryptedLength = cipher.update(rawText, 0, rawText.length, encodedBytes, 0);

        cipher.doFinal(encodedBytes, encryptedLength);

        // the IV is sent in front of the encrypted data
        byte[] output = new byte[iv.length + encodedBytes.length];
        System.arraycopy(iv, 0, output, 0, iv.length);
        System.arraycopy(encodedBytes, 0, output, iv.length, encodedBytes.length);

        return Converter.bytesToHexString(output);
    }

    // Decrypt the text
    private static String getDecryptedString(SecretKey key, String payload) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, ShortBufferException, UnsupportedEncodingException {
        SecretKeySpec keySpec = new SecretKeySpec(key.getEncoded(), key.getAlgorithm());

        // The IV is read from the front of the encrypted data
        byte[] encryptedData = Converter.hexStringToBytes(payload);
        if (encryptedData == null || encryptedData.length < GCM_IV_LENGTH) {
            throw new IllegalBlockSizeException("Encrypted data is too short");
        }
        IvParameterSpec ivParameterSpec = new IvParameterSpec(encryptedData, 0, GCM_IV_LENGTH);
        byte[] encryptedText = Arrays.copyOfRange(encryptedData, GCM_IV_LENGTH, encryptedData.length);

        // Decrypt with AES/GCM/NoPadding
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
        byte[] plainText = new byte[cipher.getOutputSize(encryptedText.length)];
        int plainLength = cipher.update(encryptedText, 0, encryptedText.length, plainText, 0);

        cipher.doFinal(plainText, plainLength);

        return new String(plainText, "UTF-8");
    }

    // Create a public key by prefixing the raw key with the P256 head
    private static PublicKey createPublicKeyWithP256Head(String base64EncodedPublicKey, KeyFactory keyFactory) throws InvalidKeySpecException {
        // Decode the public key
        byte[] pubRaw = Base64.decode(base64EncodedPublicKey, Base64.NO_WRAP);
        byte[] pubkeyBytesWithHead = new byte[P256_HEAD.length + pubRaw.length];

        // Add head to public key
        System.arraycopy(P256_HEAD, 0, pubkeyBytesWithHead, 0, P256_HEAD.length);
        System.arraycopy(pubRaw, 0, pubkeyBytesWithHead, P256_HEAD.length, pubRaw.length);

        // Make public key
        return keyFactory.generatePublic(new X509EncodedKeySpec(pubkeyBytesWithHead));
    }

    // Get secret key based on private and public key
    private static SecretKey generateSharedSecret(PrivateKey privateKey, PublicKey publicKey) throws InvalidKeyException, NoSuchAlgorithmException {
        // Generate a secret key
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");

        // We create the key agreement with our private key and the other party's public key
        ka.init(privateKey);
        ka.doPhase(publicKey, true);

        // return secure key
        return ka.generateSecret("AES");
    }

}

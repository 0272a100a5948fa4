package com.obrolia.vdesk.models;

/**
 * A public and private key, each as a base64 string.
 */
public class KeyPair {

    private final String publicKey;
    private final String privateKey;

    public KeyPair(String publicKey, String privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}

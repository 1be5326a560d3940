/*
 * Keeps an RSA key pair in the Android key store under a fixed alias, creating it on first
 * construction. It uses the pair to encrypt strings into Base64 text and to decrypt them back. The
 * constructor must load the store before checking the alias. On each call, encrypt looks up the
 * certificate's public key and decrypt looks up the private key by alias; neither reads the
 * keyPair field. Checked failures are rethrown as CryptoException with only the original message.
 */
package com.ixletro.app;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

class RsaKeyStoreHelper {
    private KeyPair keyPair;
    private KeyStore keyStore;
    /**
     * Set on the first InvalidKeyException in decrypt and never cleared, so at most one
     * reload-and-retry happens per helper instance.
     */
    private boolean keyRecreated = false;

    RsaKeyStoreHelper(Context context) throws CryptoException {
        initKeyStore();
        createKeyIfAbsent(context);
    }

    private void initKeyStore() throws CryptoException {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) is needed before the AndroidKeyStore can be queried; it reads no stream.
            this.keyStore.load(null);
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    private void createKeyIfAbsent(Context context) throws CryptoException {
        try {
            // An existing key is kept, so a new helper reuses the same pair and earlier ciphertext
            // stays decryptable.
            if (!this.keyStore.containsAlias("HmacSHA20480")) {
                Log.d("joy", "create k-alias--------------------------->");
                KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                // API 23 and later use KeyGenParameterSpec; older versions need
                // KeyPairGeneratorSpec with explicit certificate fields.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Purpose 3 combines encrypt and decrypt. The PKCS1 padding set here must
                    // match the transformation used in encrypt and decrypt.
                    kpg.initialize(new KeyGenParameterSpec.Builder("HmacSHA20480", 3).setDigests(new String[]{"SHA-256", "SHA-512"}).setEncryptionPaddings(new String[]{"PKCS1Padding"}).build());
                } else {
                    // Self-signed certificate valid for one year
                    Calendar start = Calendar.getInstance();
                    Calendar end = Calendar.getInstance();
                    // Field 1 is Calendar.YEAR.
                    end.add(1, 1);
                    kpg.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias("HmacSHA20480").setSubject(new X500Principal("CN=Example, O=Example")).setSerialNumber(BigInteger.ONE).setStartDate(start.getTime()).setEndDate(end.getTime()).build());
                }
                this.keyPair = kpg.generateKeyPair();
            }
        } catch (Exception ex) {
            // This catch also takes runtime errors from key generation and keeps only their
            // message.
            throw new CryptoException(ex.getMessage());
        }
    }

    public String encrypt(String input) throws CryptoException {
        // Empty or null input returns empty without touching the key store.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            PublicKey publicKey = getPublicKey2();
            // The provider depends on the API level, and decrypt makes the same choice so both
            // sides agree.
            Cipher input2 = Build.VERSION.SDK_INT >= 23 ? Cipher.getInstance("RSA/None/PKCS1Padding", "AndroidKeyStoreBCWorkaround") : Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            input2.init(1, publicKey);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, input2);
            cipherOutputStream.write(input.getBytes(StandardCharsets.UTF_8));
            // Closing the stream calls doFinal, which is when RSA writes the ciphertext into
            // outputStream.
            cipherOutputStream.close();
            // Flag 0 is Base64.DEFAULT, which adds line breaks; decrypt decodes with the same
            // flag.
            return Base64.encodeToString(outputStream.toByteArray(), 0);
        } catch (Exception e) {
            throw new CryptoException("Exception " + e.getMessage() + " occured");
        }
    }

    public String decrypt(String input) throws CryptoException {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        try {
            PrivateKey privateKey = getPrivateKey2();
            try {
                Cipher cipher = Build.VERSION.SDK_INT >= 23 ? Cipher.getInstance("RSA/None/PKCS1Padding", "AndroidKeyStoreBCWorkaround") : Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, privateKey);
                CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(input, 0)), cipher);
                ArrayList arrayList = new ArrayList();
                // Collects the plaintext one byte at a time into a list, then copies it into an
                // array for UTF-8 decoding.
                while (true) {
                    int nextByte = cipherInputStream.read();
                    if (nextByte == -1) {
                        break;
                    }
                    arrayList.add(Byte.valueOf((byte) nextByte));
                }
                byte[] bytes = new byte[arrayList.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = ((Byte) arrayList.get(i)).byteValue();
                }
                return new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | IOException | NoSuchProviderException | InvalidKeyException e) {
                // Only an InvalidKeyException on the first attempt gets a retry; any other
                // failure, or a second invalid key, becomes a CryptoException.
                if (!(e instanceof InvalidKeyException) || this.keyRecreated) {
                    throw new CryptoException(e.getMessage());
                }
                // Reload the key store once and retry after an invalid key
                this.keyRecreated = true;
                this.keyStore = null;
                // The retry only reloads the store and looks the key up again; it does not create
                // a new pair. Because keyRecreated is now true, the recursive call cannot retry
                // again.
                initKeyStore();
                return decrypt(input);
            }
        } catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    private PublicKey getPublicKey2() throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
        // API 28 and later read the public key straight from the alias's certificate; older
        // versions go through the private key entry.
        if (Build.VERSION.SDK_INT >= 28) {
            return this.keyStore.getCertificate("HmacSHA20480").getPublicKey();
        }
        return ((KeyStore.PrivateKeyEntry) this.keyStore.getEntry("HmacSHA20480", null)).getCertificate().getPublicKey();
    }

    /**
     * Uses the same API 28 split as getPublicKey2.
     */
    public PrivateKey getPrivateKey2() throws UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException {
        if (Build.VERSION.SDK_INT >= 28) {
            return (PrivateKey) this.keyStore.getKey("HmacSHA20480", null);
        }
        return ((KeyStore.PrivateKeyEntry) this.keyStore.getEntry("HmacSHA20480", null)).getPrivateKey();
    }
}

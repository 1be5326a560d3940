/*
 * A checked exception through which RsaKeyStoreHelper reports crypto failures, keeping only the
 * original message.
 */
package com.ixletro.app;

class CryptoException extends Exception {
    CryptoException(String message) {
        super(message);
    }
}

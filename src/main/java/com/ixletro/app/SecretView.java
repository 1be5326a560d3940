/*
 * Extends StateView only; implementers supply both showSecret overloads, one for a Secret and one
 * for a String.
 */
package com.ixletro.app;

import com.ixletro.app.connect.bean.Secret;

public interface SecretView extends StateView {

    void showSecret(Secret data);

    void showSecret(String secret);

}

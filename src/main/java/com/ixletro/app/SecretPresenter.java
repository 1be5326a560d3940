/*
 * Fetches the secret, decodes its password, stores it in ConnectManager and shows it; ApiException
 * failures reach showSecret as the error text.
 */
package com.ixletro.app;

import android.util.Base64;

import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.connect.bean.Secret;
import com.ixletro.app.data.utils.SecretUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class SecretPresenter extends SimpleRequestPresenter<String,SecretModel,Secret, SecretView> {
    private static String DEFAULT_SECRET = "";
    private SecretConverter secretConverter;

    @Inject
    SecretPresenter(@Named("connect_request_secret") UseCase<String, SecretModel> useCase , SecretConverter secretConverter) {
        super(useCase);
        this.secretConverter = secretConverter;
    }

    @Override
    public void onNext(SecretModel item) {
        super.onNext(item);

        Secret secret = secretConverter.convert(item);

        // The password is Base64-decoded, turned into a String with the platform default charset
        // and passed through SecretUtils.decodeHex, replacing the encoded value on the same
        // object.
        secret.setPassword(SecretUtils.decodeHex(new String(Base64.decode(secret.getPassword(),Base64.DEFAULT))));

        // Stored before the view is updated, so a view that reads ConnectManager already sees the
        // new secret.
        ConnectManager.INSTANCE.setSecret(secret);

        getView().showSecret(secret);
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);

        if(error instanceof ApiException){
            getView().showSecret(error.getMessage());
        }
    }
}

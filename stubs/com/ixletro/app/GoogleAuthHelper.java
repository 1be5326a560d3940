// Stand-in for the app's missing Google sign-in helper together with Google's sign-in service (not
// reachable here). The sign-in service answers with the account a test preset
// (presetAccountForTest); with none preset, a sign-in ends without an account. The account type is
// the served play-services GoogleSignInAccount.
//   connect(Context)           sets the sign-in client up (getClient is null before)
//   connect(FragmentActivity)  starts sign-in for a result (request REQUEST_SIGN_IN), as the
//                              service's sign-in screen would be started; the host/test answers
//                              that request (e.g. Robolectric: shadowOf(activity).receiveResult(
//                              intent, Activity.RESULT_OK, null))
//   handleActivityResult(...)  only for REQUEST_SIGN_IN: emits the preset account when the result
//                              is OK and an account is preset, else fails; other requests: empty
//   checkIfAlreadySignIn       the account signed in through this helper, or null
//   signOut                    forgets that account
package com.ixletro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public final class GoogleAuthHelper {
    public static final int REQUEST_SIGN_IN = 9001;
    public static final String ACTION_SIGN_IN = "com.ixletro.app.stub.GOOGLE_SIGN_IN";

    private static final GoogleAuthHelper instance = new GoogleAuthHelper();
    private static volatile GoogleSignInAccount presetAccount;

    private volatile SignInClient client;
    private volatile GoogleSignInAccount signedIn;

    private GoogleAuthHelper() {
    }

    public static GoogleAuthHelper getInstance() {
        return instance;
    }

    /** The sign-in client, once connect(Context) has set it up. */
    public SignInClient getClient(Activity activity) {
        return client;
    }

    /** Sets the sign-in client up. */
    public void connect(Context context) {
        if (client == null) {
            client = new SignInClient();
        }
    }

    /** Starts sign-in for a result (REQUEST_SIGN_IN). */
    public void connect(FragmentActivity activity) {
        connect((Context) activity);
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), REQUEST_SIGN_IN);
    }

    public Observable<GoogleSignInAccount> handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN) {
            return Observable.empty();
        }
        GoogleSignInAccount account = presetAccount;
        if (resultCode != Activity.RESULT_OK) {
            return Observable.error(new IllegalStateException("Google sign-in cancelled"));
        }
        if (account == null) {
            return Observable.error(new IllegalStateException("Google sign-in: no account"));
        }
        signedIn = account;
        return Observable.just(account);
    }

    public GoogleSignInAccount checkIfAlreadySignIn(Activity activity) {
        return signedIn;
    }

    public void signOut(Context context) {
        signedIn = null;
    }

    /** TEST ONLY: the account Google's sign-in answers with (null: none). */
    public static void presetAccountForTest(GoogleSignInAccount account) {
        presetAccount = account;
    }

    /** TEST ONLY: a served GoogleSignInAccount with this id, display name and email. */
    public static GoogleSignInAccount accountForTest(String id, String displayName, String email) {
        try {
            JSONObject json = new JSONObject()
                    .put("id", id)
                    .put("displayName", displayName)
                    .put("email", email)
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("obfuscatedIdentifier", id)
                    .put("grantedScopes", new JSONArray());
            return GoogleSignInAccount.zaa(json.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The sign-in service's client, as the helper holds it. */
    public static final class SignInClient {
        private SignInClient() {
        }
    }
}

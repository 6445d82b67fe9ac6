// Stand-in for Google Play Games sign-in: signs in silently with the stored account, opens the
// stand-in's own sign-in screen, and signs out by forgetting the account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resolves at once from stored preferences, unlike the real call, which can finish later.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            return Tasks.forException(new Exception("No account is signed in"));
        }
        return Tasks.forResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.preferences(activity).edit().remove("account").commit();
        return Tasks.forResult(null);
    }
}

// Stand-in for Google Play Games sign-in (play-services-auth), which can't run here: the signed-in
// account lives in the stand-in's own SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /**
     * The options are ignored here, unlike the real client, which applies them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account signed in on this device, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String id = preferences(context).getString("account", null);
        return id == null ? null : new GoogleSignInAccount(id);
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("stand-in.google-sign-in", Context.MODE_PRIVATE);
    }
}

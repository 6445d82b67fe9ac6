// Stand-in for Google Play Games' sign-in screen: its one button signs the player in, stores the
// account and finishes with RESULT_OK.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Sign in as Player");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignIn.preferences(SignInActivity.this).edit().putString("account", "player").commit();
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(button);
    }
}

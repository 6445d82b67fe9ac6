/*
 * Shows the help screen, applies the bundled bold font to its two titles, and offers two click
 * handlers: one closes the screen and one opens the privacy policy page in a viewer app.
 */
package obberel.trendy;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class HelpActivity extends AppCompatActivity {
    static {
        // Runs once when the class loads, so AppCompat can inflate vector drawables referenced
        // from resources in this layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", "gillsansbold.ttf"));
        TextView tv = findViewById(R.id.help_title);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.help_title2);
        tv.setTypeface(tf, Typeface.NORMAL);
    }

    public void back(View view) {
        // Ends this screen and returns to the activity that started it.
        finish();
    }

    public void privacy(View view) {
        Uri uri = Uri.parse("https://www.iubenda.com/privacy-policy/12345678");
        // The parsed page is handed to whichever installed app handles a view intent for it.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

package obberel.trendy;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

// Activity to display between main menu and game to show icon of game type
public class intermediateActivity extends AppCompatActivity {

    public String intentString = "";
    public String title;

    static {
        // Enables loading vector drawables through setImageResource on pre-Lollipop devices; it
        // must run before any activity inflates views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // upon activity creation
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intermediate);

        // get the resources and typeface of the category title
        Resources res = getResources();
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),
                String.format(Locale.US, "fonts/%s", "gillsansbold.ttf"));
        ((TextView) findViewById(R.id.cat_title)).setTypeface(typeface, Typeface.NORMAL);

        ImageView imageView = findViewById(R.id.icon_imageview);
        TextView textView = findViewById(R.id.cat_title);

        // get the category which will be used to determine which icon to display, and for random it will be random (for display only)
        Intent intent = getIntent();
        intentString = intent.getStringExtra("gameType");
        Log.i("intentString", intentString);
        // The gameType extra must be non-null and start with "random", or hold a second field that
        // indexes categoryArray, e.g. "x,3" picks entry 3.
        String [] parsedStr = intentString.split(",");
        // For random, the icon and title stay as the layout defines them.
        if (!"random".equals(parsedStr[0])){
            // this is string array holding all the categories
            String[] categoryNames = res.getStringArray(R.array.categoryArray);
            // this is the key word in each category string used to find icon of matching category
            title = categoryNames[Integer.parseInt(parsedStr[1])].split(",")[0].toLowerCase();
            // The icon name is the lowercased title with spaces removed, so a title "pop music"
            // looks up drawable "ic_icon_popmusic".
            String iconName = title.replace(" ", "");
            Log.i("title", title);
            intent.putExtra("categoryTitle", title);

            // get icon that matches the category, show it and the category title
            int resource = getResources().getIdentifier("ic_icon_" + iconName, "drawable", "com.obberel.trendy");
            imageView.setImageResource(resource);
            textView.setText(title);
        }
    }

    public void onClickPlay(View v) {
        // send to MainActivity with the category or random that was selected
        Intent intent = new Intent(intermediateActivity.this, MainActivity.class);
        Log.i("intentString", intentString);
        // Forwards the unchanged string, so MainActivity parses the same format.
        intent.putExtra("gameType", intentString);
        startActivity(intent);
        // Finishing removes this screen from the back stack.
        finish();
    }

}

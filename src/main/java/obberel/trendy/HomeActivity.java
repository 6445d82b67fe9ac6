/*
 * Acts as the home screen at launch and after a finished game. It reads the score and topic from
 * the launching intent, keeps per-category bests, an overall best and a games-played count in the
 * activity's private preferences, and shows them as labels and a top-three list. Play Games
 * sign-in state, refreshed silently on each resume and changed by the sign-in and sign-out
 * buttons, feeds signInPermissions, which sets which of those buttons show and whether the
 * leaderboard button is enabled. onCreate saves the category best before setTVs and setHighscores
 * read preferences, so the fresh score appears at once. Other buttons open help, a random game, a
 * chosen category, the leaderboard or social pages.
 */
package obberel.trendy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeActivity extends AppCompatActivity {
    private static final String TAG = "Trendy";
    /**
     * Set from the account in onConnected and nulled in onDisconnected, so it is non-null only
     * after a successful silent sign-in.
     */
    private LeaderboardsClient mLeaderboardsClient;
    public boolean replaceHS = false;
    private int lbScore, newHS;
    private Long lbScoreRaw;
    static {
        // Runs once when the class loads, before any layout is inflated, so AppCompat can inflate
        // vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Requests the default games sign-in scope; this one client is reused by the silent,
        // interactive and sign-out flows below.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSignInIntent();
            }
        });
        // The noticeboard shown to new users has its own sign-in button that starts the same
        // interactive flow.
        signInButton = findViewById(R.id.sign_in_button_noticeboard);
        signInButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startSignInIntent();
            }
        });

        Intent intent = getIntent();
        String scoreFromMain = intent.getStringExtra("Score");
        String category = intent.getStringExtra("Topic");
        // A topic arrives only when a game has just ended; without it no category message is set
        // and no category best is saved.
        if(category!= null)
            setCategoryMessages(category, scoreFromMain);
        // Runs after setCategoryMessages, so its preference snapshot already holds the new
        // category best; a null score leaves the counters unchanged.
        setTVs(scoreFromMain);

        setHighscores();

        setFonts();

        signInPermissions();  // adjust sign-in buttons display apply display rules
        // Runs after setTVs has counted this game, so the noticeboard appears only while the
        // stored count is still zero.
        firstTimeRun();
        socialMediaOnClicks();
    }

    public void socialMediaOnClicks(){
        View.OnClickListener socialListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()){
                    case R.id.ib_facebook:
                        // Each social branch first targets the native app through setPackage; if
                        // that app is absent, startActivity throws ActivityNotFoundException and
                        // the catch opens the web profile instead.
                        Uri uri = Uri.parse("fb://facewebmodal/f?href=" + "http://www.facebook.com/samplequizgame");
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.setPackage("com.facebook.katana");
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://facebook.com/samplequizgame")));
                        }
                        break;
                    case R.id.ib_instagram:
                        uri = Uri.parse("http://instagram.com/_u/" + "samplequizgame");
                        i = new Intent(Intent.ACTION_VIEW, uri);
                        i.setPackage("com.instagram.android");
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://instagram.com/" + "samplequizgame")));
                        }
                        break;
                    case R.id.ib_twitter:
                        // This intent names no package, so the catch fires when no installed app
                        // handles the custom scheme.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("twitter://user?screen_name=" + "samplequizgame")));
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://twitter.com/#!/" + "samplequizgame")));
                        }
                        break;
                }
            }
        };

        // Get the widgets reference from XML layout
        ImageButton fb = findViewById(R.id.ib_facebook);
        ImageButton inst = findViewById(R.id.ib_instagram);
        ImageButton tw = findViewById(R.id.ib_twitter);

        // Set click listener for image buttons
        fb.setOnClickListener(socialListener);
        inst.setOnClickListener(socialListener);
        tw.setOnClickListener(socialListener);
    }

    public void firstTimeRun(){
        //Checks to see whether user has played game before using gamesplayed pref
        if (getPreferences(Context.MODE_PRIVATE).getInt("GAMESPLAYED",0) == 0 && checkInternet()){
            LinearLayout noticeboard = findViewById(R.id.noticeboard);
            noticeboard.setVisibility(View.VISIBLE);

            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", "gillsansbold.ttf"));
            TextView tv = findViewById(R.id.signinprompt_text);
            tv.setTypeface(font, Typeface.NORMAL);
        }
    }

    /**
     * Hides the noticeboard for this screen only; nothing is saved, so it appears again on the
     * next visit while the count is still zero and the device is online.
     */
    public void onClickDismiss(View view){
        LinearLayout noticeboard = findViewById(R.id.noticeboard);
        noticeboard.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "On Start .....");
    }

    /**
     * Maps sign-in state and connectivity onto three controls: the leaderboard is enabled only
     * when signed in and online, sign-in shows only when signed out and online, and sign-out shows
     * only when signed in and online; offline, both buttons are hidden. Each sign-in callback
     * below calls it again after the state changes.
     */
    public void signInPermissions(){
        ImageButton leaderboard = findViewById(R.id.leaderboardButton);
        SignInButton signIn = findViewById(R.id.sign_in_button);
        ImageButton signOut = findViewById(R.id.sign_out_btn);

        Log.i(TAG, "isSignedIn:" + isSignedIn() + " checkInternet:" + checkInternet());

        // no internet = no sign in button and disabled leaderboard
        if(!isSignedIn()){
            // not signed in: leaderboard disabled, sign-in button only with internet
            if(checkInternet()){
                leaderboard.setEnabled(false);
                signIn.setVisibility(View.VISIBLE);
                signOut.setVisibility(View.GONE);
            } else {
                leaderboard.setEnabled(false);
                signIn.setVisibility(View.GONE);
                signOut.setVisibility(View.GONE);
            }

        } else { // if signed in
            if(checkInternet() ){
                leaderboard.setEnabled(true);
                signIn.setVisibility(View.GONE);
                signOut.setVisibility(View.VISIBLE);
            } else {
                leaderboard.setEnabled(false);
                signIn.setVisibility(View.GONE);
                signOut.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * default network the info is null and the result is false.
     */
    public boolean checkInternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        isConnected = (activeNetwork != null) && (activeNetwork.isConnectedOrConnecting());

        return isConnected;
    }

    /** Request code for the sign-in intent. */
    private static final int RC_SIGN_IN = 9001;

    private GoogleApiClient apiClient;
    /**
     * Built in onCreate, which always runs before onResume, so the silent sign-in there finds it
     * ready.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that tags the result of the leaderboard screen.
     */
    private static final int RC_LEADERBOARD_UI = 5001;

    /**
     * Refreshes sign-in each time the screen returns to the foreground, including after the
     * interactive sign-in activity closes, so the buttons follow the account state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        signInSilently();
        signInPermissions();
    }

    /**
     * Reads the cached last account synchronously, so it can report a sign-in before the silent
     * request has finished.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void signInSilently() {
        Log.d(TAG, "signInSilently()");

        // The silent request completes asynchronously on this activity; success builds the
        // leaderboards client and failure clears it, and both paths refresh the buttons.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d(TAG, "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
        // Runs at once, before the task completes, so the buttons reflect the cached account until
        // the callback updates them again.
        signInPermissions();
    }

    private void startSignInIntent() {
        Log.i(TAG, "signInIntent called");
        // Opens the interactive account picker with its result tagged RC_SIGN_IN; the silent
        // sign-in in onResume then picks up the chosen account.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    private void signOut() {
        Log.d(TAG, "signOut()");

        // Skips the sign-out request when no account is cached.
        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));

                        // Runs on both success and failure, so the local leaderboards client is
                        // dropped either way.
                        onDisconnected();
                    }
                });
        signInPermissions(); // checks for internet connection and adjusts sign in buttons accordingly
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        // Binds a leaderboards client to the signed-in account.
        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        signInPermissions(); // checks for internet connection and adjusts sign in buttons accordingly
    }

    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mLeaderboardsClient = null;
        signInPermissions(); // checks for internet connection and adjusts sign in buttons accordingly
    }

    public void onSignInButtonClicked(View view){
        Log.i(TAG, "onSignInButtonClicked pressed");
        startSignInIntent();
    }
    public void onSignOutButtonClicked(View view){
        signOut();
    }

    /**
     * Ranks the stored category bests into a top three, shifting lower ranks down on each
     * insertion. Example: Words=5, Pets=9, Maths=7 in iteration order gives first 5; then 9 pushes
     * 5 to second; then 7 lands second and pushes 5 to third, yielding Pets 9, Maths 7, Words 5. A
     * score of zero never ranks, and on a tie the entry iterated earlier keeps the higher rank.
     */
    public void setHighscores(){
        Map<String, ?> allEntries = getPreferences(Context.MODE_PRIVATE).getAll();
        Log.i("map:", allEntries.toString());
        int highscore1 = 0, highscore2 = 0, highscore3 = 0, score;
        String name1 = "", name2 = "", name3 = "";
        List<String> arrayList = new ArrayList<>();

        // Removes the overall best and the games-played count, so only category entries are parsed
        // and ranked as scores.
        allEntries.remove("HIGHSCORE");
        allEntries.remove("GAMESPLAYED");

        //set highscores list in standard format: Rank, Category, Score .... e.g. "1: Names: 16"
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            score = Integer.parseInt(entry.getValue().toString());
            if ((score) > highscore1){
                highscore3 = highscore2;
                highscore2 = highscore1;
                highscore1 = score;
                name3 = name2;
                name2 = name1;
                name1 = entry.getKey();
            }
            else if (score <= highscore1 && score > highscore2) {
                highscore3 = highscore2;
                highscore2 = score;
                name3 = name2;
                name2 = entry.getKey();
            }
            else if (score <= highscore2 && score > highscore3) {
                highscore3 = score;
                name3 = entry.getKey();
            }
        }

        // With no positive score, the whole highscore frame is hidden and the adapter below gets
        // an empty list.
        if (highscore1 != 0){
            arrayList.add("1: " + name1 + ": " + String.valueOf(highscore1));
        }
        else{
            FrameLayout fl = findViewById(R.id.frame_highscores);
            fl.setVisibility(LinearLayout.GONE);
        }
        if (highscore2 != 0){
            arrayList.add("2: " + name2 + ": " + String.valueOf(highscore2));
        }
        if (highscore3 != 0){
            arrayList.add("3: " + name3 + ": " + String.valueOf(highscore3));
        }
        Log.i("arrayList", arrayList.toString());
        TextView tv2 = findViewById(R.id.tv_highscore);
        // Shows the best category score rather than the HIGHSCORE preference, and shows 0 when
        // nothing ranked.
        tv2.setText("Highscore: " + String.valueOf(highscore1));

        final ListView listView = findViewById(R.id.highscore_list);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item, R.id.txtitem, arrayList);
        listView.setAdapter(adapter);
    }

    /**
     * Reverses the order of the category row's children by detaching them all and re-adding them
     * from a swapped array. Example: five children A to E take count/2 = 2 passes, swapping 0 with
     * 4 and 1 with 3 and leaving C in place, which gives E D C B A.
     */
    public void reorder(){
        LinearLayout catLinear = findViewById(R.id.categoryLinearLayout);
        int count = catLinear.getChildCount();
        View[] views = new View[count];

        for (int i = 0; i < count; i++) {
            views[i] = catLinear.getChildAt(i);
        }

        // Children must be detached before being re-added, because a view can have only one
        // parent.
        catLinear.removeAllViews();

        // swap elements
        int i = 0;
        View tmp;
        while (i < views.length / 2) {
            tmp = views[i];
            views[i] = views[views.length - i - 1];
            views[views.length - i - 1] = tmp;
            i++;
        }

        for (i = 0; i < count; i++)
            catLinear.addView(views[i]);
    }

    /**
     * Updates the overall best and games-played counters only when a score was passed, then fills
     * the per-category labels from the snapshot taken before those writes. Example: stored count
     * 3, stored best 10 and score 12 save HIGHSCORE 12 and GAMESPLAYED 4, and the label shows
     * "Games played: 4".
     */
    public void setTVs(String scoreFromMain){
        //get hashmaps for category highscores
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedPreferences.getAll();
        int prevHighscore = sharedPreferences.getInt("HIGHSCORE", 0);
        int gamesPlayed = sharedPreferences.getInt("GAMESPLAYED", 0);

        //determine if new highscore and put new score in sharedpreferences
        if (scoreFromMain != null && Integer.valueOf(scoreFromMain) > prevHighscore){ // new score is highscore
            sharedPreferences.edit().putInt("HIGHSCORE", Integer.valueOf(scoreFromMain)).apply();
        }
        // The count rises by one for each finished game; firstTimeRun, later in onCreate, reads
        // the incremented value.
        if(scoreFromMain!=null){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            gamesPlayed++;
            editor.putInt("GAMESPLAYED", gamesPlayed);
            editor.commit();
        }

        //set gamesplayed and highscore views
        TextView tv = findViewById(R.id.tv_gamesplayed);
        tv.setText("Games played: " + String.valueOf(gamesPlayed));

        // set category highscore views
        tv = findViewById(R.id.country_populations_highscore);
        // These keys match the category names that setCategoryMessages stores, and a category with
        // no stored key shows 0 through getMapScore.
        tv.setText(Integer.toString(getMapScore(allEntries, "Country Populations")));
        tv = findViewById(R.id.prices_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Prices")));
        tv = findViewById(R.id.lifeanddeath_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Life and Death")));
        tv = findViewById(R.id.words_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Words")));
        tv = findViewById(R.id.names_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Names")));
        tv = findViewById(R.id.pets_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Pets")));
        tv = findViewById(R.id.movies_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Movies")));
        tv = findViewById(R.id.cities_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Cities")));
        tv = findViewById(R.id.maths_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Maths")));
        tv = findViewById(R.id.populations_highscore);
        tv.setText(Integer.toString(getMapScore(allEntries, "Populations")));

    }

    /**
     * Loads the bundled bold font once and applies it to every heading, category caption and
     * category score label.
     */
    private void setFonts(){
        //sets fonts
        Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), String.format(Locale.US, "fonts/%s", "gillsansbold.ttf"));
        TextView tv = findViewById(R.id.tv_gamesplayed);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.tv_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.tv_newCategories);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.tv_highscores);
        tv.setTypeface(tf, Typeface.NORMAL);

        // new category icons
        tv = findViewById(R.id.message1);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_countries);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_prices);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_lifeanddeath);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_words);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_names);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_pets);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_movies);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_cities);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_maths);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cat_populations);
        tv.setTypeface(tf, Typeface.NORMAL);

        //category highscores
        tv = findViewById(R.id.country_populations_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.prices_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.lifeanddeath_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.words_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.names_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.pets_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.movies_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.cities_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.maths_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
        tv = findViewById(R.id.populations_highscore);
        tv.setTypeface(tf, Typeface.NORMAL);
    }

    /**
     * Parses the topic as an index into the category string array, takes the name before the first
     * comma, shows the result message, and saves the score under that name when it beats the
     * stored category best. Example: a stored best of 7 and a score of 9 save 9; a score of 7
     * leaves the stored 7 in place.
     */
    public void setCategoryMessages(String category, String scoreFromMain){
        Resources resources = getResources();
        int index = Integer.parseInt(category);
        String[] categories = resources.getStringArray(R.array.categoryArray);

        // An entry with no comma makes substring throw. Example: "Names,..." yields "Names".
        int comma = categories[index].indexOf(',');
        String categoryName = categories[index].substring(0, comma);

        TextView tv = findViewById(R.id.message1);
        if (scoreFromMain != null){
            tv.setText("You scored " + scoreFromMain + " in " + categoryName + "!");

            SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int categoryHighscore = sharedPreferences.getInt(categoryName, 0);
            if(categoryHighscore < Integer.valueOf(scoreFromMain)){
                editor.putInt(categoryName, Integer.valueOf(scoreFromMain));
                // Committed before setTVs and setHighscores run, so both see the new best.
                editor.commit();
            }

            Log.i("categoryHighscore", categoryName + ", " + String.valueOf(sharedPreferences.getInt(categoryName, 0)));
        }
        else {
            // With a topic but no score, the message is cleared.
            tv.setText("");
        }
    }

    /**
     * Unboxing the null stored for a missing key throws NullPointerException, which is caught to
     * return 0; for example, a category never played shows 0.
     */
    public int getMapScore(Map map, String mapKey){
        int score;
        try {
            score = ((Integer) map.get(mapKey));
        }catch (NullPointerException e){
            score = 0;
        }
        return score;
    }

    public void onClickPlay(View view) {
        // Starts a game with gameType "random", as opposed to the category form sent by
        // onClickPlayCategory.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("gameType", "random");
        startActivity(intent);
    }

    public void onClickHelp(View view) {
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the tapped icon's category as "category,N", where N runs from 1 to 10 in the icon
     * order below; any other view sends 0.
     */
    public void onClickPlayCategory(View view){
        Intent intent = new Intent(this, intermediateActivity.class);

        switch (view.getId()) {
            case R.id.icon_countries:
                intent.putExtra("gameType", "category,1");
                break;
            case R.id.icon_prices:
                intent.putExtra("gameType", "category,2");
                break;
            case R.id.icon_lifeanddeath:
                intent.putExtra("gameType", "category,3");
                break;
            case R.id.icon_words:
                intent.putExtra("gameType", "category,4");
                break;
            case R.id.icon_names:
                intent.putExtra("gameType", "category,5");
                break;
            case R.id.icon_pets:
                intent.putExtra("gameType", "category,6");
                break;
            case R.id.icon_movies:
                intent.putExtra("gameType", "category,7");
                break;
            case R.id.icon_cities:
                intent.putExtra("gameType", "category,8");
                break;
            case R.id.icon_maths:
                intent.putExtra("gameType", "category,9");
                break;
            case R.id.icon_populations:
                intent.putExtra("gameType", "category,10");
                break;
            default:
                intent.putExtra("gameType", "category,0");
                break;
        }

        startActivity(intent);
    }

    /**
     * Builds a new leaderboards client from the cached account instead of using
     * mLeaderboardsClient; signInPermissions enables this button only when an account is cached
     * and the device is online. The leaderboard screen opens only if fetching its intent succeeds.
     */
    public void showLeaderboard(View view) {
        Games.getLeaderboardsClient(this,
                GoogleSignIn.getLastSignedInAccount(this))
                .getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });


    }


}

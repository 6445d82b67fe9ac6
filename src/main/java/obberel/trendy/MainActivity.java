/*
 * Runs a five-round game in which the player draws a trend line and is scored against a topic's
 * real values. onCreate reads the game type from the launching intent, and start picks five topic
 * indices and loads the first through parseTopic. parseTopic turns a topicArray entry into target
 * points and sets the shared point count acc in this class and in PaintView. A background thread
 * polls every 250 ms and shows the calculate button only while PaintView reports a finished stroke
 * and calc has not been pressed. calc scores PaintView.userLine through scoreRating, and nextTopic
 * then loads the next topic or, after the fifth, submits scores and opens HomeActivity.
 */
package obberel.trendy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Index into categoryArray, taken from the second comma-separated part of the gameType extra;
     * it stays 0 in a random game and is passed on as the Topic extra when the game ends.
     */
    public int category = 0;
    /**
     * gameType is "random" or "category" as set by onCreate, and start treats any other value like
     * "random".
     */
    public String gameType, topicName, categoryName;
    public static ImageButton btn_calc;
    /**
     * Index into chosenTopics of the topic on screen, 0 to 4. parseTopic adds one on each call, so
     * start resets it to 0 after loading the first topic, and nextTopic ends the game when it is
     * 4.
     */
    public int currentTopic;
    /**
     * Five indices into topicArray, filled by start and loaded in order by nextTopic.
     */
    public int[] chosenTopics = new int[5];
    private PaintView paintView;
    public TextView tv;
    /**
     * Number of points per topic, set from the topic's value count in parseTopic. PaintView keeps
     * its own static acc, which parseTopic sets through setAcc; the two must stay equal because
     * scoreRating reads this one while PaintView.userLine has PaintView's row count.
     */
    public static int acc = 6;
    /**
     * Rows of [position, value] for the current topic, with position running from 1 to acc;
     * written by parseTopic through setTarget_line and read by calc.
     */
    public static float[][] target_line;
    /**
     * scoreTotal sums score * 1000 over the rounds played; it is kept unrounded and rounded only
     * for display and submission.
     */
    public float score, scoreTotal = 0;
    /**
     * Polling thread created in onCreate; it is interrupted at game end, on Back and in onDestroy.
     */
    public Thread t;
    /**
     * True from calc until nextTopic, so the polling thread keeps the calculate button hidden once
     * a round has been scored.
     */
    public boolean calc_pressed;

    static {
        // Lets AppCompat widgets load vector drawables from resources; it runs once when the class
        // loads, before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private LeaderboardsClient mLeaderboardsClient;

    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;

    // Request code for launching the UI to view high scores.
    private static final int RC_LEADERBOARD_UI = 5001;

    // Tag for debug logging
    private static final String TAG = "Trendy";

    /**
     * Set only when checkInternet succeeds in onCreate; nextTopic submits leaderboard scores only
     * when it is true.
     */
    private boolean isOnline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // DEFAULT_GAMES_SIGN_IN is the Play Games sign-in configuration, which the leaderboard
        // submissions in nextTopic rely on.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());

        // Silent sign-in is tried only with a network; without one, isOnline stays false and no
        // score is submitted for this game.
        if (checkInternet()){
            signInSilently();
            isOnline = true;
        }

        setFonts();


        // check for extras passed in with the intent
        if (getIntent().getExtras() == null) {
            // no data present
            gameType = "random";
        } else {
            // extras are available
            String gameTypeExtra = getIntent().getExtras().getString("gameType");
            Log.i("intentGameType", gameTypeExtra);

            if (gameTypeExtra.equals("random")){
                Log.i("random?","yes!");
                gameType = "random";
            }
            else{
                // Any extra other than "random" is read as a category game, and its second
                // comma-separated part is parsed as the category index.
                gameType = "category";
                String[] parts = gameTypeExtra.split(",");
                category = Integer.valueOf(parts[1]);

                Log.i("Category ID:", ""+category);
            }
        }

        // paintView must be initialised before start runs, because parseTopic clears it and sets
        // its acc.
        paintView = findViewById(R.id.paintView);
        paintView.setClickable(true);

        //To get height and width of device screen
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // init has to come before the first draw, since it creates the bitmap that onDraw paints
        // into.
        paintView.init(displayMetrics);


        Log.i("gameType, category", gameType+", "+category);
        start(findViewById(android.R.id.content), gameType, category);

        /*
        Thread that runs showCalc() or hideCalc() every quarter of a second
         */
        t = new Thread() {

            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(250);
                        // The visibility change is posted with runOnUiThread because views may
                        // only be changed on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // lineExists is set on each finger lift and cleared again at once
                                // when the stroke is rejected, so the button appears only for an
                                // accepted stroke.
                                if (PaintView.getLineExists() && !calc_pressed){
                                    showCalc(findViewById(android.R.id.content));
                                }
                                else{
                                    hideCalc(findViewById(android.R.id.content));
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    // sleep throws when the thread is interrupted, which ends the loop; the catch
                    // then sets the interrupt flag on t again.
                    t.interrupt();
                }
            }
        };

        t.start();
    }


    /**
     * A network that is still connecting counts as online; no active network gives false.
     */
    public boolean checkInternet() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = false;
        if (networkInfo != null &&
                networkInfo.isConnectedOrConnecting()) {

            isConnected = true;
        }

        return isConnected;
    }

    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }


    private void signInSilently() {
        Log.d(TAG , "signInSilently()");

        // Binding the listener to this activity ties it to the activity's lifecycle. Success
        // stores a leaderboards client and failure sets it to null.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG , "signInSilently(): success");
                            onConnected(task.getResult());
                        } else {
                            Log.d(TAG , "signInSilently(): failure", task.getException());
                            onDisconnected();
                        }
                    }
                });
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
    }

    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        mLeaderboardsClient = null;
    }



    private void setFonts(){
        // Loads assets/fonts/gillsansbold.ttf and applies it to the four text views; Locale.US
        // only affects how the path string is formatted.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(),
                String.format(Locale.US, "fonts/%s", "gillsansbold.ttf"));
        ((TextView) findViewById(R.id.tv_topicName)).setTypeface(font, Typeface.NORMAL);
        ((TextView) findViewById(R.id.tv_currentScore)).setTypeface(font, Typeface.NORMAL);
        ((TextView) findViewById(R.id.tv_question)).setTypeface(font, Typeface.NORMAL);
        ((TextView) findViewById(R.id.tv_score)).setTypeface(font, Typeface.NORMAL);
    }

    public void start(View view, String gameType, int category){
        Resources res = getResources();

        // Random and unknown types draw from all topicArray indices, while a category draws only
        // from the IDs listed in its categoryArray entry.
        if (gameType.equals("random")) {
            String[] topicArray = res.getStringArray(R.array.topicArray);
            // fiveNums returns values from 1 to max, so with max = length - 1 the picks cover
            // indices 1 to length - 1 and index 0 is never chosen.
            int max = topicArray.length - 1;
            chosenTopics = fiveNums(max);

            parseTopic(view, chosenTopics[0]);

        }
        else if (gameType.equals("category")){
            String[] categories = res.getStringArray(R.array.categoryArray);

            // the topic IDs of the category follow its first comma
            int breakpoint = categories[category].indexOf(',');

            // Skips the comma and the space after it, then removes the spaces after the remaining
            // commas: "Name, 3, 7, 12" becomes "3,7,12" and then the IDs {3, 7, 12}.
            String numIDAll = categories[category].substring(breakpoint + 2, categories[category].length());
            numIDAll = numIDAll.replaceAll(", ", ",");
            String[] numID_array = numIDAll.split(",");

            //Get Numbers of the category's Topics
            int[] topicCategories = new int[numID_array.length];

            for (int i = 0; i <= topicCategories.length - 1; i++) {
                topicCategories[i] = Integer.valueOf(numID_array[i]);
            }
            // Each ID is used as a topicArray index, and fiveUniqueNums finishes only if the
            // category lists at least five distinct IDs other than 0.
            chosenTopics = fiveUniqueNums(topicCategories);
            Log.i("category", Arrays.toString(categories));
            Log.i("chosenTopics", Arrays.toString(chosenTopics));

            parseTopic(view, chosenTopics[0]);

        }
        else{
            String[] topicArray = res.getStringArray(R.array.topicArray);
            int max = topicArray.length - 1;
            chosenTopics = fiveNums(max);
            parseTopic(view, chosenTopics[0]);

        }

        Log.i("chosen IDs", Arrays.toString(chosenTopics));


        // parseTopic has already moved currentTopic from 0 to 1, so it is set back to 0 to mark
        // the first of the five chosen topics as current.
        currentTopic = 0;

    }

    /**
     * Draws until it has five different values from 1 to max. A repeat steps i back, so the same
     * slot is drawn again, and the loop ends only if max is at least 5.
     */
    public static int[] fiveNums(int max){
        int[] store = new int[5];
        int count;
        for (int i = 0; i <= store.length - 1; i++) {

            store[i] = new Random().nextInt(max) + 1;

            for (count = 0; count < i; count++){
                if (store[i] == store[count]) {
                    i--;
                    break;
                }

            }

        }
        return store;
    }

    /**
     * Picks five distinct entries of arrayID at random. A pick equal to any of the five slots,
     * including the 0 still held by slots not yet filled, is discarded, and i is stepped back to
     * retry the same slot.
     */
    public static int[] fiveUniqueNums(int[] arrayID){
        int[] store = new int[5];
        Random randomizer = new Random();
        int count;
        int randPick;
        for (int i = 0; i <= store.length - 1; i++) {

            randPick = randomizer.nextInt(arrayID.length);
            boolean unique = true;

            for (count = 0; count <= store.length - 1; count++) {
                if ((arrayID[randPick] == store[count])) {
                    i--;
                    unique = false;
                    break;
                }
            }
            if (unique) {
                store[i] = arrayID[randPick];
            }
        }
        return store;
    }

    /**
     * Hides the calculate, next and score views and clears the previous stroke before loading
     * topicArray[topicID]. It then shows the topic name, sets acc to the value count and stores
     * the target points.
     */
    public void parseTopic(View view, int topicID){
        /*
        Split and save the Topic name and its values
        eg: Topic name, 1, 2, 3
         */
        currentTopic++;

        findViewById(R.id.button2).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_next).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_score).setVisibility(View.INVISIBLE);


        clear1(view);

        Resources res = getResources();
        String[] topicArray = res.getStringArray(R.array.topicArray);

        int breakpoint = topicArray[topicID].indexOf(',');
        topicName = topicArray[topicID].substring(0, breakpoint);
        ((TextView)(findViewById(R.id.tv_topicName))).setText(topicName);

        String str = topicArray[topicID].substring(breakpoint + 2, topicArray[topicID].length());
        str = str.replaceAll(", ", ",");
        String [] str_array = str.split(",");
        // acc must be updated here, before the next stroke is sampled or scored, because touchUp,
        // scoreRating, normalise and distance all size their loops by it.
        acc = str_array.length;
        paintView.setAcc(acc);

        Log.i("str_array", Arrays.toString(str_array));

        /*
        Parse string array into float
         */
        float[][] target = new float[acc][2];
        // Column 0 gets positions 1 to acc and column 1 the parsed values, so "Topic, 1, 2, 3"
        // gives {{1,1},{2,2},{3,3}}.
        for (int i = 0; i <= 1; i++) {
            for (int j = 0; j <= acc - 1; j++) {
                if (i == 0)
                    target[j][0] = j + 1;
                else
                    target[j][1] = Float.valueOf(str_array[j]);
            }
        }

        Log.i("topicName", topicName);
        setTarget_line(target);

    }

    /**
     * Called by the next button. When currentTopic is 4 the fifth round has been scored and the
     * game ends. Otherwise the label shows the upcoming round, for example 2 / 5 from currentTopic
     * 0, and parseTopic loads chosenTopics[currentTopic + 1], which raises currentTopic by one.
     */
    public void nextTopic(View view) {
        calc_pressed = false;
        // Rounded once here so the HomeActivity extra and every leaderboard receive the same
        // total.
        int finalScore = Math.round(scoreTotal);

        /*
        Check if the 5 topics has finished, if not then load the next topic
         */
        if (currentTopic == 4){

            // Stops the polling thread before leaving for HomeActivity.
            t.interrupt();

            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("Score", Integer.toString(finalScore));

            Log.i("intent category", Integer.toString(category));
            intent.putExtra("Topic", Integer.toString(category));

            if (getIntent().getExtras() != null) {
                // extras are available
                String gameTypeExtra = getIntent().getExtras().getString("gameType");
                Log.i("intentGameType", gameTypeExtra);

                // Scores are submitted only if the activity was started with extras, an account is
                // signed in, and isOnline was set at creation.
                if (GoogleSignIn.getLastSignedInAccount(this) != null) {
                    if (isOnline){
                        if (gameTypeExtra.equals("random")){
                            Log.i("random?","yes!");
                            Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                    .submitScore(getString(R.string.leaderboard_random), finalScore) ;
                        }
                        else{
                            String[] parts = gameTypeExtra.split(",");
                            category = Integer.valueOf(parts[1]);

                            Log.i("Category ID:", ""+category);

                            // Categories 1 to 10 each map to one leaderboard; any other category
                            // index is submitted only to the all-topics board below.
                            if (category == 10) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_populations), finalScore);
                            }

                            if (category == 9) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_maths), finalScore);
                            }

                            if (category == 8) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_cities), finalScore);
                            }

                            if (category == 7) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_movies), finalScore);
                            }

                            if (category == 6) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_pets), finalScore);
                            }

                            if (category == 5) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_names), finalScore);
                            }
                            if (category == 2) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_prices_of_items), finalScore);
                            }
                            if (category == 1) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_country_populations), finalScore);
                            }
                            if (category == 3) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_life_and_death), finalScore);
                            }
                            if (category == 4) {
                                Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                        .submitScore(getString(R.string.leaderboard_words), finalScore);
                            }


                        }

                        // Every finished game is also logged on the all topics Leaderboard
                        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                                .submitScore(getString(R.string.leaderboard_all_topics), finalScore);

                    }
                }
            }

            // HomeActivity is started on every end-of-game path, whether or not any score was
            // submitted.
            startActivity(intent);

        }
        else {

            ((TextView)(findViewById(R.id.tv_question))).setText(String.valueOf(currentTopic + 2) + " / 5");

            parseTopic(view, chosenTopics[currentTopic + 1]);
        }
    }

    public void addScore(String name, int score){
        Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
                .submitScore(getString(R.string.leaderboard_random), score);
    }

    /**
     * This instance method writes the static target_line, so the value is shared by every
     * MainActivity instance.
     */
    public void setTarget_line(float[][] target_line){
        this.target_line = target_line;
    }

    public void clear1(View view){
        paintView.clear();
        tv = findViewById(R.id.tv_topicName);
        // The topic name is blanked here and set again by parseTopic straight after.
        tv.setText("");
    }

    /*
    When calc is pressed, calculate the score, scale the score up to 1000 and display
    It's stored the user's accumulative score in $scoreTotal

     */
    public void calc(View view){
        // Set first so the next polling pass hides the calculate button.
        calc_pressed = true;

        findViewById(R.id.btn_next).setVisibility(View.VISIBLE);

        Log.i("target_line in calc", Arrays.deepToString(target_line));
        tv = findViewById(R.id.tv_score);

        // Uses the static userLine from PaintView's last finger lift and the current target_line;
        // both must hold at least acc rows.
        float score = scoreRating(PaintView.userLine, target_line);
        Log.i("Score: ", String.valueOf(score));

        tv.setVisibility(View.VISIBLE);
        // A score of 0.87 shows as 870 and adds 870 to scoreTotal.
        tv.setText(String.valueOf(Math.round(score * 1000)));

        scoreTotal = scoreTotal + (score * 1000);

        ((TextView)(findViewById(R.id.tv_currentScore))).setText("Current score: "+Math.round(scoreTotal));

        // The target is passed normalised because drawTarget maps values from 0 to 1 onto the
        // stroke's y range.
        paintView.drawTarget(normalise(target_line));
    }

    /*
    scoreRating() is used to calculate the user's score by finding the absolute value of the distance
    between their line to the actual line, finding the average and subtracting it from 1 for a 0.0-1.0 scale.
     */
    public static float scoreRating(float[][] user, float[][] target){

        float[][] invUser = new float[acc][2];
        for (int i = 0; i <= acc - 1; i++) {
            invUser[i][0] = user[i][0];
            // Screen y grows downward, so subtracting from 1000 makes higher points larger. For
            // example, y values 100 and 400 become 900 and 600, and normalise turns them into 1
            // and 0. The constant cancels out in normalise, so only the flip matters.
            invUser[i][1] = 1000 - user[i][1];
        }


        float[][] user_n = normalise(invUser);

        // Both sides are scaled into 0 to 1 per axis, so the comparison does not depend on screen
        // size or on the topic's units.
        float[][] target_n = normalise(target);
        float[] k = new float[acc];

        Log.i("user_normalised", Arrays.deepToString(user_n));
        Log.i("target_normalised", Arrays.deepToString(target_n));

        float x, y, sum = 0;

        for (int i = 0; i <= acc - 1; i++) {
            x = distance(user_n, target_n, "x")[i];
            y = distance(user_n, target_n, "y")[i];

            // Both inputs lie in 0 to 1 on each axis, so each point's distance lies between 0 and
            // √2.
            k[i] = (float) Math.sqrt(x*x + y*y);
        }
        Log.i("hyps", Arrays.toString(k));

        // The first point is left out of the average
        for (int i = 1; i <= acc - 1; i++) {
            sum = sum + k[i];
        }

        // With acc 6 and distances summing to 0.5, the score is 1 - 0.5/5 = 0.9. Since each term
        // can reach √2, the result ranges from 1 - √2 to 1.
        float score = 1 - (sum/(acc-1));

        return score;
    }

    /**
     * Min-max scales each column: (v - lowest) / (highest - lowest), so y values 5, 8, 13 become
     * 0, 0.375, 1. Each column's seeds are its first value, and a column with all values equal
     * gives NaN. Only the first acc rows are read.
     */
    public static float[][] normalise(float[][] array){
        float[] lowest = new float[2];
        float[] highest = new float[2];
        float max;
        float min;

        /*
        Determine the lowest and highest points to determine the relative point for the input value (x - lowest) / (highest - lowest)
         */
        for (int i = 0; i <= 1; i++) {
            min = array[0][i];
            max = array[0][i];
            for (int j = 0; j <= acc - 1; j++) {
                if (array[j][i] < min){
                    min = array[j][i];
                }
                if (array[j][i] > max){
                    max = array[j][i];
                }

                // lowest and highest are rewritten on every row, so after the inner loop they hold
                // that column's extremes.
                if (i == 0){
                    lowest[0] = min;
                    highest[0] = max;
                }

                else if (i == 1){
                    lowest[1] = min;
                    highest[1] = max;
                }
            }

        }

        float range[] ={highest[0] - lowest[0], highest[1] - lowest[1]};


        float[][] normalised = new float[acc][2];

        for (int i = 0; i <= 1; i++) {
            for (int j = 0; j <= acc - 1; j++) {

                normalised[j][i] = (array[j][i] - lowest[i])/(range[i]);
            }
        }
        return normalised;
    }

    /**
     * Returns the absolute difference of one column for each of the first acc rows; "x" selects
     * column 0 and any other type selects column 1.
     */
    public static float[] distance(float[][] array1, float[][] array2, String type){
        float[] distance = new float[acc];

        for (int i = 0; i <= acc - 1; i++) {
            if (type == "x"){
                distance[i] = Math.abs(array1[i][0] - array2[i][0]);
            }
            else{
                distance[i] = Math.abs(array1[i][1] - array2[i][1]);
            }
        }

        return distance;
    }

    /**
     * Static so the polling Runnable can call it with the content view; it looks up button2 on
     * each call and stores it in btn_calc.
     */
    public static void showCalc(View view){
        btn_calc = view.findViewById(R.id.button2);
        btn_calc.setVisibility(View.VISIBLE);
    }

    public static void hideCalc(View view){
        btn_calc = view.findViewById(R.id.button2);
        btn_calc.setVisibility(View.INVISIBLE);
    }

    /*
    If the user presses the back button, stop the thread that
    shows and hides the calculate button
     */
    @Override
    public void onBackPressed(){
        // Interrupts the polling thread before the activity finishes.
        t.interrupt();
        super.onBackPressed();
        finish();
    }

    // Stops the polling thread when the activity is torn down without Back, e.g. on rotation.
    @Override
    protected void onDestroy(){
        t.interrupt();
        super.onDestroy();
    }
}

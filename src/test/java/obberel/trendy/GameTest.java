package obberel.trendy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.games.Games;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import static android.os.Looper.getMainLooper;
import static obberel.trendy.HomeTest.click;
import static obberel.trendy.HomeTest.started;
import static obberel.trendy.HomeTest.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    private final List<MainActivity> games = new ArrayList<>();

    /**
     * Interrupts each game's thread so it does not outlive the test; for a thread that has already
     * ended, the interrupt has no effect.
     */
    @After
    public void stopPolling() {
        for (MainActivity game : games) game.t.interrupt();
    }

    static void signIn() {
        click(Robolectric.buildActivity(SignInActivity.class).setup().get(), "Sign in as Player");
    }

    /**
     * Uses the account stored by signIn; the tests read the scores submitted so far from this
     * intent's extras.
     */
    static Intent boards() {
        Context app = RuntimeEnvironment.getApplication();
        return Games.getLeaderboardsClient(app, GoogleSignIn.getLastSignedInAccount(app)).getAllLeaderboardsIntent().getResult();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    MainActivity play(Intent intent) {
        MainActivity game = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        games.add(game);
        return game;
    }

    /**
     * The tests use the values "random" and "category,5"; category 5 is the one HomeActivity
     * reports as Names.
     */
    MainActivity play(String gameType) {
        return play(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("gameType", gameType));
    }

    /** Touches down on the first point, moves through the rest, lifts, then lets the polling thread run. */
    static void draw(MainActivity game, float[][] points) throws InterruptedException {
        View paintView = game.findViewById(R.id.paintView);
        // Runs points.length + 1 times: DOWN at the first point, MOVE at the others, then UP at
        // the last point again, which Math.min clamps to. For two points this gives DOWN p0, MOVE
        // p1, UP p1. Event times 0, 1, 2 increase with i.
        for (int i = 0; i <= points.length; i++) {
            float[] p = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            paintView.dispatchTouchEvent(MotionEvent.obtain(0, i, action, p[0], p[1], 0));
        }
        // The sleep gives t real time to act on the finished stroke. idle then runs whatever was
        // queued on the main looper, such as the toast or the visibility change that the callers
        // assert.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
    }

    /** A stroke from left to right through the topic's target, or through it upside down. */
    static float[][] stroke(boolean follow) {
        // normalise maps the target to the 0..1 range on both axes, as RulesTest shows.
        float[][] target = MainActivity.normalise(MainActivity.target_line);
        float[][] points = new float[target.length][];
        for (int j = 0; j < target.length; j++) {
            // Screen y grows downward, so a following stroke uses 1 − y, which puts high target
            // values high on the screen; follow = false draws the line upside down.
            float y = follow ? 1 - target[j][1] : target[j][1];
            // x spreads evenly from 20 to 300 and y lies in 40..200. With three target points, x
            // is 20, 160 and 300, and a target y of 1 lands at y 40 when following. The division
            // needs at least two target points.
            points[j] = new float[]{20 + 280f * j / (target.length - 1), 40 + 160 * y};
        }
        return points;
    }

    /**
     * Plays five rounds in the order the game needs: check the "i / 5" counter, draw a matching
     * stroke, score it with button2, then go on with btn_next.
     */
    void finish(MainActivity game) throws InterruptedException {
        for (int i = 1; i <= 5; i++) {
            assertEquals(i + " / 5", text(game, R.id.tv_question));
            draw(game, stroke(true));
            game.findViewById(R.id.button2).performClick();
            game.findViewById(R.id.btn_next).performClick();
        }
    }

    @Test
    public void randomGameFromHomeDrawsFiveDistinctTopics() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        click(home, "Play");
        MainActivity game = play(started(home));
        String[] topics = game.getResources().getStringArray(R.array.topicArray);
        // The five chosen topics must all differ.
        assertEquals(5, IntStream.of(game.chosenTopics).distinct().count());
        for (int i = 0; i < 5; i++) {
            int topic = game.chosenTopics[i];
            // Index 0 of topicArray is never drawn. The first comma-separated field of each entry
            // is the name shown on screen.
            assertTrue(topic >= 1 && topic < topics.length);
            assertEquals(topics[topic].split(",")[0], text(game, R.id.tv_topicName));
            // Only four clicks are made, so the fifth topic is checked without ending the game.
            if (i < 4) game.findViewById(R.id.btn_next).performClick();
        }
    }

    @Test
    public void categoryGamesFromTheirIcons() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // icons and art run parallel: index c − 1 belongs to entry c of categoryArray, whose entry
        // 0 is skipped.
        int[] icons = {R.id.icon_countries, R.id.icon_prices, R.id.icon_lifeanddeath, R.id.icon_words, R.id.icon_names,
                R.id.icon_pets, R.id.icon_movies, R.id.icon_cities, R.id.icon_maths, R.id.icon_populations};
        int[] art = {R.drawable.ic_icon_countrypopulations, R.drawable.ic_icon_prices, R.drawable.ic_icon_lifeanddeath,
                R.drawable.ic_icon_words, R.drawable.ic_icon_names, R.drawable.ic_icon_pets, R.drawable.ic_icon_movies,
                R.drawable.ic_icon_cities, R.drawable.ic_icon_maths, R.drawable.ic_icon_populations};
        String[] categories = home.getResources().getStringArray(R.array.categoryArray);
        for (int c = 1; c <= 10; c++) {
            home.findViewById(icons[c - 1]).performClick();
            intermediateActivity screen = Robolectric.buildActivity(intermediateActivity.class, started(home)).setup().get();
            // Entries are split on ", ": the first field is the category name, and the rest are
            // topic numbers as strings, which the chosen topics must come from.
            List<String> entry = Arrays.asList(categories[c].split(", "));
            assertEquals(entry.get(0).toLowerCase(), text(screen, R.id.cat_title));
            ImageView icon = screen.findViewById(R.id.icon_imageview);
            // Compares the resource the icon's drawable was created from, not its pixels.
            assertEquals(art[c - 1], shadowOf(icon.getDrawable()).getCreatedFromResId());

            click(screen, "Play");
            MainActivity game = play(started(screen));
            assertEquals(5, IntStream.of(game.chosenTopics).distinct().count());
            for (int topic : game.chosenTopics) assertTrue(entry.contains(String.valueOf(topic)));
        }
    }

    @Test
    public void drawingKeepsOrWipesTheStroke() throws InterruptedException {
        MainActivity game = play("random");
        // Three strokes the game must reject: a short one, a near-vertical one and one drawn right
        // to left. Each must show exactly one toast and leave button2 hidden.
        float[][][] wiped = {{{100, 100}, {110, 104}}, {{100, 20}, {110, 200}}, {{300, 100}, {20, 120}}};
        for (float[][] stroke : wiped) {
            int toasts = ShadowToast.shownToastCount();
            draw(game, stroke);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Please make your line larger!", ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, visibility(game, R.id.button2));
        }
        // A stroke that follows the target is accepted and reveals button2.
        draw(game, stroke(true));
        assertEquals(View.VISIBLE, visibility(game, R.id.button2));
    }

    @Test
    public void calcScoresTheStrokeAgainstTheTarget() throws InterruptedException {
        MainActivity game = play("random");
        draw(game, stroke(true));
        game.findViewById(R.id.button2).performClick();
        int follow = Integer.parseInt(text(game, R.id.tv_score));
        assertEquals(View.VISIBLE, visibility(game, R.id.tv_score));
        assertEquals(View.VISIBLE, visibility(game, R.id.btn_next));
        // This is the first round, so the running score equals this round's score.
        assertEquals("Current score: " + follow, text(game, R.id.tv_currentScore));

        draw(game, stroke(false));
        game.findViewById(R.id.button2).performClick();
        // The upside-down stroke must score strictly lower than the following one.
        assertTrue(follow > Integer.parseInt(text(game, R.id.tv_score)));
    }

    @Test
    public void fiveTopicsThenHomeWithTheScoreOnTheBoards() throws InterruptedException {
        signIn();
        MainActivity game = play("category,5");
        finish(game);
        // Rounds the float total as the game's result is expected to be shown.
        int score = Math.round(game.scoreTotal);

        // Home is built from the intent the finished game started, so it receives the game's
        // result.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(game)).setup().get();
        assertEquals("You scored " + score + " in Names!", text(home, R.id.message1));
        assertEquals("Games played: 1", text(home, R.id.tv_gamesplayed));
        assertEquals(String.valueOf(score), text(home, R.id.names_highscore));
        assertEquals("1: Names: " + score, ((ListView) home.findViewById(R.id.highscore_list)).getAdapter().getItem(0));

        // Idling before and after the click lets the sign-in and leaderboard tasks finish, so the
        // intent to the boards has been started when it is read.
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.leaderboardButton).performClick();
        shadowOf(getMainLooper()).idle();
        Intent boards = started(home);
        assertEquals(score, boards.getLongExtra(home.getString(R.string.leaderboard_names), -1));
        assertEquals(score, boards.getLongExtra(home.getString(R.string.leaderboard_all_topics), -1));
        // Exactly two boards are expected to hold a score: Names and all topics.
        assertEquals(2, boards.getExtras().size());
    }

    @Test
    public void randomGameGoesToTheRandomBoardAndOfflineGamesToNone() throws InterruptedException {
        signIn();
        MainActivity game = play("random");
        // Five clicks on next without drawing end the game with 0, which still goes to the random
        // and all-topics boards.
        for (int i = 0; i < 5; i++) game.findViewById(R.id.btn_next).performClick();
        Intent boards = boards();
        assertEquals(0, boards.getLongExtra(game.getString(R.string.leaderboard_random), -1));
        assertEquals(0, boards.getLongExtra(game.getString(R.string.leaderboard_all_topics), -1));

        // Offline from here on, the category game submits nothing, so the boards keep only the two
        // scores from the random game.
        HomeTest.offline();
        game = play("category,5");
        for (int i = 0; i < 5; i++) game.findViewById(R.id.btn_next).performClick();
        assertEquals(2, boards().getExtras().size());
    }

    @Test
    public void addScorePutsTheScoreOnTheRandomBoard() {
        signIn();
        play("random").addScore("Player", 42);
        assertEquals(42, boards().getLongExtra(RuntimeEnvironment.getApplication().getString(R.string.leaderboard_random), -1));
    }

    @Test
    public void backOrRotationStopsThePollingThread() throws InterruptedException {
        MainActivity game = play("random");
        // Going back must end t within one second and finish the activity.
        game.onBackPressed();
        game.t.join(1000);
        assertFalse(game.t.isAlive());
        assertTrue(game.isFinishing());

        // The old instance is kept before recreate destroys it, so the test can check that its
        // thread ends; the new instance goes into games for cleanup.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        game = rotated.get();
        games.add(rotated.recreate().get());
        game.t.join(1000);
        assertFalse(game.t.isAlive());
    }
}

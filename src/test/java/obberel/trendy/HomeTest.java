package obberel.trendy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * findViewsWithText matches case-insensitive substrings, so the equals check keeps only exact
     * matches. Every exact match is clicked, and no match does nothing. A match that is not a
     * TextView throws ClassCastException.
     */
    static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text)) view.performClick();
        }
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Robolectric removes the intent from its queue when returning it, so each intent is read
     * once; returns null if none is waiting.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * With no active network info, the app sees no connection for the rest of the test.
     */
    static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void startOpensHomeOnFirstRun() throws Exception {
        // Launching through the package manager also checks that the manifest names HomeActivity
        // as the launcher.
        Activity home = Start.launch();
        assertTrue(home instanceof HomeActivity);
        // With empty preferences, counts and bests show 0, the highscore frame is hidden, only
        // sign-in is offered and leaderboards are disabled.
        assertEquals("Games played: 0", GameTest.text(home, R.id.tv_gamesplayed));
        assertEquals("0", GameTest.text(home, R.id.names_highscore));
        assertEquals(View.GONE, visibility(home, R.id.frame_highscores));
        assertEquals(View.VISIBLE, visibility(home, R.id.sign_in_button));
        assertEquals(View.GONE, visibility(home, R.id.sign_out_btn));
        assertFalse(home.findViewById(R.id.leaderboardButton).isEnabled());

        assertEquals(View.VISIBLE, visibility(home, R.id.noticeboard));
        click(home, "Dismiss");
        assertEquals(View.GONE, visibility(home, R.id.noticeboard));
    }

    @Test
    public void helpOpensAndCloses() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        click(home, "Help");
        Intent intent = started(home);
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        click(help, "Privacy");
        Intent policy = started(help);
        // The privacy link must open as a VIEW of an https address.
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
        click(help, "Back");
        assertTrue(help.isFinishing());
    }

    @Test
    public void socialButtonsOpenTheAppOrElseTheWebPage() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        int[] buttons = {R.id.ib_facebook, R.id.ib_instagram, R.id.ib_twitter};
        // Expected schemes of the app intents: fb, http for Instagram, and twitter. Robolectric
        // does not check resolution by default, so these intents are simply recorded.
        String[] apps = {"fb", "http", "twitter"};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(apps[i], started(home).getData().getScheme());
        }

        // No app takes the links: only a browser is installed.
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] pages = {"facebook.com", "instagram.com", "twitter.com"};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent page = started(home);
            assertEquals(pages[i], page.getData().getHost());
            assertEquals(null, page.getPackage());
        }
    }

    @Test
    public void reorderReversesTheCategories() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        LinearLayout categories = home.findViewById(R.id.categoryLinearLayout);
        // After reorder the same 10 children are present in reverse: populations first and
        // countries last.
        home.reorder();
        assertEquals(10, categories.getChildCount());
        assertTrue(categories.getChildAt(0).findViewById(R.id.icon_populations) != null);
        assertTrue(categories.getChildAt(9).findViewById(R.id.icon_countries) != null);
    }

    @Test
    public void signInThroughTheStandInThenSignOut() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.sign_in_button_noticeboard).performClick();
        assertEquals(SignInActivity.class.getName(), started(home).getComponent().getClassName());
        home.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = started(home);

        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        click(screen, "Sign in as Player");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Pause and resume make home check sign-in again, and idle runs the task results.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, visibility(home, R.id.sign_in_button));
        assertEquals(View.VISIBLE, visibility(home, R.id.sign_out_btn));
        assertTrue(home.findViewById(R.id.leaderboardButton).isEnabled());

        home.findViewById(R.id.sign_out_btn).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(home, R.id.sign_in_button));
        assertEquals(View.GONE, visibility(home, R.id.sign_out_btn));
        assertFalse(home.findViewById(R.id.leaderboardButton).isEnabled());
    }

    @Test
    public void offlineHidesSignInAndSignOut() {
        // Even with a stored account, being offline hides both sign buttons and the noticeboard
        // and keeps leaderboards disabled.
        GameTest.signIn();
        offline();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, visibility(home, R.id.sign_in_button));
        assertEquals(View.GONE, visibility(home, R.id.sign_out_btn));
        assertEquals(View.GONE, visibility(home, R.id.noticeboard));
        assertFalse(home.findViewById(R.id.leaderboardButton).isEnabled());
    }
}

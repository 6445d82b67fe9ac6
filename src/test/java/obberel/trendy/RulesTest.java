/*
 * Tests of MainActivity's static scoring and topic-drawing rules and of how HomeActivity merges
 * one game's result with the stored bests.
 */
package obberel.trendy;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static obberel.trendy.GameTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void normaliseScalesAndScoreRatingAveragesTheDistances() {
        // The scoring expectations below hold with acc at 3.
        MainActivity.acc = 3;
        // normalise scales each axis by its own min and max: x 1..3 becomes 0, 0.5, 1, and y 5..13
        // becomes 0, (8 − 5) / 8 = 0.375, 1.
        float[][] target = {{1, 5}, {2, 8}, {3, 13}};
        float[][] normalised = MainActivity.normalise(target);
        assertArrayEquals(new float[]{0, 0}, normalised[0], 1e-6f);
        assertArrayEquals(new float[]{0.5f, 0.375f}, normalised[1], 1e-6f);
        assertArrayEquals(new float[]{1, 1}, normalised[2], 1e-6f);

        // Screen y grows downward.
        assertEquals(1f, MainActivity.scoreRating(new float[][]{{100, 400}, {200, 340}, {300, 240}}, target), 1e-6f);
        // Upside down: distances 1 (left out), 0.25 and 1.
        assertEquals(0.375f, MainActivity.scoreRating(new float[][]{{100, 240}, {200, 300}, {300, 400}}, target), 1e-6f);
        // Drawn below y 1000, on a tall screen.
        assertEquals(1f, MainActivity.scoreRating(new float[][]{{100, 1400}, {200, 1340}, {300, 1240}}, target), 1e-6f);
    }

    @Test
    public void topicDrawsAreDistinct() {
        for (int run = 0; run < 50; run++) {
            // Repeated 50 times because the draws are random: fiveNums(5) must always give a
            // permutation of 1..5.
            int[] five = MainActivity.fiveNums(5);
            Arrays.sort(five);
            assertArrayEquals(new int[]{1, 2, 3, 4, 5}, five);
            // Index 0 is never taken and the duplicate 3 counts once, so the only valid answer is
            // 7, 3, 9, 4, 8 in some order.
            int[] unique = MainActivity.fiveUniqueNums(new int[]{0, 7, 3, 9, 3, 4, 8});
            Arrays.sort(unique);
            assertArrayEquals(new int[]{3, 4, 7, 8, 9}, unique);
        }
    }

    @Test
    public void homeRanksTheCategoryBestsAndKeepsTheHigher() {
        // Seeds the preferences HomeActivity reads with per-category bests, the overall high score
        // and the games-played count.
        RuntimeEnvironment.getApplication().getSharedPreferences(HomeActivity.class.getName(), Context.MODE_PRIVATE).edit()
                .putInt("Pets", 9).putInt("Names", 500).putInt("Words", 12).putInt("Maths", 3).putInt("Movies", 12)
                .putInt("HIGHSCORE", 500).putInt("GAMESPLAYED", 4).commit();
        // Score and Topic arrive as strings. 300 is below the stored 500, so the Names best stays
        // the same, while games played goes from 4 to 5.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("Score", "300").putExtra("Topic", "5")).setup().get();
        assertEquals("You scored 300 in Names!", text(home, R.id.message1));
        assertEquals("500", text(home, R.id.names_highscore));
        assertEquals("Games played: 5", text(home, R.id.tv_gamesplayed));
        assertEquals("Highscore: 500", text(home, R.id.tv_highscore));
        ListView list = home.findViewById(R.id.highscore_list);
        // Only the top three bests are listed, so Pets at 9 and Maths at 3 drop out.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("1: Names: 500", list.getAdapter().getItem(0));
        // Words and Movies tie, in either order.
        assertEquals(new HashSet<>(Arrays.asList("Words: 12", "Movies: 12")), new HashSet<>(Arrays.asList(
                list.getAdapter().getItem(1).toString().substring(3), list.getAdapter().getItem(2).toString().substring(3))));

        // The stored preferences carry over to a second home screen, where 700 replaces the Names
        // best.
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("Score", "700").putExtra("Topic", "5")).setup().get();
        assertEquals("700", text(home, R.id.names_highscore));
    }
}

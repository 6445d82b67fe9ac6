// Stand-in for Google Play Games' leaderboards: keeps the player's best score on each board in the
// stand-in's own SharedPreferences. It has no boards screen: the boards intent carries each best.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class LeaderboardsClient {

    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    private final SharedPreferences boards;

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        boards = context.getSharedPreferences("stand-in.leaderboards." + account.getId(), Context.MODE_PRIVATE);
    }

    public void submitScore(String leaderboardId, long score) {
        // Only a higher score replaces the stored best in this stub, whereas a Play Games
        // leaderboard can be set up so that a lower score ranks better.
        if (!boards.contains(leaderboardId) || boards.getLong(leaderboardId, 0) < score) {
            boards.edit().putLong(leaderboardId, score).commit();
        }
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARDS);
        for (Map.Entry<String, ?> board : boards.getAll().entrySet()) {
            intent.putExtra(board.getKey(), (Long) board.getValue());
        }
        return Tasks.forResult(intent);
    }
}

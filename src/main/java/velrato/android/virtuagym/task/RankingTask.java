/*
 * An AsyncTask that sends one GET request off the main thread, parses the JSON "result" array into
 * RankedUser objects, and hands the list to the callback in onPostExecute on the main thread. Each
 * instance can run only once, so every load needs a new task.
 */
package velrato.android.virtuagym.task;

import android.net.Uri;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.CommonApp;
import velrato.android.common.structure.data.api.request.ApiGetRequest;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.UserDetails;
import velrato.android.virtuagym.db.RankedUser;

/**
 * Loads a challenge's leaderboard of one rank type ("in_progress", "ranking", "buddies_progress",
 * "buddies_finished") in the background: "challenge/42/ranking?type=...". The callback gets the participants in
 * order, or none when the call fails.
 */
public class RankingTask extends AsyncTask<Void, Void, List<RankedUser>> {
    private final RankingCallback callback;
    private final int challengeId;
    private final String rankType;

    public interface RankingCallback {
        void onRankedUsersLoaded(List<RankedUser> rankedUsers);
    }

    public RankingTask(RankingCallback callback, int challengeId, String rankType) {
        this.callback = callback;
        this.challengeId = challengeId;
        this.rankType = rankType;
    }

    @Override
    protected List<RankedUser> doInBackground(Void... nothing) {
        List<RankedUser> rankedUsers = new ArrayList<>();
        try {
            ApiResponse response = new ApiGetRequest() {
                @Override
                protected ApiRequest.ApiVersion getApiVersion() {
                    return ApiRequest.ApiVersion.V0;
                }

                @Override
                protected String getUrl() {
                    // The path is relative: with challengeId 42, rankType "ranking", user 7 and
                    // club 3 it builds
                    // "challenge/42/ranking?type=ranking&act_as_user=7&act_as_club=3", with each
                    // value URL-encoded.
                    return Uri.parse("challenge/" + challengeId + "/ranking").buildUpon()
                            .appendQueryParameter("type", rankType)
                            .appendQueryParameter("act_as_user", String.valueOf(UserDetails.getCurrentUserId()))
                            .appendQueryParameter("act_as_club", String.valueOf(CommonApp.prefs.getUserClubId()))
                            .build().toString();
                }
            }.send();
            // A non-success response is logged and yields an empty list, not null.
            if (!response.isSuccessful()) {
                Logger.logError(response.getStatusMessage());
                return rankedUsers;
            }
            // The body must be an object whose "result" holds an array of rows; the list order
            // follows that array.
            JSONArray rows = new JSONObject(response.getBody()).getJSONArray("result");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                RankedUser user = new RankedUser();
                // Every field is required: a missing or mistyped one throws, and the catch below
                // then returns the users parsed before that row.
                user.userId = row.getInt("user_id");
                user.username = row.getString("username");
                user.avatar = row.getString("avatar");
                user.rank = row.getInt("rank");
                user.difference = row.getDouble("difference");
                user.differenceUnit = row.getString("difference_unit");
                rankedUsers.add(user);
            }
        } catch (Exception e) {
            // Any failure, network or JSON, is logged and swallowed, and the callback still runs.
            Logger.logException(e);
        }
        return rankedUsers;
    }

    @Override
    protected void onPostExecute(List<RankedUser> rankedUsers) {
        // Runs on the main thread and gets a non-null list, which may be empty.
        callback.onRankedUsersLoaded(rankedUsers);
    }
}

/*
 * Keeps the user's settings and progress in one private SharedPreferences file: daily study
 * minutes, chosen study categories, user id and name, the saved plan for today, points and rank,
 * the unit where study stopped, and two hint-shown flags. Lists and the plan are stored as Gson
 * JSON strings. Many methods wrap their work in an RxJava Single or Completable, which touches
 * storage only when subscribed; the rest run at once on the calling thread. Every write uses
 * apply, so reads in this process see the value at once while disk persistence finishes in the
 * background. Points and rank are linked through a fixed rank-to-points table. addPoints only
 * changes the total, and checkIfRankNeedToChange or setPoints must run to move the rank.
 */
package com.miderex.psheeta.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miderex.psheeta.data.DataContract;
import com.miderex.psheeta.data.local.uimodel.CategoryPreferenceItem;
import com.miderex.psheeta.network.data.GetTodayPlanReqRes;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class PrefsImpl implements DataContract.Preferences {

    public final static String STUDY_STATUS_SCREEN_HINT = "study_status_screen_hint";
    private static final String MAIN_STUDY_SCREEN_HINT = "main_study_screen_hint";

    /**
     * Returned by loadDailyMinutesRx until a value has been saved.
     */
    private static final int DEFAULT_DAILY_MINUTES = 80;

    public final static String PSHEETA_PREFERENCES = "PsheetaPreferences";
    public final static String DAILY_MINUTES = "DailyMinutes";
    private final static String SAVED_PLAN = "savedPlan";
    private final static String USER_FULLNAME = "userFullName";
    private final static String USER_RANK = "userRank";
    /**
     * Appended to the stopped-unit keys so that yesterday's tasks keep a position apart from
     * today's; "stoppedUnit" becomes "stoppedUnitYesterday".
     */
    private static final String YESTERDAY = "Yesterday";
    /**
     * Also the fallback rank in basePointsOfRank for any rank missing from the table.
     */
    private final static Integer HIGHEST_RANK = 5;
    private final static String USER_POINTS = "userPoints";
    private final static String USERID_PREFERENCE = "UserId";

    /**
     * Minimum total points for each rank from 1 to 5, where rank 1 needs none. The map is static,
     * shared by all instances and filled once by the static block.
     */
    private static Map<Integer,Integer> mapRankToPoints = new HashMap<>();
    static {
        mapRankToPoints.put(1, 0);
        mapRankToPoints.put(2, 300);
        mapRankToPoints.put(3, 2500);
        mapRankToPoints.put(4, 7000);
        mapRankToPoints.put(5, 15000);
    }
    private static final String STOPPED_UNIT = "stoppedUnit";
    private static final String STOPPED_DONE_UNIT = "stoppedDoneUnit";
    private final static String STUDY_PREFERENCE = "StudyPreference";

    /**
     * Used only to open the preferences file; every method reopens it by name.
     */
    private Context context;

    @Inject
    public PrefsImpl(Context context) {
        this.context = context;
    }

    @Override
    public Completable saveDailyMinutesRx(final int dailyMinutes) {
        // Nothing is written until the Completable is subscribed; building it alone has no effect.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                SharedPreferences prefs = context.getSharedPreferences(
                        PSHEETA_PREFERENCES, Context.MODE_PRIVATE);

                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt(DAILY_MINUTES, dailyMinutes);
                edit.apply();
            }
        });
    }

    @Override
    public Single<Integer> loadDailyMinutesRx() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SharedPreferences prefs = context.getSharedPreferences(
                        PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                return prefs.getInt(DAILY_MINUTES, DEFAULT_DAILY_MINUTES);
            }
        });
    }

    @Override
    public Completable saveStudyPreferences(final List<CategoryPreferenceItem> chosenCategoriesList) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                SharedPreferences prefs = context.getSharedPreferences(
                        PSHEETA_PREFERENCES, Context.MODE_PRIVATE);

                SharedPreferences.Editor edit = prefs.edit();
                // The whole list is written as one JSON array, replacing any earlier selection.
                edit.putString(STUDY_PREFERENCE, new Gson().toJson(chosenCategoriesList));
                edit.apply();
            }
        });
    }

    @Override
    public Single<List<CategoryPreferenceItem>> loadStudyPreferences() {
        return Single.fromCallable(new Callable<List<CategoryPreferenceItem>>() {
            @Override
            public List<CategoryPreferenceItem> call() throws Exception {
                SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CategoryPreferenceItem objects and not plain maps.
                Type type = new TypeToken<List<CategoryPreferenceItem>>() {
                }.getType();
                Gson gson = new Gson();
                // With nothing saved, the default is the JSON of an empty list, so callers get an
                // empty list rather than null.
                String json = sharedPref.getString(STUDY_PREFERENCE, gson.toJson(new ArrayList<CategoryPreferenceItem>()));
                return gson.fromJson(json, type);
            }
        });
    }

    @Override
    public String loadUserId() {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        // Synchronous, unlike most loaders here; it returns null when no id has been saved.
        return sharedPref.getString(USERID_PREFERENCE, null);
    }

    @Override
    public Completable saveUserId(final String uid) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                SharedPreferences prefs = context.getSharedPreferences(
                        PSHEETA_PREFERENCES, Context.MODE_PRIVATE);

                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(USERID_PREFERENCE, uid);
                edit.apply();
            }
        });
    }

    @Override
    public Single<GetTodayPlanReqRes> loadSavedPlan() {
        return Single.fromCallable(new Callable<GetTodayPlanReqRes>() {
            @Override
            public GetTodayPlanReqRes call() throws Exception {
                SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                Type type = new TypeToken<GetTodayPlanReqRes>(){}.getType();
                Gson gson = new Gson();
                // The default is a freshly built plan serialized to JSON, so an unsaved plan loads
                // as an empty plan object, not null.
                String json = sharedPref.getString(SAVED_PLAN, gson.toJson(new GetTodayPlanReqRes()));
                return gson.fromJson(json, type);
            }
        });
    }

    @Override
    public void savePlan(GetTodayPlanReqRes savedPlan) {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(savedPlan);
        edit.putString(SAVED_PLAN, json);
        edit.apply();
    }

    @Override
    public void clearSavedPlan() {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        Gson gson = new Gson();
        // Clearing writes an empty plan instead of removing the key, so loadSavedPlan afterwards
        // gives the same result as when nothing was ever saved.
        String json = gson.toJson(new GetTodayPlanReqRes());
        edit.putString(SAVED_PLAN, json);
        edit.apply();
    }

    @Override
    public void saveUserName(String fullname) {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putString(USER_FULLNAME, fullname);
        edit.apply();
    }

    @Override
    public Single<String> loadUserName() {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                return sharedPref.getString(USER_FULLNAME, "");
            }
        });
    }

    @Override
    public Single<Integer> loadUserRank() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                // The rank starts at 1 when it has never been stored.
                return sharedPref.getInt(USER_RANK, 1);
            }
        });
    }

    @Override
    public Completable addPoints(final int pointsToAdd) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                // Adds to the stored total, or to 0 if there is none; a negative argument lowers
                // it. The rank is left untouched here.
                int pointsSum = sharedPref.getInt(USER_POINTS, 0) + pointsToAdd;
                SharedPreferences.Editor edit = sharedPref.edit();
                edit.putInt(USER_POINTS, pointsSum);
                edit.apply();
            }
        });
    }

    @Override
    public Single<Integer> loadUserPoints() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                return sharedPref.getInt(USER_POINTS, 0);
            }
        });
    }

    @Override
    public Single<Integer> checkIfRankNeedToChange() {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit;
                int userPoints = sharedPref.getInt(USER_POINTS, 0);
                int userRank = sharedPref.getInt(USER_RANK, 1);
                // -1 tells the caller that the rank did not change; any other value is the new
                // rank, already saved.
                Integer newRank = -1;
                // Moves at most one step per call. At rank 2 with 2600 points, rank 3 needs 2500,
                // so the rank becomes 3. With 7100 points at rank 1, one call gives 2 and later
                // calls reach 3 and then 4. At rank 5 the lookup for rank 6 falls back to 15000,
                // and the HIGHEST_RANK check keeps the rank at 5 and returns -1.
                if(userPoints >= basePointsOfRank(userRank + 1)){
                    if(userRank < HIGHEST_RANK){
                        newRank = userRank + 1;
                        edit = sharedPref.edit();
                        edit.putInt(USER_RANK, newRank);
                        edit.apply();
                    }
                }
                return newRank;
            }
        });
    }

    @Override
    public void setPoints(int points) {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        // Unlike checkIfRankNeedToChange, this overwrites the total and recomputes the rank from
        // scratch, so the rank can also go down; 200 points gives rank 1.
        edit.putInt(USER_POINTS, points);

        // The highest rank whose base points the total reaches; for example, 7100 gives 4.
        int rank = 1;
        while (rank < HIGHEST_RANK && points >= basePointsOfRank(rank + 1)) rank++;
        // Points and rank go into the same editor and one apply, so they are stored together.
        edit.putInt(USER_RANK,rank);
        edit.apply();
    }

    @Override
    public void saveCurrentStoppedUnit(String idToWriteInDB, boolean isYesterdayTasks) {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        // The flag picks one of two keys, so saving today's position never overwrites yesterday's.
        edit.putString(isYesterdayTasks? STOPPED_UNIT+ YESTERDAY : STOPPED_UNIT, idToWriteInDB);
        edit.apply();
    }

    @Override
    public void saveCurrentStoppedDoneUnit(String idToWriteInDB, boolean isYesterdayTasks) {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putString(isYesterdayTasks? STOPPED_DONE_UNIT+ YESTERDAY : STOPPED_DONE_UNIT, idToWriteInDB);
        edit.apply();
    }

    @Override
    public String loadStoppedUnit(boolean isYesterdayTasks) {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        // Returns an empty string when no position has been saved for that day.
        return sharedPref.getString(isYesterdayTasks? STOPPED_UNIT+ YESTERDAY : STOPPED_UNIT, "");
    }

    @Override
    public String loadStoppedDoneUnit(boolean isYesterdayTasks) {
        SharedPreferences sharedPref = context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPref.getString(isYesterdayTasks? STOPPED_DONE_UNIT+ YESTERDAY : STOPPED_DONE_UNIT, "");
    }

    @Override
    public boolean loadStudyStatusScreenHintWasShown() {
        // false until setStudyStatusScreenHintWasShown stores a value.
        return context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(STUDY_STATUS_SCREEN_HINT, false);
    }

    @Override
    public void setStudyStatusScreenHintWasShown(boolean wasShown) {
        context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(STUDY_STATUS_SCREEN_HINT, wasShown).apply();
    }

    @Override
    public boolean loadMainScreenHintWasShown() {
        return context.getSharedPreferences(PSHEETA_PREFERENCES,Context.MODE_PRIVATE)
                .getBoolean(MAIN_STUDY_SCREEN_HINT, false);
    }

    @Override
    public void setMainScreenHintWasShown(boolean wasShown) {
        context.getSharedPreferences(PSHEETA_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(MAIN_STUDY_SCREEN_HINT, wasShown).apply();
    }

    private int basePointsOfRank(int userRank) {
        // Any rank outside 1 to 5 gets the top rank's 15000 points; rank 6 gives 15000, the same
        // as rank 5.
        return mapRankToPoints.containsKey(userRank)? mapRankToPoints.get(userRank) : mapRankToPoints.get(HIGHEST_RANK);
    }
}

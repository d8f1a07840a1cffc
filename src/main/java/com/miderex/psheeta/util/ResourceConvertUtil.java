/*
 * Gives injected access to string and dimension resources through the context passed in, and holds
 * static tables that turn rank numbers and dedication types into drawable or string resource ids.
 * Each table maps a fixed set of values and sends any other value to a default, so out-of-range
 * input returns an id instead of failing.
 */
package com.miderex.psheeta.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.miderex.psheeta.R;

import javax.inject.Inject;

public class ResourceConvertUtil implements ResourceInterface {

    public static final int TYPE_NER = 0;
    private static final int TYPE_MAGEN_DAVID = 1;
    private static final int TYPE_GOOD_LUCK = 2;
    private Context context;

    @Inject
    public ResourceConvertUtil(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int id, Object... params) {
        // params fill the format specifiers of the string resource, as with String.format.
        return context.getResources().getString(id, params);
    }

    @Override
    public String getString(int id) {
        return context.getResources().getString(id);
    }

    @Override
    public float getInDP(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // The dp argument is used directly as a dip value, not looked up, so 16 gives 16 ×
        // density pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public int dpToPx(int dp) {
        // Uses the system display density, not the context's, and truncates; 3 dp at density 2.625
        // is 7.875 and returns 7.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public String[] getStringArray(int id) {
        return context.getResources().getStringArray(id);
    }

    /**
     * Ranks 1 to 5 map to their chat images; any other value, including 0, gives the rank-1 image.
     */
    public static int getChatRankImageRes(int rankId) {
        switch (rankId) {
            case 1:
                return R.drawable.chat_yanuka;
            case 2:
                return R.drawable.chat_talmud_tora;
            case 3:
                return R.drawable.chat_young;
            case 4:
                return R.drawable.chat_bachur;
            case 5:
                return R.drawable.chat_avrech;
            default:
                return R.drawable.chat_yanuka;
        }
    }

    /**
     * Only TYPE_NER is public; unknown types get the same logo as TYPE_GOOD_LUCK.
     */
    public static int getDedicationLogo(int type) {
        switch (type) {
            case TYPE_NER:
                return R.drawable.ner;

            case TYPE_MAGEN_DAVID:
                return R.drawable.magen_david;

            case TYPE_GOOD_LUCK:
                return R.drawable.goodluck;

            default:
                return R.drawable.goodluck;
        }
    }

    /**
     * Same rank numbering as getChatRankImageRes, returning the larger rank images.
     */
    public static int getRankImageRes(int rankId)

    {
        switch (rankId) {
            case 1:
                return R.drawable.rank_yanuka;
            case 2:
                return R.drawable.rank_talmudtora;
            case 3:
                return R.drawable.rank_young;
            case 4:
                return R.drawable.rank_bachur;
            case 5:
                return R.drawable.rank_avrech;
            default:
                return R.drawable.rank_yanuka;
        }
    }

    /**
     * Same 1-to-5 scheme as the image lookups, returning the rank's name string.
     */
    public static int getStringRank(int rankId) {

        switch (rankId) {
            case 1:
                return R.string.yanuka;
            case 2:
                return R.string.talmud_tora;
            case 3:
                return R.string.young;
            case 4:
                return R.string.bachur;
            case 5:
                return R.string.avrech;
            default:
                return R.string.yanuka;
        }
    }

    /**
     * Days are numbered from Sunday as 1; 7 and every value outside 1 to 6 return Saturday.
     */
    public int getTheDay(int numberOfDay) {
        switch (numberOfDay) {
            case 1:
                return R.string.sunday;
            case 2:
                return R.string.monday;
            case 3:
                return R.string.tuesday;
            case 4:
                return R.string.wednesday;
            case 5:
                return R.string.thursday;
            case 6:
                return R.string.friday;
            default:
                return R.string.saturday;
        }
    }

}

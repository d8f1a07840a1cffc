/*
 * Maps a list position to one of five gradient color pairs and matching progress-bar drawables,
 * cycling every five positions so the three lookups for one position stay in step; for example
 * position 7 leaves remainder 2, giving PersianBlue, Orchid and the secondcolors drawable.
 */
package com.miderex.psheeta.util;

import com.miderex.psheeta.R;

public class ColorUtil {
    public static int getStartColor(int position){
        // Java's remainder keeps the sign, so a negative position such as -1 gives -1 and falls to
        // default, which returns the same color as case 0.
        switch (position%5){
            case 0: return R.color.StartGradient5_Pumpkin;
            case 1: return R.color.StartGradient1_DeepSkyBlue;
            case 2: return R.color.StartGradient2_PersianBlue;
            case 3: return R.color.StartGradient3_VividCerise;
            case 4: return R.color.StartGradient4_KellyGreen;
            default: return R.color.StartGradient5_Pumpkin;
        }
    }
    public static int getEndColor(int position){
        switch (position%5){
            case 0: return R.color.EndGradient5_GrainYellow;
            case 1: return R.color.EndGradient1_MintGreen;
            case 2: return R.color.EndGradient2_Orchid;
            case 3: return R.color.EndGradient3_VividTangerine;
            case 4: return R.color.EndGradient4_Inchworm;
            default: return R.color.EndGradient5_GrainYellow;
        }
    }

    public static int getDrawableId(int position){
        switch (position%5){
            case 0:return R.drawable.costume_horizental_progressbar_fifthcolors;
            case 1:return R.drawable.costum_horizental_progressbar_firstcolors;
            case 2:return R.drawable.costume_horizental_progressbar_secondcolors;
            case 3:return R.drawable.costume_horizental_progressbar_thirdcolors;
            case 4:return R.drawable.costume_horizental_progressbar_fourthcolors;
            default: return R.drawable.costume_horizental_progressbar_fifthcolors;
        }
    }
}

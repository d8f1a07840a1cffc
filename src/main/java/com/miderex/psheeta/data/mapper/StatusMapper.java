/*
 * Turns a server status response into one user-info row per status. Every row carries the
 * response's single user name, the raw timestamp and a display label for the time. The label
 * depends on how far back the timestamp is: a clock time for today, the localized word for
 * yesterday, a weekday name within the current week, and day/month/year otherwise. All calendars
 * come from Calendar.getInstance, so the device's default time zone and locale decide day and week
 * boundaries.
 */
package com.miderex.psheeta.data.mapper;

import android.support.annotation.NonNull;

import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.UserInfo;
import com.miderex.psheeta.network.data.GetStatusesRes;
import com.miderex.psheeta.util.ResourceConvertUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatusMapper {

    public static List<UserInfo> map(GetStatusesRes.StatusRes statusRes, ResourceConvertUtil resourceConvertUtil) {

        String fullname = statusRes.getUserName();

        List<UserInfo> userInfos = new ArrayList<>();
        // Each status gets a fresh Calendar, so no time value leaks from one row into the next.
        for (GetStatusesRes.StatusRes.Status status : statusRes.getStatuses()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(status.getTime());
            String date = getDate(calendar, resourceConvertUtil);

            userInfos.add(UserInfo.builder()
                    .setFullname(fullname)
                    .setTimeStamp(status.getTime())
                    .setTime(date)
                    .setStatus(status.getStatus())
                    .setRank(status.getRank())
                    .createUserInfo());
        }

        return userInfos;
    }

    @NonNull
    private static String getDate(Calendar calendarTime, ResourceConvertUtil resourceConvertUtil) {

        Calendar calendarToday = Calendar.getInstance();
        if(isTheSameDay(calendarToday, calendarTime)){
            int minute = calendarTime.get(Calendar.MINUTE);
            // Pads the minute to two digits, so five past two prints as 14:05, not 14:5. The hour
            // is not padded, so 9:05 stays 9:05.
            String minuteString = minute < 10 ? "0" + minute : minute + "";
            return calendarTime.get(Calendar.HOUR_OF_DAY) + ":" + minuteString;
        } else {
            // Subtracting a day with add rolls over month and year, so on the first of a month the
            // check finds the last day of the previous month.
            Calendar calendarYesterday = Calendar.getInstance();
            calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);
            if(isTheSameDay(calendarYesterday, calendarTime)) return resourceConvertUtil.getString(R.string.yesterday);
            else if (calendarTime.get(Calendar.WEEK_OF_YEAR) == calendarToday.get(Calendar.WEEK_OF_YEAR)
                    && calendarToday.getTimeInMillis() - calendarTime.getTimeInMillis() < 7L * 24 * 60 * 60 * 1000) {
                // Reached when the timestamp has today's week-of-year number and is less than
                // seven days old. The seven-day bound keeps out a date from the same week number
                // in another year. getTheDay turns the DAY_OF_WEEK value into a string resource
                // id.
                return resourceConvertUtil.getString(resourceConvertUtil.getTheDay(calendarTime.get(Calendar.DAY_OF_WEEK)));
            } else {
                // Calendar.MONTH is zero-based, hence the +1, so March (2) prints as 3. Day and
                // month are not padded.
                return calendarTime.get(Calendar.DAY_OF_MONTH) + "/"
                        + (calendarTime.get(Calendar.MONTH)+1) + "/"
                        + calendarTime.get(Calendar.YEAR);
            }
        }
    }

    /**
     * Compares the calendar fields instead of a millisecond gap, so 23:59 and 00:01 the next
     * morning count as different days.
     */
    private static boolean isTheSameDay(Calendar calendarFirst, Calendar calendarSecond) {
        return calendarFirst.get(Calendar.DAY_OF_MONTH) == calendarSecond.get(Calendar.DAY_OF_MONTH)
                && calendarFirst.get(Calendar.MONTH) == calendarSecond.get(Calendar.MONTH)
                && calendarFirst.get(Calendar.YEAR) == calendarSecond.get(Calendar.YEAR);
    }
}

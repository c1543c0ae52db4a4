/*
 * Checks CronUtils in both directions. Repeat days give the weekly form "0 min hour ? * days",
 * while null or empty days give a one-shot cron with day, month and year for the next time that
 * clock time comes round. cron2CronBean reads minute, hour and days back out. onceOn builds the
 * expected one-shot string from a Calendar, so the assertions hold whatever time the test runs.
 */
package com.belderix.project352.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belderix.project352.model.timing.CronModel;

import java.util.Calendar;

import org.junit.Test;

/** How a timer's time and repeat days become the cron the IoT platform runs, and back. */
public class CronUtilsTest {

    /**
     * The parameter order is minute then hour, as in getCronByMinHourWeek. Calendar.MONTH counts
     * from 0, hence the +1: 12 May 2030 at 06:45 gives "0 45 6 12 5 ? 2030", the same shape that
     * cron2CronBean parses below.
     */
    private static String onceOn(Calendar day, int minute, int hour) {
        return "0 " + minute + " " + hour + " " + day.get(Calendar.DATE) + " " + (day.get(Calendar.MONTH) + 1)
                + " ? " + day.get(Calendar.YEAR);
    }

    @Test
    public void repeatDaysGiveAWeeklyCron() {
        // Days are quartz's: 1 Sunday, 2 Monday ... 7 Saturday.
        assertEquals("0 30 7 ? * 2,7", CronUtils.getCronByMinHourWeek(30, 7, new int[]{2, 7}));
        // All seven days are still listed one by one, not collapsed into "*".
        assertEquals("0 0 22 ? * 1,2,3,4,5,6,7", CronUtils.getCronByMinHourWeek(0, 22, new int[]{1, 2, 3, 4, 5, 6, 7}));
    }

    @Test
    public void withoutRepeatDaysItRunsOnceAtTheNextSuchTime() {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DATE, 1);
        // The current minute has begun: it is tomorrow's.
        assertEquals(onceOn(tomorrow, minute, hour), CronUtils.getCronByMinHourWeek(minute, hour, null));
        // hour + 1 is still today only when hour is below 23, since hour 24 does not exist. This
        // case also shows that an empty array acts like null.
        if (hour < 23) {
            assertEquals(onceOn(now, minute, hour + 1), CronUtils.getCronByMinHourWeek(minute, hour + 1, new int[0]));
        }
        // An hour already past rolls over to tomorrow. The guard skips hour 0, where hour - 1
        // would be -1.
        if (hour > 0) {
            assertEquals(onceOn(tomorrow, minute, hour - 1), CronUtils.getCronByMinHourWeek(minute, hour - 1, null));
        }
    }

    @Test
    public void cronIsReadBackIntoTimeAndDays() {
        CronModel weekly = CronUtils.cron2CronBean("0 5 18 ? * 1,3");
        assertEquals(5, weekly.getBeginMin());
        assertEquals(18, weekly.getBeginHour());
        assertArrayEquals(new int[]{1, 3}, weekly.getWeeks());

        CronModel once = CronUtils.cron2CronBean("0 45 6 12 5 ? 2030");
        assertEquals(45, once.getBeginMin());
        assertEquals(6, once.getBeginHour());
        // A one-shot cron reads back with weeks null, not an empty array.
        assertNull(once.getWeeks());
    }
}

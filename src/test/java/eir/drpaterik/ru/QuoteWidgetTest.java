/*
 * Tests the saying-of-the-day widget, which is made of WidgetQuoteProvider and WidgetQuoteService
 * over the combined book. The widget's position is stored under index100 and its random order
 * under randoms100. Before placing the widget, each test seeds a fixed order so the rows are
 * known. Button clicks and alarms change the stored index. The test then calls onDataSetChanged,
 * as a home screen would, before it reads the row.
 */
package eir.drpaterik.ru;

import static eir.drpaterik.ru.MainActivityTest.text;
import static eir.drpaterik.ru.WidgetTest.bind;
import static eir.drpaterik.ru.WidgetTest.click;
import static eir.drpaterik.ru.WidgetTest.place;
import static eir.drpaterik.ru.WidgetTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViewsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The saying-of-the-day widget. The test does the home screen's part: it places the widget, binds
 * WidgetQuoteService, sends the enable and disable broadcasts and fires the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteWidgetTest {

    /** A stored order of the 18 combined sayings: a Meadow tale, a Skete saying, an Ancient one. */
    private static final String ORDER = "17,8,1,0,2,3,4,5,6,7,9,10,11,12,13,14,15,16";
    /**
     * These two are the sayings at positions 0 and 1 of ORDER.
     */
    private static final String MEADOW_LAST = "A hermit said: my cell is small,\nbut the sky above it is not.";
    private static final String SKETE_SECOND = "Whoever reads them slowly\nreads them twice.";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
    private View widget;
    private RemoteViewsService.RemoteViewsFactory list;

    @Before
    public void placeWidget() {
        // The order is seeded before placing and binding so that both read it when they are
        // created.
        prefs.edit().putString("randoms100", ORDER).commit();
        widget = place(home, WidgetQuoteProvider.class, R.layout.widget_quote_loading);
        list = bind(WidgetQuoteService.class);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action).setComponent(new ComponentName(app, WidgetQuoteProvider.class)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placedWidgetShowsTheStoredOrderWithoutNumbersOrTitles() {
        assertEquals(MEADOW_LAST, row(list));
        // Position 2 of ORDER is combined saying 1, the Ancient book's second saying. The row
        // shows it without DR_SECOND's leading "2. ".
        prefs.edit().putInt("index100", 2).commit();
        list.onDataSetChanged();
        assertEquals("A brother asked how to bear an insult. The elder said: as the stone bears the rain.", row(list));
    }

    @Test
    public void nextGoesOnInTheOrderAndWraps() {
        click(widget, R.id.widget_quote_button_next);
        list.onDataSetChanged();
        assertEquals(SKETE_SECOND, row(list));
        // Position 17 is the last one, so Next wraps to position 0.
        prefs.edit().putInt("index100", 17).commit();
        click(widget, R.id.widget_quote_button_next);
        list.onDataSetChanged();
        assertEquals(MEADOW_LAST, row(list));
    }

    @Test
    public void shareNamesTheBookTheSayingComesFrom() {
        // The share text starts with the name of the book that the current combined saying belongs
        // to.
        click(widget, R.id.widget_quote_button_share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Spiritual Meadow: " + MEADOW_LAST, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aDailyAlarmAndTheDateChangeMoveOn() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // Enabling schedules a repeating RTC_WAKEUP alarm for 15 seconds after the next local
        // midnight, with a daily interval.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(midnight + 15000, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Firing the alarm moves the position from 0 to 1.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        list.onDataSetChanged();
        assertEquals(SKETE_SECOND, row(list));
        // This broadcast has no component, unlike broadcast(). It moves the stored position from 1
        // to 2.
        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getInt("index100", 0));

        // Disabling the last widget leaves no alarm scheduled.
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void headerOpensTheApp() {
        click(widget, R.id.widget_quote_header);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

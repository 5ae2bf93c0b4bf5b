/*
 * Tests the book widget, made of WidgetProvider and WidgetService, which shares the app's selected
 * book and per-book index. The tests compare widget rows with a freshly started MainActivity to
 * confirm that both read the same stored place. The static helpers place a widget, bind a
 * RemoteViewsService, read row 0 and click a view. QuoteWidgetTest reuses them.
 */
package eir.drpaterik.ru;

import static eir.drpaterik.ru.MainActivityTest.DR_SECOND;
import static eir.drpaterik.ru.MainActivityTest.pick;
import static eir.drpaterik.ru.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import eir.drpaterik.ru.databinding.ActivityMainBinding;

/**
 * The book widget. The test does the home screen's part: it places the widget, binds WidgetService
 * and asks its factory for the row again when the data changes.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

    /** Places the widget as a home screen does and returns its view. */
    static View place(ShadowAppWidgetManager home, Class<? extends android.appwidget.AppWidgetProvider> provider,
            int loadingLayout) {
        // createWidget returns the new widget's id, and getViewFor gives back the view that the
        // provider's update produced.
        return home.getViewFor(home.createWidget(provider, loadingLayout));
    }

    /** Binds the list's service and creates its factory, as the home screen does. */
    static RemoteViewsService.RemoteViewsFactory bind(Class<? extends RemoteViewsService> service) {
        // The factory comes from a created service, and its onCreate is called here because a home
        // screen would call it.
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.buildService(service).create().get().onGetViewFactory(new Intent());
        factory.onCreate();
        return factory;
    }

    static String row(RemoteViewsService.RemoteViewsFactory factory) {
        // The row's RemoteViews are applied into a real view so that the text can be read.
        View row = factory.getViewAt(0).apply(RuntimeEnvironment.getApplication(), null);
        return text(row.findViewById(R.id.widget_text));
    }

    static void click(View widget, int id) {
        widget.findViewById(id).performClick();
        // The main looper is drained so that the broadcast sent by the click is handled before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityMainBinding openApp() {
        // A new MainActivityTest is made only to reuse start(). Its controller stays inside that
        // throwaway instance.
        return new MainActivityTest().start();
    }

    @Test
    public void placedWidgetShowsTheSelectedBookAndTheAppsSaying() {
        // The Meadow at index 1 is stored before placing. The header names the book, and the row
        // must match what the app then shows.
        prefs.edit().putInt("paterik", LugDuhovnij.ID).putInt("index2", 1).commit();
        View widget = place(home, WidgetProvider.class, R.layout.widget_loading);
        assertEquals("Spiritual Meadow", text(widget.findViewById(R.id.widget_header)));
        assertEquals(text(openApp().contentsView), row(bind(WidgetService.class)));
    }

    @Test
    public void nextAndPreviousMoveTheSharedPlace() {
        View widget = place(home, WidgetProvider.class, R.layout.widget_loading);
        RemoteViewsService.RemoteViewsFactory list = bind(WidgetService.class);
        // Previous wraps to the last saying, as in the app. Two Next clicks pass index 0 and reach
        // DR_SECOND, and the app opened afterwards shows the same saying.
        click(widget, R.id.widget_button_prev);
        list.onDataSetChanged();
        assertEquals("7. The tongue that rests\nlets the heart speak\nand the ear learn.", row(list));
        click(widget, R.id.widget_button_next);
        click(widget, R.id.widget_button_next);
        list.onDataSetChanged();
        assertEquals(DR_SECOND, row(list));
        assertEquals(DR_SECOND, text(openApp().contentsView));
    }

    @Test
    public void headerOpensTheApp() {
        View widget = place(home, WidgetProvider.class, R.layout.widget_loading);
        click(widget, R.id.widget_header);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAppKeepsTheWidgetCurrent() {
        View widget = place(home, WidgetProvider.class, R.layout.widget_loading);
        RemoteViewsService.RemoteViewsFactory list = bind(WidgetService.class);
        ActivityMainBinding screen = openApp();
        // Moving on in the app changes the stored index, and the next refresh of the list picks it
        // up.
        screen.NextButton.performClick();
        list.onDataSetChanged();
        assertEquals(DR_SECOND, row(list));

        screen.SelectBookButton.performClick();
        pick(1);
        // The looper is idled to deliver the widget update that follows the book change.
        shadowOf(Looper.getMainLooper()).idle();
        list.onDataSetChanged();
        // Robolectric also hands this explicit update to WidgetQuoteProvider, which then lays its
        // own layout over the shadow's widget, so the view that WidgetProvider updated is read.
        assertEquals("Skete Paterikon", text(widget.findViewById(R.id.widget_header)));
        assertEquals(text(screen.contentsView), row(list));
    }
}

/*
 * Drives the home-screen widget for the selected book. onUpdate draws the title, the list adapter
 * and the buttons, and onReceive handles the Next and Previous broadcasts those buttons send. All
 * state sits in the default SharedPreferences: "paterik" holds the chosen book id, and each book
 * keeps its position there. Each event therefore rebuilds the book, loads text and settings,
 * moves, saves and redraws. A missing book id is saved as DrevnijPaterik.ID, and any id other than
 * SkitskijPaterik.ID or LugDuhovnij.ID also opens DrevnijPaterik.
 */
package eir.drpaterik.ru;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

/**
 * The widget's AppWidgetProvider.
 */
public class WidgetProvider extends AppWidgetProvider {
    /**
     * Custom actions that the widget's buttons broadcast back to this provider.
     */
    public static final String ACTION_NEXT_SAYING     = "eir.drpaterik.action.NEXT";
    public static final String ACTION_PREVIOUS_SAYING = "eir.drpaterik.action.PREVIOUS";
    public static final String ACTION_SHARE_SAYING    = "eir.drpaterik.action.SHARE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_NEXT_SAYING.equals(action)) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            int id = settings.getInt("paterik", -1);
            if (id == -1) {
                settings.edit().putInt("paterik", DrevnijPaterik.ID).commit();
                id = DrevnijPaterik.ID;
            }
            Paterik book;
            if (id == SkitskijPaterik.ID) {
                book = new SkitskijPaterik();
            } else if (id == LugDuhovnij.ID) {
                book = new LugDuhovnij();
            } else {
                book = new DrevnijPaterik();
            }
            // The text must be loaded before the settings, since settings validation reads the
            // sayings. Saving after the move lets the list service and the app see the new
            // position.
            book.loadBook(context.getResources());
            book.loadSettings(settings);
            book.nextSaying();
            book.saveSettings(settings);
            // The ids are the array onUpdate put into the button intent, so every widget in that
            // update gets redrawn.
            int[] appWidgetIds = intent.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
            // trigger data update to reflect changes
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
        } else if (ACTION_PREVIOUS_SAYING.equals(action)) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            int id = settings.getInt("paterik", -1);
            if (id == -1) {
                settings.edit().putInt("paterik", DrevnijPaterik.ID).commit();
                id = DrevnijPaterik.ID;
            }
            Paterik book;
            if (id == SkitskijPaterik.ID) {
                book = new SkitskijPaterik();
            } else if (id == LugDuhovnij.ID) {
                book = new LugDuhovnij();
            } else {
                book = new DrevnijPaterik();
            }
            book.loadBook(context.getResources());
            book.loadSettings(settings);
            book.prevSaying();
            book.saveSettings(settings);
            int[] appWidgetIds = intent.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
            // trigger data update to reflect changes
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
        } else {
            // Other actions, including the system's widget update broadcasts, go to
            // AppWidgetProvider, which routes them to onUpdate and the other callbacks.
            super.onReceive(context, intent);
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Android 12 and later require each PendingIntent to state its mutability.
        // FLAG_UPDATE_CURRENT puts new extras into a matching existing PendingIntent, so the id
        // array stays current.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        for (int i = 0; i < appWidgetIds.length; ++i) {
            int appWidgetId = appWidgetIds[i];
            // Load the currently selected book and its position
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
            // The book is rebuilt for each widget id from the same preferences, so every widget
            // shows the same book and position.
            int id = settings.getInt("paterik", -1);
            if (id == -1) {
                settings.edit().putInt("paterik", DrevnijPaterik.ID).commit();
                id = DrevnijPaterik.ID;
            }
            Paterik book;
            if (id == SkitskijPaterik.ID) {
                book = new SkitskijPaterik();
            } else if (id == LugDuhovnij.ID) {
                book = new LugDuhovnij();
            } else {
                book = new DrevnijPaterik();
            }
            book.loadBook(context.getResources());
            book.loadSettings(settings);

            // Get the layout for the App Widget and attach on-click listeners
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            views.setTextViewText(R.id.widget_header, context.getText(book.getNameResourceId()));
            // When the user clicks on the widget title, launch the main activity
            Intent launchIntent = new Intent(context, MainActivity.class);
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, launchIntent, flag);
            views.setOnClickPendingIntent(R.id.widget_header, launchPendingIntent);

            // Set up the collection
            Intent out = new Intent(context, WidgetService.class);
            out.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Putting the intent, with its widget id extra, into its data URI makes each widget's
            // service intent distinct, because extras are ignored when intents are compared.
            out.setData(Uri.parse(out.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.widget_list, out);
            // Set up the Next button
            Intent nextIntent = new Intent(context, WidgetProvider.class);
            nextIntent.setAction(WidgetProvider.ACTION_NEXT_SAYING);
            nextIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

            // Next and Previous share request code 0 but have different actions, so they stay
            // separate PendingIntents.
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, 0, nextIntent, flag);
            views.setOnClickPendingIntent(R.id.widget_button_next, nextPendingIntent);

            // Set up the Prev button
            Intent prevIntent = new Intent(context, WidgetProvider.class);
            prevIntent.setAction(WidgetProvider.ACTION_PREVIOUS_SAYING);
            prevIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

            PendingIntent prevPendingIntent = PendingIntent.getBroadcast(context, 0, prevIntent, flag);
            views.setOnClickPendingIntent(R.id.widget_button_prev, prevPendingIntent);

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}

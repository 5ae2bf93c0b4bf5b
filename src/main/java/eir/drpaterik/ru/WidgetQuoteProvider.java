/*
 * Drives a home-screen widget that shows one saying at a time. onUpdate wires each widget
 * instance's header, list and buttons to PendingIntents. Button taps and the alarm or date-change
 * broadcasts come back through onReceive, which advances the shared "index100" preference and
 * tells the list to reload its data. Share loads a CombinedPaterik afresh and opens a chooser with
 * the current saying. From Android O on, onEnabled and onDisabled schedule or cancel a daily
 * ACTION_QUOTE alarm, and both must build the same PendingIntent so that cancel matches the one
 * that was set.
 */
package eir.drpaterik.ru;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.Calendar;

public class WidgetQuoteProvider extends AppWidgetProvider {
	/**
	 * Action sent by the daily alarm from configureAlarm; onReceive treats it exactly like a date
	 * change.
	 */
	public static final String ACTION_QUOTE = "eir.drpaterik.action.QUOTE";

	@Override
	public void onReceive(final Context context, Intent intent) {
		String action = intent.getAction();
		// The ids come from the extra that onUpdate put into the next-button intent, so only the
		// widgets known at that update are refreshed.
		if ("eir.drpaterik.action.NEXT".equals(action)) {
			// The index is advanced before the notify call, so the list's reload reads the new
			// value.
			nextSaying(context);
			int[] ids = intent.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(ids, R.id.widget_quote_list);
		} else if ("eir.drpaterik.action.SHARE".equals(action)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// onReceive keeps no fields, so the book and its settings are loaded again on every
			// share.
			Paterik paterik = new CombinedPaterik();
			paterik.loadBook(context.getResources());
			paterik.loadSettings(prefs);
			CharSequence header = context.getResources().getText(paterik.getNameResourceId());
			// The shared text is "<book name>: <current saying>", and the chooser title is "<app
			// name> - <book name>".
			StringBuffer shareBuffer = new StringBuffer(header).append(": ")
				.append(paterik.currentSaying());
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareBuffer.toString());
			Intent chooser = Intent.createChooser(shareIntent, context.getResources().getText(R.string.app_name) + " - " + header);
			// A receiver's context is not an Activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chooser);
		} else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
			nextSaying(context);
			// These broadcasts carry no widget ids, so every instance of this provider is looked
			// up by component and refreshed.
			int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetQuoteProvider.class));
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(ids, R.id.widget_quote_list);
		} else if (ACTION_QUOTE.equals(action)) {
			nextSaying(context);
			int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetQuoteProvider.class));
			AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(ids, R.id.widget_quote_list);
		} else {
			// Any other action, including the standard update, enable and disable broadcasts, goes
			// to AppWidgetProvider, which dispatches to onUpdate, onEnabled or onDisabled.
			super.onReceive(context, intent);
		}
	}

	/**
	 * Steps the shared index forward and wraps it at the "combined" count. For example, with
	 * combined=5 and index=4 the new value 5 reaches max and becomes 0. If "combined" was never
	 * stored, max is 1, so the index stays at 0.
	 */
	private void nextSaying(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int index = prefs.getInt("index100", 0);
		int max = prefs.getInt("combined", 1);
		++index;
		if (index >= max) {
			index = 0;
		}
		// commit writes synchronously, so the value is stored before the caller asks the widgets
		// to reload.
		prefs.edit().putInt("index100", index).commit();
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// No alarm is scheduled here below Android O.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			configureAlarm(context);
		}
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			cancelAlarm(context);
		}
	}

	/**
	 * HOUR is the 12-hour field, so setting it to 0 together with AM gives 00:00 today, and adding
	 * one day moves that to tomorrow. For example, a call at 14:30 on the 3rd gives a first
	 * trigger at 00:00:15 on the 4th.
	 */
	private void configureAlarm(Context context) {
		/* first trigger: next midnight plus 15 seconds */
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.AM_PM, Calendar.AM);
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.SECOND, 15);
		Intent alarmReciever = new Intent(context, getClass());
		alarmReciever.setAction(ACTION_QUOTE);
		// FLAG_IMMUTABLE is required from Android S on. Request code 0 and the ACTION_QUOTE intent
		// must stay identical to those in cancelAlarm.
		PendingIntent alarmBroadcast = PendingIntent.getBroadcast(context, 0, alarmReciever,
			(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
		/* set to be triggered every midnight */
		((AlarmManager)context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
			calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmBroadcast);
	}

	private void cancelAlarm(Context context) {
		// Builds an intent equal to the one in configureAlarm: same class, same action, same
		// request code. AlarmManager.cancel finds the alarm only through that match.
		Intent alarmReciever = new Intent(context, getClass());
		alarmReciever.setAction(ACTION_QUOTE);
		PendingIntent alarmBroadcast = PendingIntent.getBroadcast(context, 0, alarmReciever,
			(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager mgr = ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE));
		if (mgr != null) {
			mgr.cancel(alarmBroadcast);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// One flag set serves every PendingIntent built below. FLAG_UPDATE_CURRENT replaces the
		// extras of an existing matching intent with the latest ones.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flags |= PendingIntent.FLAG_IMMUTABLE;
		}
		// Every widget instance gets the same header, next and share intents. Only the adapter
		// intent differs, because it carries that instance's id.
		for (int widgetId: appWidgetIds) {
			RemoteViews widget = new RemoteViews(context.getPackageName(), R.layout.widget_quote_layout);
			/* we'll make the header clickable */
			Intent startAppIntent = new Intent(context, MainActivity.class);
			PendingIntent startActivity = PendingIntent.getActivity(context, 0, startAppIntent, flags);
			widget.setOnClickPendingIntent(R.id.widget_quote_header, startActivity);
			Intent listAdapter = new Intent(context, WidgetQuoteService.class);
			listAdapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			// Intent equality ignores extras, so the intent's own URI is set as its data. This
			// makes each widget id's adapter intent distinct and stops the system from reusing one
			// adapter for every widget.
			listAdapter.setData(Uri.parse(listAdapter.toUri(Intent.URI_INTENT_SCHEME)));
			widget.setRemoteAdapter(R.id.widget_quote_list, listAdapter);
			Intent next = new Intent(context, WidgetQuoteProvider.class);
			next.setAction("eir.drpaterik.action.NEXT");
			// Carries all ids of this update, so one tap advances the shared index once and
			// refreshes every listed widget.
			next.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			// Next and share both use request code 0, but their actions differ, so they remain
			// separate PendingIntents.
			PendingIntent nextBroadcast = PendingIntent.getBroadcast(context, 0, next, flags);
			widget.setOnClickPendingIntent(R.id.widget_quote_button_next, nextBroadcast);
			Intent share = new Intent(context, WidgetQuoteProvider.class);
			share.setAction("eir.drpaterik.action.SHARE");
			share.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
			PendingIntent shareBroadcast = PendingIntent.getBroadcast(context, 0, share, flags);
			widget.setOnClickPendingIntent(R.id.widget_quote_button_share, shareBroadcast);
			appWidgetManager.updateAppWidget(widgetId, widget);
 		}
	}
}

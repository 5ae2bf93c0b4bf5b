/*
 * Backs the list of the saying-of-the-day widget. The factory builds a CombinedPaterik from the
 * app's resources once, in onCreate, and applies the default shared preferences to it. Each
 * data-set change reapplies those preferences, so getViewAt renders the saying the stored settings
 * now point at.
 */
package eir.drpaterik.ru;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

/**
 * Supplies a one-row list whose only row is the current saying of the three books combined.
 */
public class WidgetQuoteService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new RemoteViewsFactory() {

			private SharedPreferences prefs;
			private Paterik paterik;
			private Context context;

			@Override
			public void onCreate() {
				context = getApplicationContext();
				prefs = PreferenceManager.getDefaultSharedPreferences(context);
				paterik = new CombinedPaterik();
				paterik.loadBook(context.getResources());
				paterik.loadSettings(prefs);
			}

			@Override
			public void onDataSetChanged() {
				// The index is moved by WidgetQuoteProvider, so it is reread on every refresh.
				paterik.loadSettings(prefs);
			}

			@Override
			public void onDestroy() {
			}

			@Override
			public int getCount() {
				// With the count fixed at one, the host only asks for row 0, so getViewAt ignores
				// its argument.
				return 1;
			}

			@Override
			public RemoteViews getViewAt(int i) {
				RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_item);
				view.setTextViewText(R.id.widget_text, paterik.currentSaying());
				return view;
			}

			@Override
			public RemoteViews getLoadingView() {
				// Returning null lets the host use its default loading view.
				return null;
			}

			@Override
			public int getViewTypeCount() {
				return 1;
			}

			@Override
			public long getItemId(int index) {
				return index;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}
		};
	}
}

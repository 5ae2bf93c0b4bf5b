/*
 * Feeds a widget list with a single row holding the current saying of the book chosen in the
 * "paterik" preference. The factory creates and loads that book in onCreate. On each
 * onDataSetChanged it rebuilds the book only when the stored id has changed, then always rereads
 * the settings so a new index shows up.
 */
package eir.drpaterik.ru;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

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
				// -1 means no book has been chosen yet. The choice then defaults to DrevnijPaterik
				// and is stored, so the id check in onDataSetChanged sees a real value.
				int type = prefs.getInt("paterik", -1);
				if (type == -1) {
					type = DrevnijPaterik.ID;
					prefs.edit().putInt("paterik", type).commit();
				}
				if (type == SkitskijPaterik.ID) {
					paterik = new SkitskijPaterik();
				} else if (type == LugDuhovnij.ID) {
					paterik = new LugDuhovnij();
				} else {
					paterik = new DrevnijPaterik();
				}
				paterik.loadBook(context.getResources());
				paterik.loadSettings(prefs);
			}

			@Override
			public void onDataSetChanged() {
				int type = prefs.getInt("paterik", -1);
				// The book is rebuilt and reloaded only when the stored choice differs from the
				// loaded one. Any unknown id falls back to DrevnijPaterik.
				if (type != paterik.identifier) {
					if (type == SkitskijPaterik.ID) {
						paterik = new SkitskijPaterik();
					} else if (type == LugDuhovnij.ID) {
						paterik = new LugDuhovnij();
					} else {
						paterik = new DrevnijPaterik();
					}
					paterik.loadBook(context.getResources());
				}
				// Settings are reread on every change notice, even when the book stays the same.
				paterik.loadSettings(prefs);
			}

			@Override
			public void onDestroy() {
			}

			@Override
			public int getCount() {
				// The list always holds exactly one row: the current saying.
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
				// Returning null leaves the system to show its default loading view.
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

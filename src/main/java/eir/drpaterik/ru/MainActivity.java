/*
 * Shows one Paterik at a time: onCreate picks the book stored under "paterik", defaulting to
 * DrevnijPaterik, calls loadBook then loadSettings, and wires buttons that step through sayings,
 * pick a chapter or book, zoom the text, share, and toggle random order. Each navigation handler
 * moves the Paterik's position, then calls refresh to redraw the title, header, subheader and
 * saying, and refreshWidget, which saves the Paterik's settings and notifies the home-screen
 * widgets. Switching books saves the old book's settings before replacing it, and onStop saves
 * again, so state such as the "random" key plus identifier is kept per book.
 */
package eir.drpaterik.ru;

import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import eir.drpaterik.ru.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * The single book on screen; every handler reads it, and showSelectBookDialog replaces it.
     */
    private Paterik paterik;

    private TextView mTitleView;
    private ScrollView mScrollView;

    private ImageButton mInfoButton;
    private ImageButton mAboutButton2;
    private ImageButton mIncreaseTextSizeButton;
    private ImageButton mDecreaseTextSizeButton;
    private ImageButton mDefaultTextSizeButton;
    private ImageButton mPrevButton;
    private ImageButton mNextButton;
    private ImageButton mChapterButton;
    private ImageButton mSelectBookButton;
    private ImageButton mShareButton;
    private ImageButton mRandomButton;

    private TextView mContentView;
    private TextView mHeaderView;
    private TextView mSubheaderView;

    /**
     * Zoom in percent, kept between 50 and 200 by changeTextSize; the content text size is
     * defaultTextSize scaled by it.
     */
    private int textZoomPercentage = 100;
    private int defaultTextSize = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        WindowCompat.setDecorFitsSystemWindows(w, false);


        // setDecorFitsSystemWindows(false) lets the layout extend under the system bars, so this
        // listener pads the content view itself. In portrait it pads by the system bars. In
        // landscape turned 90 degrees it also adds the cutout's left inset. In other landscape
        // rotations it uses no right padding. Returning CONSUMED keeps these insets from being
        // passed on.
        ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(android.R.id.content),
                (v, windowInsets) -> {
                    Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());

                    int o = getResources().getConfiguration().orientation;
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    int rotation = wm.getDefaultDisplay().getRotation();
                    if (o == Configuration.ORIENTATION_PORTRAIT) {
                        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    } else if (o == Configuration.ORIENTATION_LANDSCAPE) {
                        if (rotation == Surface.ROTATION_90) {
                            v.setPadding(bars.left + insets.left, bars.top, bars.right, bars.bottom);
                        } else {
                            v.setPadding(bars.left, bars.top, 0, bars.bottom);
                        }
                    }

                    return WindowInsetsCompat.CONSUMED;
                }
        );

        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // -1 means nothing is stored yet; DrevnijPaterik is then written as the default so later
        // reads find it.
        int selectedPaterik = preferences.getInt("paterik", -1);
        if (selectedPaterik == -1) {
            selectedPaterik = DrevnijPaterik.ID;
            preferences.edit().putInt("paterik", selectedPaterik).commit();
        }

        // Any other stored value, including CombinedPaterik.ID, falls through to DrevnijPaterik.
        if (selectedPaterik == SkitskijPaterik.ID) {
            paterik = new SkitskijPaterik();
        } else if (selectedPaterik == LugDuhovnij.ID) {
            paterik = new LugDuhovnij();
        } else {
            paterik = new DrevnijPaterik();
        }
        // The same loadBook-then-loadSettings order is used when showSelectBookDialog switches
        // books.
        paterik.loadBook(getResources());
        paterik.loadSettings(preferences);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The root view shows the book's own picture, while the window behind it keeps a common
        // background.
        binding.getRoot().setBackgroundResource(paterik.backgroundImageId);
        w.setBackgroundDrawableResource(R.drawable.bgrnd);

        mContentView = binding.contentsView;
        mScrollView = binding.scrollView;
        mHeaderView = binding.headerText;
        // Tapping the header or subheader opens the chapter list; tapping the title opens the book
        // list.
        mHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectChapterDialog();
            }
        });
        mSubheaderView = binding.subheaderText;
        mSubheaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectChapterDialog();
            }
        });
        mTitleView = binding.bookTitle;
        mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectBookDialog();
            }
        });
        mInfoButton = binding.InfoButton;
        mInfoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showInfoDialog();
            }
        });
        mAboutButton2 = binding.AboutButton2;
        mAboutButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showAboutBookDialog();
            }
        });
        mPrevButton = binding.PrevButton;
        mPrevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // After moving, the scroll view returns to the top so the new saying starts at its
                // first line, and refreshWidget(false) saves settings and tells widgets only that
                // their list data changed.
                paterik.prevSaying();
                mScrollView.scrollTo(0, 0);
                refresh();
                refreshWidget(false);
            }
        });
        mNextButton = binding.NextButton;
        mNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                paterik.nextSaying();
                mScrollView.scrollTo(0, 0);
                refresh();
                refreshWidget(false);
            }
        });

        // Each tap changes the zoom by 10 percentage points; changeTextSize(0) resets it to 100.
        mIncreaseTextSizeButton = binding.IncreaseTextSize;
        mIncreaseTextSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTextSize(10);
            }
        });
        mDecreaseTextSizeButton = binding.DecreaseTextSize;
        mDecreaseTextSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTextSize(-10);
            }
        });
        mDefaultTextSizeButton = binding.DefaultTextSize;
        mDefaultTextSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTextSize(0);
            }
        });
        // Restores the zoom that changeTextSize stored.
        changeTextSize(preferences.getInt("text_zoom", textZoomPercentage) - textZoomPercentage);

        mShareButton = binding.ShareButton;
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWholeText();
            }
        });

        mRandomButton = binding.RandomButton;
        // The button mirrors the random flag loaded from preferences.
        mRandomButton.setActivated(paterik.isRandom());
        mRandomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is stored before the toggle. Switching off only clears the flag
                // and the button. Switching on reuses the sequence saved under "randoms" plus the
                // identifier, or stores a freshly generated one when loadRandomSequence returns
                // false, and then redraws.
                boolean newRandomState = !paterik.isRandom();
                preferences.edit().putBoolean("random" + paterik.identifier, newRandomState).commit();
                if (paterik.isRandom()) {
                    paterik.setRandom(false);
                    mRandomButton.setActivated(false);
                } else {
                    String savedRandoms = preferences.getString("randoms" + paterik.identifier, null);
                    if (!paterik.loadRandomSequence(savedRandoms)) {
                        String newSequence = paterik.generateRandomSequenceString();
                        preferences.edit().putString("randoms" + paterik.identifier, newSequence).commit();
                    }
                    paterik.setRandom(true);
                    mRandomButton.setActivated(true);
                    refresh();
                    refreshWidget(false);
                }
            }
        });

        mSelectBookButton = binding.SelectBookButton;
        mSelectBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectBookDialog();
            }
        });

        mChapterButton = binding.ChaptersButton;
        mChapterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showSelectChapterDialog();
            }
        });
    }


    /**
     * Shows the preface string as the message and the book name as the title.
     */
    private void showAboutBookDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
        builder.setMessage(paterik.prefaceResouceId)
                .setTitle(paterik.getNameResourceId())
                .setCancelable(true)
                .setPositiveButton(R.string.close_button_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * Lists the table-of-contents titles; tocIndexes keeps the matching 1-based indexes, so
     * choosing the entry with index 1 sets saying index 0.
     */
    private void showSelectChapterDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);

        Paterik.TableOfContentsEntry[] tocEntries = paterik.getTableOfContents();
        String[] tocStringEntries = new String[tocEntries.length];
        final int[] tocIndexes = new int[tocEntries.length];

        for (int i = 0; i < tocEntries.length; i++) {
            tocStringEntries[i] = tocEntries[i].title;
            tocIndexes[i] = tocEntries[i].index;
        }

        dialogBuilder.setTitle(R.string.select_chapter).setItems(tocStringEntries, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Random mode is cleared and the button updated so the chosen chapter is shown in
                // reading order.
                paterik.setRandom(false);
                mRandomButton.setActivated(false);
                paterik.setCurrentSayingIndex(tocIndexes[item] - 1);
                dialog.dismiss();
                mScrollView.scrollTo(0, 0);
                refresh();
                refreshWidget(false);
            }
        }).setCancelable(true);
        dialogBuilder.create().show();
    }

    /**
     * Positions 0, 1 and 2 of the list stand for DrevnijPaterik, SkitskijPaterik and LugDuhovnij.
     * Picking the book already shown leaves changed false, so the dialog only closes.
     */
    private void showSelectBookDialog() {
        CharSequence[] items = new CharSequence[]{getText(R.string.drpaterik), getText(R.string.skpaterik),
                getText(R.string.lug)};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.CustomAlertDialog);
        dialogBuilder.setTitle(R.string.select_book).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                boolean changed = false;

                final SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(MainActivity.this);

                if (item == 0) {
                    if (paterik.identifier != DrevnijPaterik.ID) {
                        // The outgoing book's settings are saved before the field is overwritten,
                        // since the old instance is unreachable afterwards.
                        paterik.saveSettings(preferences);
                        changed = true;
                        paterik = new DrevnijPaterik();
                    }
                } else if (item == 1) {
                    if (paterik.identifier != SkitskijPaterik.ID) {
                        paterik.saveSettings(preferences);
                        changed = true;
                        paterik = new SkitskijPaterik();
                    }
                } else if (item == 2) {
                    if (paterik.identifier != LugDuhovnij.ID) {
                        paterik.saveSettings(preferences);
                        changed = true;
                        paterik = new LugDuhovnij();
                    }
                }
                if (changed) {
                    // The new book loads its text and settings, and its identifier is stored under
                    // "paterik" so the next onCreate opens it. The background, random button and
                    // views are then refreshed.
                    paterik.loadBook(getResources());
                    paterik.loadSettings(preferences);
                    preferences.edit().putInt("paterik", paterik.identifier).commit();
                    binding.getRoot().setBackgroundResource(paterik.backgroundImageId);
                    mRandomButton.setActivated(paterik.isRandom());
                    mScrollView.scrollTo(0, 0);
                    refresh();
                    // force also sends ACTION_APPWIDGET_UPDATE, so widgets rebuild for the new
                    // book instead of only reloading list data.
                    refreshWidget(true);
                }
                dialog.dismiss();
            }
        }).setCancelable(true);
        dialogBuilder.create().show();
    }

    /**
     * Builds the about dialog from a custom layout. Its text view shows the app name, the version
     * and a web address that opens in a browser when tapped. The positive button shares a
     * recommendation with a store link built from the package name.
     */
    void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAboutDialog);

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.about_dialog, viewGroup, false);
        builder.setView(dialogView)
                .setTitle(R.string.info_button_text)
                .setCancelable(true)
                .setIcon(R.drawable.ic_launcher_foreground);
        builder.setNegativeButton(R.string.close_button_text, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.recommend, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.recommend_subject));

                String text = getString(R.string.recommend_text);
                // If the package lookup fails, the text is shared without the store link.
                try {
                    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                    text += " https://play.google.com/store/apps/details?id=";
                    text += info.packageName;
                } catch (PackageManager.NameNotFoundException e) {
                }
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);

                startActivity(Intent.createChooser(sharingIntent, null));
            }
        });
        Dialog dialog = builder.create();
        TextView textView = dialogView.findViewById(R.id.TextView01);

        String text = getString(R.string.app_name);
        // On lookup failure only the app name is shown, without the version or address.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            text += " v." + info.versionName;
            text += "\nhttps://author.example";
        } catch (PackageManager.NameNotFoundException e) {
        }

        textView.setText(text);
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setTextSize(16);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://author.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The view intent is started as a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * A change of 0 resets the zoom to 100 and enables both buttons. Otherwise the zoom moves by
     * the change and is clamped to 50..200, disabling the button that points past the limit. The
     * value is saved under "text_zoom", which onCreate reads back; a stored 130 is restored as 100
     * + 30.
     */
    private void changeTextSize(int change) {
        // Both zoom buttons are used here, so onCreate calls this only after binding them.
        if (change == 0) {
            textZoomPercentage = 100;
            mDecreaseTextSizeButton.setEnabled(true);
            mIncreaseTextSizeButton.setEnabled(true);
        } else {
            textZoomPercentage += change;
            if (textZoomPercentage <= 50) {
                textZoomPercentage = 50;
                mDecreaseTextSizeButton.setEnabled(false);
            } else if (textZoomPercentage >= 200) {
                textZoomPercentage = 200;
                mIncreaseTextSizeButton.setEnabled(false);
            } else {
                mDecreaseTextSizeButton.setEnabled(true);
                mIncreaseTextSizeButton.setEnabled(true);
            }
        }
        // Integer arithmetic truncates: 21 * 110 / 100 = 23 and 21 * 50 / 100 = 10; setTextSize
        // takes the value in sp.
        mContentView.setTextSize(defaultTextSize * textZoomPercentage / 100);
        mContentView.invalidate();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt("text_zoom", textZoomPercentage).commit();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on stop keeps the current book's position and flags when the app leaves the
        // screen; the null check covers paterik never having been set.
        if (paterik != null) {
            paterik.saveSettings(PreferenceManager.getDefaultSharedPreferences(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume, which also covers the first display after onCreate.
        refresh();
    }

    /**
     * Saves the current book's settings, then acts only if widgets from WidgetProvider exist.
     */
    private void refreshWidget(boolean force) {
        if (paterik != null) {
            paterik.saveSettings(PreferenceManager.getDefaultSharedPreferences(this));
        }


        AppWidgetManager widgetManager = AppWidgetManager.getInstance(this);
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(this, WidgetProvider.class));

        if (widgetIds != null && widgetIds.length > 0) {
            if (force) {
                Intent update = new Intent(this, WidgetProvider.class);
                update.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
                sendBroadcast(update);
            }
            // notifyAppWidgetViewDataChanged makes each widget's widget_list reload its data.
            widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.widget_list);
        }
    }

    /**
     * A null, empty or whitespace-only header or subheader shows " * * * " instead, so those two
     * views never go blank.
     */
    private void refresh() {
        CharSequence text = paterik.currentSaying();
        CharSequence header = paterik.currentHeader();
        CharSequence subheader = paterik.currentSubHeader();
        mTitleView.setText(paterik.getNameResourceId());
        if (header != null && header.toString().trim().length() > 0) {
                mHeaderView.setText(header);
        }  else {
            mHeaderView.setText(" * * * ");
        }
       if (subheader != null && subheader.toString().trim().length() > 0) {
          mSubheaderView.setText(subheader);
        }  else {
            mSubheaderView.setText(" * * * ");
        }
        mContentView.setText(text);
    }

    /**
     * Builds "Name (header, subheader): saying". One trailing '.' is dropped from the header and
     * subheader, and the comma is left out when there is no header. For example, header "Abba."
     * with no subheader gives "Name (Abba): text", and neither gives "Name (): text".
     */
    private void shareWholeText() {
        CharSequence name = getText(paterik.getNameResourceId());
        StringBuffer message = new StringBuffer(name);
        message.append(" (");
        boolean headerPresent = false;
        String header = paterik.currentHeader();
        if(header != null && header.trim().length() > 0) {
            message.append(header.endsWith(".") ? header.substring(0, header.lastIndexOf('.')) : header);
            headerPresent = true;
        }
        String subheader = paterik.currentSubHeader();
        if(subheader != null && subheader.trim().length() > 0) {
            if(headerPresent) {
                message.append(", ");
            }
            message.append(subheader.endsWith(".") ? subheader.substring(0, subheader.lastIndexOf('.')) : subheader);
        }
        message.append("): ");
        message.append(paterik.currentSaying());

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message.toString());
        // The chooser title is the app name, a dash and the book name.
        startActivity(Intent.createChooser(sharingIntent, getText(R.string.app_name) + " - " + name));
    }
}

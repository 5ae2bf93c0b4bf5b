/*
 * Drives MainActivity under Robolectric through its view binding. Each test seeds the default
 * shared preferences before start() when it needs a book or index, and the activity reads them
 * when it is created. The tests check titles, sayings, backgrounds, dialogs, share intents and
 * stored keys. restart() destroys the activity and builds a new one, so only stored settings carry
 * over. The static helpers read and click the latest dialog's list and are shared with the widget
 * tests.
 */
package eir.drpaterik.ru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eir.drpaterik.ru.databinding.ActivityMainBinding;

/** The main screen's jobs, each tried as a user would, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * DR_FIRST and DR_SECOND are the first two sayings of the Ancient Paterikon, as the content
     * view shows them with their numbers.
     */
    static final String DR_FIRST = "1. An elder said: the patient man waits for the bread to rise\n"
            + "and does not open the oven every hour.";
    static final String DR_SECOND = "2. A brother asked how to bear an insult. The elder said: as the stone bears the rain.";

    /**
     * This is the same store the activity and widgets read, so writing to it before start()
     * decides where the app opens.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> controller;

    /**
     * setup() runs create, start and resume, so the views are laid out. Binding the content root's
     * first child gives typed access to them. The method is package-visible because WidgetTest
     * opens the app through it.
     */
    ActivityMainBinding start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return ActivityMainBinding.bind(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * The old activity is torn down before a new one is built, so a value that survives must have
     * come from storage.
     */
    private ActivityMainBinding restart() {
        controller.pause().stop().destroy();
        return start();
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the labels of the latest dialog's list from its adapter, in display order.
     */
    static List<String> items() {
        ListView list = latestDialog().getListView();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i).toString());
        }
        return items;
    }

    /**
     * Clicks an item with a freshly made row view, using the position as both position and id, as
     * a tap would. It only works on the latest shown dialog.
     */
    static void pick(int item) {
        ListView list = latestDialog().getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    /**
     * Takes the next started activity, which must be a chooser, and unwraps the send intent inside
     * it. Each call uses up one started intent.
     */
    private String sharedText() {
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * A separate DrevnijPaterik, loaded without settings, gives the expected text for any index,
     * so the random-order test need not hard-code sayings.
     */
    private static String drSaying(int index) {
        Paterik book = new DrevnijPaterik();
        book.loadBook(RuntimeEnvironment.getApplication().getResources());
        book.setCurrentSayingIndex(index);
        return book.currentSaying();
    }

    @Test
    public void firstStartShowsTheFirstSayingOfTheAncientPaterikon() {
        ActivityMainBinding screen = start();
        assertEquals("Ancient Paterikon", text(screen.bookTitle));
        assertEquals("Chapter 1.", text(screen.headerText));
        assertEquals("On patience", text(screen.subheaderText));
        assertEquals(DR_FIRST, text(screen.contentsView));
        assertEquals(R.drawable.cerkov1, shadowOf(screen.getRoot().getBackground()).getCreatedFromResId());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        ActivityMainBinding screen = start();
        // Previous from index 0 wraps to the last saying, the seventh, in chapter 2. Next then
        // wraps back to the first and moves on to the second.
        screen.PrevButton.performClick();
        assertEquals("7. The tongue that rests\nlets the heart speak\nand the ear learn.", text(screen.contentsView));
        assertEquals("Chapter 2.", text(screen.headerText));
        assertEquals("On silence", text(screen.subheaderText));
        screen.NextButton.performClick();
        assertEquals(DR_FIRST, text(screen.contentsView));
        screen.NextButton.performClick();
        assertEquals(DR_SECOND, text(screen.contentsView));
    }

    @Test
    public void choosingABookOpensItAtItsOwnPlace() {
        // The Skete book is seeded at index 2 under index1. Next moves the Ancient book from 0 to
        // 1. Opening Skete then shows its own index 2, and returning to Ancient shows DR_SECOND,
        // so each book keeps its own place.
        prefs.edit().putInt("index1", 2).commit();
        ActivityMainBinding screen = start();
        screen.NextButton.performClick();

        screen.bookTitle.performClick();
        assertEquals(Arrays.asList("Ancient Paterikon", "Skete Paterikon", "Spiritual Meadow"), items());
        pick(1);
        assertEquals("Skete Paterikon", text(screen.bookTitle));
        assertEquals("On work", text(screen.headerText));
        assertEquals("A brother said: I wove baskets all day\nand my thoughts wove nothing but worry. "
                + "The elder said: then weave your thoughts into the baskets.", text(screen.contentsView));
        assertEquals(R.drawable.cerkov2, shadowOf(screen.getRoot().getBackground()).getCreatedFromResId());
        assertEquals(SkitskijPaterik.ID, prefs.getInt("paterik", -1));

        screen.SelectBookButton.performClick();
        pick(0);
        assertEquals(DR_SECOND, text(screen.contentsView));

        // Picking the book that is already open closes the dialog and leaves the saying as it was.
        screen.SelectBookButton.performClick();
        pick(0);
        assertFalse(latestDialog().isShowing());
        assertEquals(DR_SECOND, text(screen.contentsView));
    }

    @Test
    public void chapterListsFollowEachBookAndLeaveRandomMode() {
        // The app opens on the Skete book. Random mode is switched on first so the test can check
        // that picking a chapter turns it off.
        prefs.edit().putInt("paterik", SkitskijPaterik.ID).commit();
        ActivityMainBinding screen = start();
        screen.RandomButton.performClick();
        screen.ChaptersButton.performClick();
        assertEquals(Arrays.asList("Prologue", "On work", "On prayer"), items());
        pick(2);
        assertEquals("A brother asked how to pray. The elder said: as a child asks for bread,\nsimply and often.",
                text(screen.contentsView));
        assertFalse(screen.RandomButton.isActivated());
        // The header also opens the chapter list. The Prologue shows the star header and
        // "Prologue." below it.
        screen.headerText.performClick();
        pick(0);
        assertEquals(" * * * ", text(screen.headerText));
        assertEquals("Prologue.", text(screen.subheaderText));

        // In the Meadow the subheader opens a list of tales, and picking the fourth jumps to that
        // tale.
        screen.SelectBookButton.performClick();
        pick(2);
        screen.subheaderText.performClick();
        assertEquals(Arrays.asList("The well by the road", "The two lamps", "The old gardener", "The quiet cell"), items());
        pick(3);
        assertEquals(" * * * ", text(screen.headerText));
        assertEquals("The quiet cell", text(screen.subheaderText));
        assertEquals("A hermit said: my cell is small,\nbut the sky above it is not.", text(screen.contentsView));
    }

    /**
     * Random mode stores a permutation of the book's indices under randoms0. The screen follows
     * it: order[0] first, then order[1] after Next.
     */
    @Test
    public void randomModeFollowsTheStoredOrderAndSurvivesARestart() {
        ActivityMainBinding screen = start();
        screen.RandomButton.performClick();
        assertTrue(screen.RandomButton.isActivated());
        String stored = prefs.getString("randoms0", null);
        int[] order = Arrays.stream(stored.split(",")).mapToInt(Integer::parseInt).toArray();
        assertEquals(drSaying(order[0]), text(screen.contentsView));
        screen.NextButton.performClick();
        assertEquals(drSaying(order[1]), text(screen.contentsView));

        // After a restart random mode is still on and the place is still order[1].
        screen = restart();
        assertTrue(screen.RandomButton.isActivated());
        assertEquals(drSaying(order[1]), text(screen.contentsView));

        // Turning random off keeps the current saying. Next then steps in reading order, and the %
        // 7 wraps past the book's seven sayings.
        screen.RandomButton.performClick();
        assertFalse(screen.RandomButton.isActivated());
        assertEquals(drSaying(order[1]), text(screen.contentsView));
        screen.NextButton.performClick();
        assertEquals(drSaying((order[1] + 1) % 7), text(screen.contentsView));

        screen = restart();
        assertFalse(screen.RandomButton.isActivated());
        // Switching random on again reuses the stored order instead of drawing a new one.
        screen.RandomButton.performClick();
        assertEquals(stored, prefs.getString("randoms0", null));
    }

    @Test
    public void textSizeStepsBetweenItsBoundsAndIsRestored() {
        ActivityMainBinding screen = start();
        // The expected sizes fit steps of ten percent of 21 with the fraction dropped. 200% gives
        // 42, 190% gives 39 from 39.9, and 50% gives 10 from 10.5.
        assertEquals(21f, screen.contentsView.getTextSize(), 0.01);
        for (int i = 0; i < 10; i++) {
            screen.IncreaseTextSize.performClick();
        }
        assertEquals(42f, screen.contentsView.getTextSize(), 0.01);
        assertFalse(screen.IncreaseTextSize.isEnabled());
        screen.DecreaseTextSize.performClick();
        assertTrue(screen.IncreaseTextSize.isEnabled());
        assertEquals(39f, screen.contentsView.getTextSize(), 0.01);

        screen.DefaultTextSize.performClick();
        assertEquals(21f, screen.contentsView.getTextSize(), 0.01);
        for (int i = 0; i < 5; i++) {
            screen.DecreaseTextSize.performClick();
        }
        assertEquals(10f, screen.contentsView.getTextSize(), 0.01);
        assertFalse(screen.DecreaseTextSize.isEnabled());

        screen = restart();
        // The 50% floor is restored, so Decrease starts disabled. One step up is 60%, which is 12
        // from 12.6.
        assertEquals(10f, screen.contentsView.getTextSize(), 0.01);
        assertFalse(screen.DecreaseTextSize.isEnabled());
        assertTrue(screen.IncreaseTextSize.isEnabled());
        // The zoom counter goes on from the stored 50%, not from 100%.
        screen.IncreaseTextSize.performClick();
        assertEquals(12f, screen.contentsView.getTextSize(), 0.01);
    }

    @Test
    public void shareSendsNameChapterAndSaying() {
        ActivityMainBinding screen = start();
        screen.ShareButton.performClick();
        // "Chapter 1." loses its dot and is joined to the subheader with a comma inside the
        // parentheses.
        assertEquals("Ancient Paterikon (Chapter 1, On patience): " + DR_FIRST, sharedText());
    }

    @Test
    public void shareLeavesOutABlankOrMissingHeader() {
        prefs.edit().putInt("paterik", SkitskijPaterik.ID).commit();
        ActivityMainBinding screen = start();
        screen.ShareButton.performClick();
        // The star header is left out, and the Prologue subheader loses its dot.
        assertEquals("Skete Paterikon (Prologue): These sayings were kept by the brothers of the skete "
                + "and read at the evening meal.", sharedText());

        screen.SelectBookButton.performClick();
        pick(2);
        screen.ShareButton.performClick();
        // In the Meadow only the tale's title goes in the parentheses.
        assertEquals("Spiritual Meadow (The well by the road): A traveller asked a monk for water. "
                + "The monk gave him the whole bucket\nand said: I drink from the same well.", sharedText());
    }

    @Test
    public void aboutTheBookShowsItsPreface() {
        ActivityMainBinding screen = start();
        screen.AboutButton2.performClick();
        TextView message = latestDialog().findViewById(android.R.id.message);
        // The About button shows the preface string for the Ancient book, the one open at first
        // start.
        assertEquals(controller.get().getString(R.string.drpreface), text(message));
    }

    @Test
    public void infoShowsNameAndVersionAndRecommendsTheApp() {
        ActivityMainBinding screen = start();
        screen.InfoButton.performClick();
        AlertDialog info = latestDialog();
        TextView text = info.findViewById(R.id.TextView01);
        assertTrue(text(text).startsWith("Pateriki v.1.0\n"));
        // The dialog delivers its button click through the main looper, so the looper is idled
        // before the share intent is read.
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(controller.get().getString(R.string.recommend_text)
                + " https://play.google.com/store/apps/details?id=eir.drpaterik.ru", sharedText());
    }

    @Test
    public void thePlaceIsKeptAcrossARestart() {
        ActivityMainBinding screen = start();
        screen.SelectBookButton.performClick();
        // The test opens the Meadow and moves to its second tale. After the restart both the book
        // and its index are back.
        pick(2);
        screen.NextButton.performClick();
        screen = restart();
        assertEquals("Spiritual Meadow", text(screen.bookTitle));
        assertEquals("The two lamps", text(screen.subheaderText));
    }
}

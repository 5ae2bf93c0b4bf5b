/*
 * Loads a book from resources and then from the default preferences, the same way the app and
 * widgets do. The tests check how a book repairs stored values: a missing index or one past the
 * end, and a stored random order that is not a full permutation. Robolectric gives each test fresh
 * preferences, so the first load finds nothing stored.
 */
package eir.drpaterik.ru;

import static eir.drpaterik.ru.MainActivityTest.DR_FIRST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** What a book does with stored settings that are missing or no longer fit it. */
@RunWith(RobolectricTestRunner.class)
public class PaterikTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private Paterik load(Paterik book) {
        book.loadBook(RuntimeEnvironment.getApplication().getResources());
        book.loadSettings(prefs);
        return book;
    }

    @Test
    public void aMissingOrOutOfRangeIndexFallsBackToTheFirstSaying() {
        assertEquals(DR_FIRST, load(new DrevnijPaterik()).currentSaying());
        // The fallback index 0 is also written back to the store.
        assertEquals(0, prefs.getInt("index0", -1));
        // The Ancient book has seven sayings, 0 to 6, so 7 is one past the last.
        prefs.edit().putInt("index0", 7).commit();
        assertEquals(DR_FIRST, load(new DrevnijPaterik()).currentSaying());
    }

    @Test
    public void aStoredOrderThatDoesNotFitIsReplacedByANewOne() {
        // "1,0" is too short, and the second value holds a non-number. Each must be replaced by a
        // new order that sorts to 0 through 6.
        for (String stored : new String[] {"1,0", "0,1,2,3,4,5,x"}) {
            prefs.edit().putBoolean("random0", true).putString("randoms0", stored).commit();
            load(new DrevnijPaterik());
            String replaced = prefs.getString("randoms0", null);
            assertNotEquals(stored, replaced);
            int[] order = Arrays.stream(replaced.split(",")).mapToInt(Integer::parseInt).sorted().toArray();
            // Brackets and spaces are stripped from Arrays.toString so the sorted order compares
            // as a comma list.
            assertEquals("0,1,2,3,4,5,6", Arrays.toString(order).replaceAll("[\\[\\] ]", ""));
        }
    }
}

/*
 * Joins three books (DrevnijPaterik, SkitskijPaterik, LugDuhovnij) into one list of sayings:
 * loadBook loads each in turn, appends its sayings and records the slice each one covers.
 * getNameResourceId finds which slice the current saying lies in to name its source book, and
 * currentSaying strips numbering and any text up to '|'. loadSettings turns random mode on and
 * must follow loadBook, since it reads sayings.length.
 */
package eir.drpaterik.ru;

import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CombinedPaterik extends Paterik {

    public static final int ID = 100;

    private static final Pattern NUMBERING_PATTERN = Pattern.compile("^\\d+[.][ ](.+)$");

    /**
     * The order of this array fixes the order of the slices in the combined list.
     */
    private Paterik[] pateriks = new Paterik[3];
    private Book[] books;

    CombinedPaterik() {
        super(ID, 0, 0, 0, 0, 0);
        pateriks[0] = new DrevnijPaterik();
        pateriks[1] = new SkitskijPaterik();
        pateriks[2] = new LugDuhovnij();
    }

    void loadBook(Resources resources) {
        List<String> combinedSayings = new ArrayList<>();
        books = new Book[pateriks.length];
        int allFrom = 0;
        int allTo = 0;
        for (int i = 0; i < pateriks.length; i++) {
            pateriks[i].loadBook(resources);
            allTo = allFrom;
            combinedSayings.addAll(Arrays.asList(pateriks[i].sayings));
            // Each Book covers the half-open range [allFrom, allFrom + length); for example,
            // lengths 3, 5 and 2 give [0,3), [3,8) and [8,10).
            books[i] = new Book(allFrom, allTo + pateriks[i].sayings.length, pateriks[i].getNameResourceId());
            allFrom += pateriks[i].sayings.length;
        }
        sayings = combinedSayings.toArray(new String[0]);
    }

    @Override
    void loadSettings(SharedPreferences preferences) {
        // The random flag for identifier 100 is written as true before delegating, so the key
        // already holds true when super.loadSettings runs.
        preferences.edit().putBoolean("random" + identifier, true).commit();
        super.loadSettings(preferences);
        // Stores the total saying count under "combined".
        preferences.edit().putInt("combined", sayings.length).commit();
    }

    @Override
    void generateTableOfContents() {
        // not used
    }

    /**
     * The ranges never overlap, so at most one book matches. In random mode the position is mapped
     * through randomOrder to the saying shown. The result stays -1 when that index falls outside
     * every range.
     */
    public int getNameResourceId() {
        int index = isRandom() ? randomOrder[getCurrentSayingIndex()] : getCurrentSayingIndex();
        int result = -1;
        for (int i = 0; i < books.length; i++) {
            if (index >= books[i].from && index < books[i].to) {
                result = books[i].nameResourceId;
            }
        }
        return result;
    }

    public String currentHeader() {
        return "* * *";
    }

    public String currentSubHeader() {
        return "* * *";
    }

    public String currentSaying() {
        String saying = super.currentSaying();
        // matches() needs the whole string and '.' does not cross line breaks, so only a
        // single-line saying such as "12. Abba|Text" loses its "12. " prefix; the text after the
        // first '|' is then returned, here "Text".
        Matcher numberingMatcher = NUMBERING_PATTERN.matcher(saying);
        if (numberingMatcher.matches()) {
            saying = numberingMatcher.group(1);
        }
        if (saying.contains("|")) {
            return saying.substring(saying.indexOf('|') + 1).trim();
        } else {
            return saying;
        }
    }

    public Paterik.TableOfContentsEntry[] getTableOfContents() {
        return null;
    }


    private class Book {

        int from;
        int to;
        int nameResourceId;

        public Book(int from, int to, int nameResourceId) {
            this.from = from;
            this.to = to;
            this.nameResourceId = nameResourceId;
        }
    }

}

/*
 * Holds one book of sayings loaded from raw text resources, a cursor over them and an optional
 * shuffled reading order, and saves the cursor and mode in SharedPreferences under keys ending in
 * the book's identifier. loadBook must run before loadSettings, because index checks and shuffle
 * checks read sayings.length. In random mode the cursor counts positions in the shuffled order,
 * and currentSaying and resolveHeaders map it through randomOrder to a real saying index. Header
 * lines of the form first-last|chapter|title tie 1-based saying ranges to headings. They feed both
 * the header lookup and the table of contents, which subclasses may build differently.
 */
package eir.drpaterik.ru;

import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Paterik {

    protected String[] headers;
    protected String[] sayings;
    /**
     * Shuffled reading order: position i shows the saying at index randomOrder[i]. It is set only
     * by loadRandomSequence or generateRandomSequenceString.
     */
    protected int[]    randomOrder;
    int                identifier;
    int                backgroundImageId;
    int                prefaceResouceId;

    protected TableOfContentsEntry[] tableOfContents;

    protected int getCurrentSayingIndex() {
        return currentSayingIndex;
    }

    /**
     * Matches lines such as 5-12|Chapter|Title: groups 1 and 2 give the inclusive 1-based saying
     * range, group 3 the chapter heading and group 4 the sub-heading or title.
     */
    protected final static Pattern HEADER_PATTERN = Pattern.compile("^(\\d+)[-](\\d+)[|](.+)[|](.+)$");

    /**
     * Position in the current reading order; the setter and the navigation methods keep it within
     * 0..sayings.length-1.
     */
    private int                         currentSayingIndex = 0;
    private int                         contentsResourceId;
    private int                         headersResourceId;
    private int                         nameResourceId;
    private boolean                     random             = false;

    Paterik(int id, int bgImageId, int resFileId, int headerFileId, int resNameId, int prefaceResouceId) {
        this.identifier = id;
        this.backgroundImageId = bgImageId;
        this.contentsResourceId = resFileId;
        this.headersResourceId = headerFileId;
        this.nameResourceId = resNameId;
        this.prefaceResouceId = prefaceResouceId;
    }

    public boolean isRandom() {
        return random;
    }

    /**
     * Leaving random mode turns the shuffled position into the real saying index, so the same
     * saying stays shown. Entering random mode keeps the number as it is, and it then counts
     * positions in randomOrder.
     */
    public void setRandom(boolean random) {
        if (this.random && !random) {
            // going from random to normal
            this.currentSayingIndex = randomOrder[currentSayingIndex];
        }
        this.random = random;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

    void loadBook(Resources resources) {
        sayings = load(resources, contentsResourceId);
        // Headers are optional: a zero resource id leaves headers unset.
        if (headersResourceId != 0)
            headers = load(resources, headersResourceId);
    }

    void saveSettings(SharedPreferences settings) {
        // commit writes synchronously, so a widget or activity that reads the preferences right
        // after sees the new values.
        settings.edit().putInt("index" + identifier, currentSayingIndex).putBoolean("random" + identifier, random).commit();
    }

    void loadSettings(SharedPreferences settings) {
        int index = settings.getInt("index" + identifier, -1);
        // -1 marks a book that has never stored a position; 0 is written back so later reads find
        // a value.
        if (index < 0) { // if not stored before
            settings.edit().putInt("index" + identifier, 0).commit();
            index = 0;
        }
        // A stored index that is out of range for the loaded text falls back to 0.
        setCurrentSayingIndex(index);
        random = settings.getBoolean("random" + identifier, false);
        if (random) {
            String randomSequence = settings.getString("randoms" + identifier, null);
            // A stored order is reused only if it parses into exactly one number per saying;
            // otherwise a fresh shuffle is generated and saved.
            if (!loadRandomSequence(randomSequence)) {
                /* generate a new sequence and store as string */
                randomSequence = generateRandomSequenceString();
                settings.edit().putString("randoms" + identifier, randomSequence).commit();
            }
        }
    }

    void setCurrentSayingIndex(int currentSayingIndex) {
        if (currentSayingIndex < 0 || currentSayingIndex >= sayings.length) {
            this.currentSayingIndex = 0;
        } else {
            this.currentSayingIndex = currentSayingIndex;
        }
    }

    /**
     * Reads the raw resource as UTF-8, one array element per line. On any error it prints the
     * trace and returns the lines read so far, which may be none.
     */
    private String[] load(Resources resources, int resId) {
        List<String> lines = new ArrayList();
        BufferedReader buf = null;
        try {
            InputStream inputStream = resources.openRawResource(resId);
            buf = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String line;
            line = buf.readLine();
            while (line != null) {
                lines.add(line);
                line = buf.readLine();
            }
            buf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines.toArray(new String[]{});
    }

    boolean loadRandomSequence(String randomSequence) {
        if (randomSequence == null)
            return false;
        // Expects the comma-joined form written by generateRandomSequenceString, for example 2,0,1
        // for three sayings.
        String[] parts = randomSequence.split("[,]");
        if (parts.length != sayings.length)
            return false; // wrong sequence length, can't be valid
        // randomOrder is assigned before the numbers are checked; when false is returned,
        // loadSettings replaces it with a new sequence.
        randomOrder = new int[sayings.length];
        try {
            for (int i = 0; i < randomOrder.length; ++i) {
                randomOrder[i] = Integer.parseInt(parts[i]);
                if (randomOrder[i] < 0 || randomOrder[i] > sayings.length) {
                    return false; // invalid numbers, can't be valid
                }
            }
        } catch (NumberFormatException e) {
            return false; // invalid number found
        }
        return true;
    }

    /**
     * Stores a new shuffle in randomOrder and returns it as text for saving, so [2,0,1] becomes
     * "2,0,1".
     */
    public String generateRandomSequenceString() {
        randomOrder = generateRandomSequence(sayings.length);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < randomOrder.length; ++i) {
            if (i > 0)
                sb.append(',');
            sb.append(randomOrder[i]);
        }
        return sb.toString();
    }

    /**
     * Starts from 0..length-1 and swaps each position with a randomly chosen one, so the result is
     * always a permutation of all indexes. A length of 0 gives an empty array.
     */
    private static int[] generateRandomSequence(int length) {
        Random r = new java.util.Random();
        int[] sequence = new int[length];
        for (int i = 0; i < length; ++i) {
            sequence[i] = i;
        }
        for (int i = 0; i < length; ++i) {
            int randomIndex = r.nextInt(length);
            int tmp = sequence[i];
            sequence[i] = sequence[randomIndex];
            sequence[randomIndex] = tmp;
        }
        return sequence;
    }

    public String currentSaying() {
        // The spaced slash is replaced first, so "a / b/c" becomes "a\nb\nc" with no stray spaces
        // around the break.
        String s = random ? sayings[randomOrder[currentSayingIndex]] : sayings[currentSayingIndex];
        return s.replaceAll(" [/] ", "\n").replaceAll("/", "\n");
    }

    public void nextSaying() {
        currentSayingIndex++;
        // Wraps forward: with 100 sayings, index 99 moves to 0.
        if (currentSayingIndex >= sayings.length) {
            currentSayingIndex = 0;
        }
    }

    public void prevSaying() {
        currentSayingIndex--;
        // Wraps backward: index 0 moves to the last saying.
        if (currentSayingIndex < 0) {
            currentSayingIndex = sayings.length - 1;
        }
    }

    public String currentHeader() {
        return resolveHeaders()[0];
    }

    public String currentSubHeader() {
        return resolveHeaders()[1];
    }

    /**
     * Finds the first header line whose range holds the current saying. The index is made 1-based
     * to match the file, so saying index 4 matches a 5-12 line. Lines that don't fit
     * HEADER_PATTERN are skipped. If no line matches, both results stay null.
     */
    private String[] resolveHeaders() {
        String[] headlines = new String[2];
        int saying = (random ? randomOrder[currentSayingIndex] : currentSayingIndex) + 1;
        for (int i = 0; i < headers.length; ++i) {
            Matcher matcher = HEADER_PATTERN.matcher(headers[i]);
            if (matcher.matches()) {
                int firstOfChapter = Integer.parseInt(matcher.group(1));
                int lastOfChapter = Integer.parseInt(matcher.group(2));
                if (saying >= firstOfChapter && saying <= lastOfChapter) {
                    headlines[0] = matcher.group(3);
                    headlines[1] = matcher.group(4);
                    break;
                }
            }
        }
        return headlines;
    }

    public TableOfContentsEntry[] getTableOfContents() {
        // Built on first request and then cached.
        if (tableOfContents == null) {
            generateTableOfContents();
        }
        return tableOfContents;
    }

    /**
     * Default contents: one entry per matching header line, pointing at the range's first saying
     * number with the group 4 text as the title.
     */
    void generateTableOfContents() {
        List<TableOfContentsEntry> list = new ArrayList();
        for (int i = 0; i < headers.length; ++i) {
            Matcher matcher = Paterik.HEADER_PATTERN.matcher(headers[i]);
            if (matcher.matches()) {
                Paterik.TableOfContentsEntry tce = new Paterik.TableOfContentsEntry();
                tce.index = Integer.parseInt(matcher.group(1));
                tce.title = matcher.group(4);
                list.add(tce);
            }
        }
        tableOfContents = list.toArray(new Paterik.TableOfContentsEntry[]{});
    }

    /**
     * index holds the 1-based first saying number from the header file, and title holds the text
     * to list.
     */
    class TableOfContentsEntry {
        String title;
        int    index;
    }
}

/*
 * Each line of the raw text splits at its first '|' into a title before it and the saying after
 * it: currentSubHeader and generateTableOfContents use the title, currentSaying the rest.
 * currentHeader returns null and the header resource is 0.
 */
package eir.drpaterik.ru;

import java.util.ArrayList;
import java.util.List;

public class LugDuhovnij extends Paterik {

    public static final int ID = 2;

    LugDuhovnij() {
        super(ID, R.drawable.cerkov3, R.raw.lug, 0, R.string.lug, R.string.lugpreface);
    }

    public String currentSaying() {
        // With no '|', indexOf gives -1, so substring(0) keeps the whole line.
        return super.currentSaying().substring(super.currentSaying().indexOf('|') + 1).trim();
    }

    public String currentHeader() {
        return null;
    }

    public String currentSubHeader() {
        if (super.currentSaying().indexOf('|') == -1) {
            return null;
        }
        return super.currentSaying().substring(0, super.currentSaying().indexOf('|')).trim();
    }

    void generateTableOfContents() {
        List<TableOfContentsEntry> toc = new ArrayList<TableOfContentsEntry>();

        int i = 0;
        while (i < sayings.length) {
            TableOfContentsEntry entry = new TableOfContentsEntry();
            // Entries are numbered from 1; the chapter dialog subtracts 1 before jumping.
            entry.index = i + 1;
            i++;
            if (sayings[i - 1].indexOf('|') == -1) {
                entry.title = sayings[i - 1];
            } else {
                entry.title = sayings[i - 1].substring(0, sayings[i - 1].indexOf('|')).trim();
            }
            toc.add(entry);
        }
        tableOfContents = toc.toArray(new TableOfContentsEntry[]{});
    }
}

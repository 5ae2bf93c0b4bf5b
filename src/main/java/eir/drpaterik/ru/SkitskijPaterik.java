/*
 * Gives Paterik this book's text, header, name and preface resources, and builds a table of
 * contents that joins consecutive header lines from the same chapter into one entry.
 */
package eir.drpaterik.ru;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class SkitskijPaterik extends Paterik {
    public static final int ID = 1;

    SkitskijPaterik() {
        super(ID, R.drawable.cerkov2, R.raw.skcontents, R.raw.skheaders, R.string.skpaterik, R.string.skpreface);
    }

    @Override
    void generateTableOfContents() {
        List<TableOfContentsEntry> list = new ArrayList();
        String lastCh = "";
        for (int i = 0; i < headers.length; ++i) {
            Matcher matcher = HEADER_PATTERN.matcher(headers[i]);
            if (matcher.matches()) {
                String ch = matcher.group(3).trim();
                // A line with a blank chapter gets its own entry, titled by group 4 without its
                // trailing dot.
                if (ch.length() == 0) {
                    Paterik.TableOfContentsEntry tce = new Paterik.TableOfContentsEntry();
                    tce.index = Integer.parseInt(matcher.group(1));
                    tce.title = matcher.group(4);
                    if (tce.title.endsWith(".")) {
                        tce.title = tce.title.substring(0, tce.title.lastIndexOf('.'));
                    }
                    list.add(tce);
                } else if (!lastCh.equals(matcher.group(3).trim())){
                        lastCh = matcher.group(3).trim();
                        Paterik.TableOfContentsEntry tce = new Paterik.TableOfContentsEntry();
                        tce.index = Integer.parseInt(matcher.group(1));
                        tce.title = lastCh;
                        list.add(tce);
                }
            }
        }
        tableOfContents = list.toArray(new Paterik.TableOfContentsEntry[]{});
    }

}

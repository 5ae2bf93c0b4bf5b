/*
 * Passes identifier 0, a drawable, two raw resources and two string resources to the Paterik
 * constructor.
 */
package eir.drpaterik.ru;

public class DrevnijPaterik extends Paterik {

    public static final int ID = 0;

    DrevnijPaterik() {
        super(ID, R.drawable.cerkov1,
                R.raw.drcontents,
                R.raw.drheaders,
                R.string.drpaterik,
                R.string.drpreface);
    }
}

/*
 * Final u0_2 subtype with one shared DEFAULT instance built with 3.
 */
package elements;

import q3.u0_2;

public final class FlagType extends u0_2 {

    public static final FlagType DEFAULT = new FlagType(3);

    public FlagType(int i) {
        super(i);
    }
}

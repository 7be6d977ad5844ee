/*
 * Adds no state or behavior to u0_2; its constructor only forwards the int.
 */
package elements;

import q3.u0_2;

public abstract class BaseFlagType extends u0_2 {
    public BaseFlagType(int i) {
        super(i);
    }
}

package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal (served nowhere reachable): a model stored as a row of the table named
 * after its class, one column per field of a simple type.
 */
public class LitePalSupport {
    /** Inserts this object as a new row. */
    public boolean save() {
        return LitePal.insert(this) > 0;
    }
}

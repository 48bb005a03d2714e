/*
 * Declares one accessor for a helper typed as RoundBaseHelper or a subclass.
 */
package com.ralrevex.base.widget.roundview.iface;

import com.ralrevex.base.widget.roundview.helper.RoundBaseHelper;

public interface RoundHelper<T extends RoundBaseHelper> {
    /**
     * Callers get the concrete helper type T without casting.
     */
    T getHelper();
}

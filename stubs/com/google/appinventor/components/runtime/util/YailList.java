// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

/** A list of the blocks language; items are counted from 0. */
public class YailList extends ArrayList<Object> {
    /**
     * Here get(0) is the first item, not App Inventor's list header.
     */
    private YailList(List<?> items) {
        super(items);
    }

    public static YailList makeList(List<?> items) {
        return new YailList(items);
    }

    public String getString(int index) {
        return String.valueOf(get(index));
    }

    public String[] toStringArray() {
        return stream().map(String::valueOf).toArray(String[]::new);
    }
}

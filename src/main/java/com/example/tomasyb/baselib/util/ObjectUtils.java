/*
 * Checks emptiness by type: text by its length, collections by their size, and any other object by
 * being non-null.
 */
package com.example.tomasyb.baselib.util;

import java.util.Collection;

public class ObjectUtils {

    //null、空字符串与空集合为空
    public static boolean isNotEmpty(Object obj) {
        // instanceof is false for null, so null falls through to the last check and gives false.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        return obj != null;
    }
}

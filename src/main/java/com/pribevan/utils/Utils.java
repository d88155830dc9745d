package com.pribevan.utils;

import java.util.Collection;

public class Utils {

    /**
     * Size of the collection, 0 for null.
     */
    public static int sizeOf(Collection<?> collection) {
        // Lets callers skip a null check before using the size.
        return collection == null ? 0 : collection.size();
    }
}

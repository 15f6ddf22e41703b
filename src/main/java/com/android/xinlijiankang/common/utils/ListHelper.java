/*
 * Null-tolerant helpers for lists and collections that treat a null collection like an empty one
 * and return a caller-given default, false, zero or an empty Optional instead of throwing. The
 * vararg overloads stream the argument array through annimon Stream and apply the
 * single-collection check to each element in turn.
 */
package com.android.xinlijiankang.common.utils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListHelper {

    public static <T> T firstOrDefault(List<? extends T> list, T defaultT) {
        if (list == null || list.isEmpty()) {
            return defaultT;
        } else {
            return list.get(0);
        }
    }

    /**
     * Any position outside 0 to size-1 yields defaultT: for a three-item list, position 3 or -1
     * returns the default.
     */
    public static <T> T getPositionOrDefault(List<? extends T> list, int position, T defaultT) {
        if (list == null || list.isEmpty() || position < 0 || position >= list.size()) {
            return defaultT;
        } else {
            return list.get(position);
        }
    }

    public static boolean hasData(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * True as soon as any one argument holds an element; a call with no arguments gives false.
     */
    public static boolean hasData(Collection<?>... collections) {
        return Stream.ofNullable(collections)
                .anyMatch(ListHelper::hasData);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True if any one argument is null or empty, not only when all are: (listA, null) is true even
     * when listA has items.
     */
    public static boolean isEmpty(Collection<?>... collections) {
        return Stream.ofNullable(collections)
                .anyMatch(ListHelper::isEmpty);
    }

    public static int size(Collection<?> collection) {
        return collection != null ? collection.size() : 0;
    }

    public static int size(Collection<?>... collections) {
        return (int) Stream.ofNullable(collections).count();
    }

    /**
     * An out-of-range index maps to null, which Optional.map turns into an empty Optional; a null
     * list or a null element also gives empty.
     */
    public static <T> Optional<T> get(List<T> list, int i) {
        return Optional.ofNullable(list)
                .map(nonNullList -> i < 0 || i >= size(nonNullList) ? null : nonNullList.get(i));
    }

    /**
     * Returns a new ArrayList copy made by Guava, or null (not an empty list) when the input is
     * null or empty.
     */
    public static <E> ArrayList<E> getArrayListOrNull(List<E> list) {
        return ListHelper.hasData(list) ? Lists.newArrayList(list) : null;
    }


    private ListHelper() {
    }
}

/*
 * Static null-safe counterparts of common Object operations. The emptiness checks treat null as
 * empty and defer to IsEmpty.isFieldsEmpty for objects that implement that interface, and count
 * every other non-null object as non-empty.
 */
package com.android.xinlijiankang.common.utils;

import com.annimon.stream.Optional;
import com.annimon.stream.function.ToBooleanFunction;
import com.google.common.base.Objects;

import java.util.Arrays;
import java.util.Comparator;

public class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equals(Object a, Object b) {
        // Guava's Objects.equal: two nulls are equal, a single null is unequal, otherwise the
        // result is a.equals(b).
        return Objects.equal(a, b);
    }

    public static int hashCode(Object o) {
        return o != null ? o.hashCode() : 0;
    }

    public static int hash(Object... objects) {
        // Combines the element hashes in order as Arrays.hashCode does; a null array gives 0.
        return Arrays.hashCode(objects);
    }

    public static String toString(Object o) {
        // A null argument becomes the string "null"; use the two-argument overload or
        // toStringOrEmpty to avoid that.
        return String.valueOf(o);
    }

    public static String toString(Object o, String nullDefault) {
        return o != null ? String.valueOf(o) : nullDefault;
    }

    public static String toStringOrEmpty(Object o) {
        return o != null ? String.valueOf(o) : "";
    }

    /**
     * Identical references, including two nulls, return 0 without calling the comparator; only
     * differing references reach it.
     */
    public static <T> int compare(T a, T b, Comparator<? super T> comparator) {
        //noinspection ObjectEquality
        return a == b ? 0 : comparator.compare(a, b);
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static <T> T requireNonNull(T obj, String message) {
        return java.util.Objects.requireNonNull(obj, message);
    }

    public static <T> boolean isNullOrEmpty(T value, ToBooleanFunction<T> nullOrEmpty) {
        // A null value counts as empty without calling nullOrEmpty; otherwise that function's
        // boolean result decides.
        return Optional.ofNullable(value).mapToBoolean(nullOrEmpty).orElse(true);
    }

    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof IsEmpty) {
            return ((IsEmpty) o).isFieldsEmpty();
        }
        return false;
    }

    public static <T> Optional<T> nonEmpty(T o) {
        // Empty Optional for null or for an IsEmpty whose fields are empty; any other object
        // passes through, matching the negation of isEmpty.
        return Optional.ofNullable(o).filter(obj -> !(obj instanceof IsEmpty) || !((IsEmpty) obj).isFieldsEmpty());
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean nonNull(Object o) {
        return o != null;
    }
}

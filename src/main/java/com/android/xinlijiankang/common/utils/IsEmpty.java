package com.android.xinlijiankang.common.utils;

/**
 * Implemented by objects that decide by their own fields whether they count as empty (see ObjectUtils).
 */
public interface IsEmpty {
    boolean isFieldsEmpty();
}

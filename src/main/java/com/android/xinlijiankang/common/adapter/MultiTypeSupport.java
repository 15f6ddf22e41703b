/*
 * Maps an item and its position to a layout id, allowing several item types.
 */
package com.android.xinlijiankang.common.adapter;

public interface MultiTypeSupport<T> {

    int getLayoutId(T item, int position);
}

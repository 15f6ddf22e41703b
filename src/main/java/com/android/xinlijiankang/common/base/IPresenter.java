/*
 * Empty marker interface for presenters; it declares no methods.
 */
package com.android.xinlijiankang.common.base;

public interface IPresenter {
}

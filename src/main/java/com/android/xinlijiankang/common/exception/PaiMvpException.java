/*
 * Builds its message from the offending class's simple name followed by a fixed notice.
 */
package com.android.xinlijiankang.common.exception;

/**
 *
 * 当class未实现IView接口时抛出这个异常
 *
 */
public class PaiMvpException extends PaiException {

    public PaiMvpException(Class<?> clazz) {
        super(clazz.getSimpleName() + " 需要实现 IView 接口");
    }

}

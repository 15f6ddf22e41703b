/*
 * Unchecked base exception for the app's own errors, with a message and an optional cause.
 */
package com.android.xinlijiankang.common.exception;

public class PaiException extends RuntimeException {

    public PaiException(String message) {
        super(message);
    }

    public PaiException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Checked exception whose message is built from any number of string parts instead of being taken
 * from the cause.
 */
package com.android.xinlijiankang.common.exception;

import com.annimon.stream.Stream;

/**
 * 错误报告异常, 消息由传入的多段字符串拼接而成
 *
 */
public class PaiReportException extends Exception {
    private String message;

    public PaiReportException(Throwable cause, String... messages) {
        super(cause);
        StringBuilder stringBuilder = new StringBuilder();
        // A null array gives an empty stream and so an empty message, while a null element is
        // appended as the text null.
        Stream.ofNullable(messages)
              .forEach(stringBuilder::append);
        this.message = stringBuilder.toString();
    }

    @Override
    public String getMessage() {
        // Overridden because the superclass message would otherwise come from the cause's
        // toString.
        return message;
    }
}

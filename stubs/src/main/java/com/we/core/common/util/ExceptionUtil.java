// Stand-in for the maker's core library (we-core): ExceptionUtil and its business exception.
package com.we.core.common.util;

public class ExceptionUtil {

    public static class BusinessException extends RuntimeException {
        public BusinessException(String message) {
            super(message);
        }
    }

    public static BusinessException bEx(String message) {
        return new BusinessException(message);
    }

    public static void checkEmpty(Object obj, String message) {
        if (Util.isEmpty(obj)) {
            throw bEx(message);
        }
    }
}

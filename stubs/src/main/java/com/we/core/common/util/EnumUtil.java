// Stand-in for the maker's core library (we-core): EnumUtil.
package com.we.core.common.util;

public class EnumUtil {

    /**
     * 按 intKey() 查找枚举常量，找不到返回 null
     */
    public static <T extends Enum<T>> T get(Class<T> type, int intKey) {
        try {
            for (T constant : type.getEnumConstants()) {
                if ((int) type.getMethod("intKey").invoke(constant) == intKey) {
                    return constant;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type + " has no intKey()", e);
        }
        return null;
    }
}

// Stand-in for the maker's common types (we-base-common): module types.
package com.we.base.common.enums;

public enum ModuleTypeEnum {

    CLASSROOM_RECORD(1, "课堂"),
    CLASS_TEST(2, "随堂检测"),
    CLASSROOM_TEST(3, "课堂答题"),
    DISCUSSION(4, "讨论"),
    RESOURCE(5, "资源"),
    WORK(6, "作业"),
    FLICKER_EVALUATION(7, "评测");

    private final int key;

    private final String value;

    ModuleTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int intKey() {
        return key;
    }

    public String value() {
        return value;
    }
}

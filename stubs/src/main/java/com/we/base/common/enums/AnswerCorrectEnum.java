// Stand-in for the maker's common types (we-base-common): answer correctness.
package com.we.base.common.enums;

public enum AnswerCorrectEnum {

    RIFGHT(1, "正确");

    private final int key;

    private final String value;

    AnswerCorrectEnum(int key, String value) {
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

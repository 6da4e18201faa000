// Stand-in for the maker's common types (we-base-enclosure): enclosure source types.
package com.we.base.enclosure.enums;

public enum FromTypeEnum {

    PAPER_PEN_HAND_WRITING(115, "手写点屏"),
    CLASSROOM_BLACKBOARD_WRITING(116, "课堂板书");

    private final int key;

    private final String value;

    FromTypeEnum(int key, String value) {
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

// Stand-in for the maker's common types (we-base-common): discussion types.
package com.we.base.common.enums;

public enum DiscussionTypeEnum {

    THEMEDISCUSS(201, "主题讨论"),
    VOTEDISCUSS(202, "投票");

    private final int key;

    private final String value;

    DiscussionTypeEnum(int key, String value) {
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

// Stand-in for the maker's common types (we-base-common): object types.
package com.we.base.common.enums;

public enum ObjectTypeEnum {

    CLASSROOM_PRAISE(101, "表扬"),
    CLASSROOM_RESPONDER(102, "响应器"),
    CLASSROOM_EXTRACT(103, "抽取"),
    CLASSROOM_DEMONSTRATE(104, "展示"),
    PAPER_PEN_INTERACT(111, "纸笔互动"),
    TOPIC_SELECTION_PAPER(112, "选题组卷"),
    MATCHINGEXERCISES(113, "配套习题"),
    SCREENSHOT(114, "截屏答题"),
    PAPER_PEN_HAND_WRITING(115, "手写点屏"),
    CLASSROOM_BLACKBOARD_WRITING(116, "课堂板书"),
    ASSINGNMENTSHEET(117, "作业单");

    private final int key;

    private final String value;

    ObjectTypeEnum(int key, String value) {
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

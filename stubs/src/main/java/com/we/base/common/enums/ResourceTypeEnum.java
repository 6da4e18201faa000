// Stand-in for the maker's common types (we-base-common): resource types.
package com.we.base.common.enums;

public enum ResourceTypeEnum {

    ASSET_RESOURCE(301, "资产资源");

    private final int key;

    private final String value;

    ResourceTypeEnum(int key, String value) {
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

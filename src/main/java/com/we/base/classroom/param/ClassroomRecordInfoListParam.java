/*
 * Filter for listing the process steps of one record, optionally narrowed by module type and sub
 * type.
 */
package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂过程列表查询条件
 */
@Data
public class ClassroomRecordInfoListParam implements Serializable {

    private long classroomRecordId;

    private int moduleType;

    private int subType;

    /**
     * The only constructor, so the record id is always set; both type filters start at zero.
     */
    public ClassroomRecordInfoListParam(long classroomRecordId) {
        this.classroomRecordId = classroomRecordId;
    }
}

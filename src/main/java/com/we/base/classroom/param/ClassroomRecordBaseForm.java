/*
 * Shared filter for classroom record queries, extended by the paging and device type forms; day is
 * held as a string.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 课堂记录查询条件
 */
@Data
public class ClassroomRecordBaseForm implements Serializable {

    private List<Long> classIdList;

    private long subjectId;

    private long userId;

    private long currentUserId;

    private String day;
}

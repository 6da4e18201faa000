/*
 * Filter for listClassroomRecord, where the begin and end dates are widened to whole days so that
 * the end day counts in full.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 课堂记录列表查询条件
 */
@Data
@AllArgsConstructor
public class ClassroomRecordListParam implements Serializable {

    private long prepareId;

    private long classId;

    private long createrId;

    private int status;

    private Date beginTime;

    private Date endTime;
}

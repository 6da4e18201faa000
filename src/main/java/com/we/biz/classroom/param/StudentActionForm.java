/*
 * Groups classroom record, student and action ids into one serializable query.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 学生课堂活动查询
 */
@Data
public class StudentActionForm implements Serializable {

    private long classroomRecordId;

    private long studentId;

    private long actionId;
}

/*
 * Start-of-lesson request; status is 1 unless set, and the other fields match the record insert
 * values except creation time.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 上课
 */
@Data
public class ClassroomRecordBizAddParam implements Serializable {

    private String name;

    private long prepareId;

    private long classId;

    private long subjectId;

    private long termId;

    private long createrId;

    private int status = 1; // 上课中

    private int deviceType;

    private Date beginTime;

    private Date endTime;
}

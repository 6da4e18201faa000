/*
 * Values for a new classroom record, including a term id the summary view lacks; nothing is
 * defaulted, so the caller sets status and every timestamp.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 新增课堂记录
 */
@Data
public class ClassroomRecordAddParam implements Serializable {

    private String name;

    private long prepareId;

    private long classId;

    private long subjectId;

    private long termId;

    private long createrId;

    private int status;

    private int deviceType;

    private Date beginTime;

    private Date endTime;

    private Date createTime;
}

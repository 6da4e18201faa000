/*
 * Request to add a process step, with the same fields and types as the base insert values.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 添加课堂过程
 */
@Data
public class ClassroomRecordInfoBizAddParam implements Serializable {

    private long classroomRecordId;

    private int moduleType;

    private int subType;

    private long sourceId;

    private String sourceName;

    private long releaseId;

    private boolean instructFlag;

    private long duration;

    private Date beginTime;

    private Date endTime;
}

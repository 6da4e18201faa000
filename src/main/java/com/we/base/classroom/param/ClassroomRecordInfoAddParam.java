/*
 * Values for inserting one classroom process step: the step view's fields without its generated
 * id, used by both single and batch inserts.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 新增课堂过程
 */
@Data
public class ClassroomRecordInfoAddParam implements Serializable {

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

/*
 * Row-shaped holder for one classroom process step, tied to its record by classroomRecordId, with
 * module and sub type codes, source, release, duration and time span.
 */
package com.we.base.classroom.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 课堂过程（活动）
 */
@Data
public class ClassroomRecordInfoDto implements Serializable {

    private long id;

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

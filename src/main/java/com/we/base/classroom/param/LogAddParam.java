/*
 * Values for one whiteboard log entry; the single-entry lookup also binds it as its query
 * parameters, matching record, user, task type, operation type, content id and begin time.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 新增白板日志
 */
@Data
public class LogAddParam implements Serializable {

    private long classroomRecordId;

    private long taskTypeId;

    private long operationTypeId;

    private long userId;

    private String extend;

    private long contentId;

    private int contentType;

    private int subType;

    private Date beginTime;

    private Date endTime;
}

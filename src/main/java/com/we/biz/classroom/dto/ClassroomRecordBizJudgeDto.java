/*
 * Describes a lesson in progress, with ids and display names for its prepare entry, class and
 * creator, plus status and start time.
 */
package com.we.biz.classroom.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 上课中的课堂
 */
@Data
public class ClassroomRecordBizJudgeDto implements Serializable {

    private long id;

    private long prepareId;

    private String prepareName;

    private long classId;

    private String className;

    private long createrId;

    private String createrName;

    private int status;

    private Date beginTime;
}

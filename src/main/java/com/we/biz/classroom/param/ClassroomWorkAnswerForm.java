/*
 * Query for classroom answers, identified by release id, work id and classroom record id.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂作答查询
 */
@Data
public class ClassroomWorkAnswerForm implements Serializable {

    private long releaseId;

    private long workId;

    private long classroomRecordId;
}

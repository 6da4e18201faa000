/*
 * Discussion statistics filter by release id and classroom id, with a specific user id.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂讨论统计条件
 */
@Data
public class ClassroomDiscussionParam implements Serializable {

    private long releaseId;

    private long classroomId;

    private long specifyUserId;
}

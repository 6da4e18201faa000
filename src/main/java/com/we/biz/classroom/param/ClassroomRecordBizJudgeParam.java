/*
 * Identifies a lesson to check by prepare id, class id and creator id.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 判断是否在上课
 */
@Data
public class ClassroomRecordBizJudgeParam implements Serializable {

    private long prepareId;

    private long classId;

    private long createrId;
}

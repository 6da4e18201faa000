/*
 * Groups release, work and student ids; primitive longs, so unset fields read 0.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 学生作答查询
 */
@Data
public class StudentAnswerForm implements Serializable {

    private long releaseId;

    private long workId;

    private long studentId;
}

/*
 * A student's classroom learning figures: lesson counts, question submissions, a right rate kept
 * as text, and a praise count.
 */
package com.we.biz.classroom.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 学生课堂学习数据
 */
@Data
public class WorkClassroomDatailDto implements Serializable {

    private int number;

    private int realNumber;

    private long questionSubmitNumber;

    private String rightRate;

    private int praiseNumber;
}

/*
 * One student's statistics row for a classroom record: absence flag, counts of praise, responder,
 * extract, handwriting, questions and correct answers, correct rate, and three generic extension
 * values.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 新增学生课堂统计
 */
@Data
public class ClassroomStudentStatisticsAddParam implements Serializable {

    private long classroomRecordId;

    private long classId;

    private long termId;

    private long subjectId;

    private long studentId;

    private long createrId;

    private boolean absenceMark;

    private int praiseNumber;

    private int responderNumber;

    private int extractNumber;

    private int handwritingNumber;

    private int questionNumber;

    private int correctNumber;

    private double correctRate;

    private int intExtend;

    private long longExtend;

    private double doubleExtend;

    /**
     * Replaced by one shared timestamp in the batch insert before writing.
     */
    private Date createTime;
}

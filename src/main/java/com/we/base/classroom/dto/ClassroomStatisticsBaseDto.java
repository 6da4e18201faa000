/*
 * Statistics shared by the single-lesson, multi-lesson and activity summaries that extend it:
 * attendance and absence counts, attendance rate, handwriting and question counts, correct rate
 * and discussion count.
 */
package com.we.base.classroom.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂统计的公共项
 */
@Data
public class ClassroomStatisticsBaseDto implements Serializable {

    private int attendanceNumber;

    private double attendanceRate;

    private int absenceNumber;

    private long handwritingNumber;

    private long questionNumber;

    private double correctRate;

    private int discussNumber;
}

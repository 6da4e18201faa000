// Stand-in for the praise module's (we-biz-praise) DnalyzeStudentDto, one student's summary.
package com.we.biz.praise.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class DnalyzeStudentDto implements Serializable {

    private long studentId;

    private String name;

    private String fullName;

    private String avatar;

    private double correctRate;

    private int discussNumber;

    private int praiseNumber;

    private int responderNumber;

    private int extractNumber;

    private int demonstrate;

    private long questionNumber;

    private long correctNumber;

    private int handwritingNumber;
}

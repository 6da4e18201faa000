/*
 * Serializable Lombok data holder for one classroom activity: its source and release ids, timing,
 * question counts and correctness rates, handwriting counts with an attachment list, and one
 * student's option, answer and correctness fields.
 */
package com.we.base.classroom.dto;

import com.we.base.enclosure.dto.EnclosureDto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 课堂活动
 */
@Data
public class ClassroomActionDto implements Serializable {

    private long id;

    private int moduleType;

    private int subType;

    private long sourceId;

    private String sourceName;

    private long releaseId;

    private boolean instructFlag;

    private String typeName;

    private long druation;

    private Date beginTime;

    private long questionNumber;

    private long correctNumber;

    private double correctRate;

    private double subjectiveCorrectRate;

    private int handwritingNumber;

    private long handwritingPopulation;

    /**
     * Attachment entries for the activity's handwriting; null until set, since the field has no
     * initializer.
     */
    private List<EnclosureDto> handWritingList;

    private long studnetNumber;

    private String optionVal;

    private String answer;

    private String stuAnswer;

    private int correct;
}

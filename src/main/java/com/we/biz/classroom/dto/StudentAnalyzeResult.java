/*
 * Extends the student analysis data from the praise package with the student's handwriting
 * attachments; equality and toString include inherited fields.
 */
package com.we.biz.classroom.dto;

import com.we.base.enclosure.dto.EnclosureDto;
import com.we.biz.praise.dto.DnalyzeStudentDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 学生分析
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class StudentAnalyzeResult extends DnalyzeStudentDto implements Serializable {

    private List<EnclosureDto> studentHandwritingList;
}

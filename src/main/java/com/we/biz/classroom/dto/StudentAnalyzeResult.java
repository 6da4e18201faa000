package com.we.biz.classroom.dto;

import com.we.base.enclosure.dto.EnclosureDto;
import com.we.biz.praise.dto.DnalyzeStudentDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 学生分析
 */
@Data
public class StudentAnalyzeResult extends DnalyzeStudentDto implements Serializable {

    private List<EnclosureDto> studentHandwritingList;
}

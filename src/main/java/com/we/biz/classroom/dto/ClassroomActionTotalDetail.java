/*
 * Whole-lesson activity summary: inherits the shared statistics and adds the lesson name, board
 * writing attachments, and separate step lists for tests, questions, handwriting and discussion.
 * Inherited fields take part in equals, hashCode and toString.
 */
package com.we.biz.classroom.dto;

import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.dto.ClassroomStatisticsBaseDto;
import com.we.base.enclosure.dto.EnclosureDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 课堂活动汇总
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomActionTotalDetail extends ClassroomStatisticsBaseDto implements Serializable {

    private String name;

    private List<EnclosureDto> classroomBoardwritingList;

    private List<ClassroomRecordInfoDto> classroomTestList;

    private List<ClassroomRecordInfoDto> classroomQuestionList;

    private List<ClassroomRecordInfoDto> classroomHandwritingList;

    private List<ClassroomRecordInfoDto> discussList;
}

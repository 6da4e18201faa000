/*
 * Contract for student classroom statistics: batch insert, deletion by record, one student's rows
 * in a time window, and a correct rate ranking.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.ClassroomStudentStatisticsDto;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.param.ClassroomStudentStatisticsAddParam;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 学生课堂统计
 */
public interface IClassroomStudentStatisticsBaseService {

    void addBatch(List<ClassroomStudentStatisticsAddParam> list);

    void deleteByClassroomId(long classroomRecordId);

    List<ClassroomStudentStatisticsDto> queryStudentStatisticsByStudentId(long studentId, Date beginTime, Date endTime);

    /**
     * Each map holds studentId and correctRate; number caps the rows.
     */
    List<Map<String, Object>> queryCorrectRank(ClassroomRecordBaseForm form, int number);
}

/*
 * Declares two calls on one classroom record id: one returning void and one returning a
 * ClassroomStudentStatisticsDto list.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.ClassroomStudentStatisticsDto;
import com.we.base.classroom.param.ClassroomRecordBaseForm;

import java.util.List;
import java.util.Map;

/**
 * 学生课堂统计
 */
public interface IClassroomStudentStatisticsBizService {

    void asyncStatistics(long classroomRecordId);

    List<ClassroomStudentStatisticsDto> doClassroomStudentStatistics(long classroomRecordId);

    /**
     * Rows come back as untyped maps; number is a plain int.
     */
    List<Map<String, Object>> queryCorrectRank(ClassroomRecordBaseForm form, int number);
}

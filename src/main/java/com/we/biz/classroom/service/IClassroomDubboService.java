/*
 * Declares an int count keyed by one student id, plus ClassroomRecordDto and
 * ClassroomPraiseDetailDto lists keyed by teacher id lists.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.praise.dto.ClassroomPraiseDetailDto;

import java.util.List;

/**
 * 课堂RPC服务
 */
public interface IClassroomDubboService {

    int countStudentTotalPraisedNumber(long studentId);

    List<ClassroomRecordDto> findClassroomRordRecordByTeachers(List<Long> teacherUserIds);

    List<ClassroomPraiseDetailDto> listFindPraiseDetailByTeachers(List<Long> teacherIds);
}

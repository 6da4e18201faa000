/*
 * Contract for classroom process steps: single insert returning the stored step, batch insert,
 * lookup by id, listing all or type-filtered steps of a record, and paging one record's steps.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.param.ClassroomRecordIdPagingForm;
import com.we.base.classroom.param.ClassroomRecordInfoAddParam;
import com.we.base.classroom.param.ClassroomRecordInfoListParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * 课堂过程
 */
public interface IClassroomRecordInfoBaseService {

    ClassroomRecordInfoDto addOne(ClassroomRecordInfoAddParam addParam);

    void addBatch(List<ClassroomRecordInfoAddParam> list);

    ClassroomRecordInfoDto get(long id);

    List<ClassroomRecordInfoDto> classroomRecordInfoFindById(long classroomRecordId);

    List<ClassroomRecordInfoDto> listClassroomRecordInfo(ClassroomRecordInfoListParam listParam);

    Page<ClassroomRecordInfoDto> listClassroomRecordPaging(ClassroomRecordIdPagingForm form);
}

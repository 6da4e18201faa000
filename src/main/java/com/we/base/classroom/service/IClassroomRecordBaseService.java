/*
 * Contract for creating, updating and querying classroom records. Full record views come back from
 * add, get and the list and find methods, keyed by list params, calendar forms, creator time
 * windows or creator ids, while the summary view serves the filtered query, the paged query and
 * the single lookup by id parameter.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomSimpleDto;
import com.we.base.classroom.param.CalendarInfoQueryForm;
import com.we.base.classroom.param.ClassroomRecordAddParam;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.param.ClassroomRecordListParam;
import com.we.base.classroom.param.ClassroomRecordPagingForm;
import com.we.base.classroom.param.ClassroomRecordUpdateParam;
import com.we.base.classroom.param.PagingQueryForm;
import com.we.base.common.param.IdParam;
import com.we.core.db.page.Page;

import java.util.List;

/**
 * 课堂记录
 */
public interface IClassroomRecordBaseService {

    ClassroomRecordDto addOne(ClassroomRecordAddParam addParam);

    void updateOne(ClassroomRecordUpdateParam updateParam);

    ClassroomRecordDto get(long id);

    List<ClassroomRecordDto> listClassroomRecord(ClassroomRecordListParam listParam);

    /**
     * Overload chosen by argument type: a calendar form with class ids and a student.
     */
    List<ClassroomRecordDto> listClassroomRecord(CalendarInfoQueryForm form);

    List<ClassroomRecordDto> findClassroomRecord(PagingQueryForm form);

    /**
     * Takes a list of creator ids and returns records from any of them.
     */
    List<ClassroomRecordDto> findClassroomRecordByCreaterIds(List<Long> createrIds);

    List<ClassroomSimpleDto> queryClassroomRecord(ClassroomRecordBaseForm form);

    /**
     * Paging uses the record filter plus the form's page number and size.
     */
    Page<ClassroomSimpleDto> pagingClassroomRecord(ClassroomRecordPagingForm form);

    ClassroomSimpleDto getSpecifyClassroomRecord(IdParam param);
}

/*
 * Reads and writes classroom process steps through the shared JDBC base class, bound to
 * classroom_record_info by the constructor. Each query hands only a where clause, its parameters
 * and the result type to the inherited helpers, and every list shares one ordering by begin time,
 * then id.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.param.ClassroomRecordIdPagingForm;
import com.we.base.classroom.param.ClassroomRecordInfoAddParam;
import com.we.base.classroom.param.ClassroomRecordInfoListParam;
import com.we.core.db.page.Page;

import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 课堂过程（表 classroom_record_info）
 */
@Service
public class ClassroomRecordInfoBaseService extends JdbcBaseService implements IClassroomRecordInfoBaseService {

    /**
     * The id tie-break keeps order stable when times match, e.g. two steps with equal begin_time
     * come back id 5 before id 7.
     */
    private static final String ORDER = "order by begin_time, id";

    public ClassroomRecordInfoBaseService() {
        super("classroom_record_info");
    }

    @Override
    public ClassroomRecordInfoDto addOne(ClassroomRecordInfoAddParam addParam) {
        // Inserts, then reloads the row by the value insert returns, so the caller gets the stored
        // step.
        return get(insert(addParam));
    }

    @Override
    public void addBatch(List<ClassroomRecordInfoAddParam> list) {
        insertBatch(list);
    }

    @Override
    public ClassroomRecordInfoDto get(long id) {
        return get(id, ClassroomRecordInfoDto.class);
    }

    @Override
    public List<ClassroomRecordInfoDto> classroomRecordInfoFindById(long classroomRecordId) {
        return list("where classroom_record_id = :id " + ORDER, new MapSqlParameterSource("id", classroomRecordId), ClassroomRecordInfoDto.class);
    }

    @Override
    public List<ClassroomRecordInfoDto> listClassroomRecordInfo(ClassroomRecordInfoListParam listParam) {
        // The record id condition is fixed; the optional type filters go to the where helper with
        // the same builder and parameter source, keeping clauses and bindings together.
        StringBuilder sql = new StringBuilder("where classroom_record_id = :classroomRecordId");
        MapSqlParameterSource params = new MapSqlParameterSource("classroomRecordId", listParam.getClassroomRecordId());
        where(sql, params, "module_type = :moduleType", listParam.getModuleType());
        where(sql, params, "sub_type = :subType", listParam.getSubType());
        // The ordering is appended last, after any filter clauses.
        return list(sql + " " + ORDER, params, ClassroomRecordInfoDto.class);
    }

    @Override
    public Page<ClassroomRecordInfoDto> listClassroomRecordPaging(ClassroomRecordIdPagingForm form) {
        // Ordering is passed as its own argument, apart from the where clause, for the paging
        // helper.
        return page("where classroom_record_id = :id", new MapSqlParameterSource("id", form.getId()), ORDER, form.getCurrentPage(), form.getPageSize(), ClassroomRecordInfoDto.class);
    }
}

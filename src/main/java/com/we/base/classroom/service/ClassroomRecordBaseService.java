/*
 * Reads and writes the classroom_record table through the JdbcBaseService helpers. Each query
 * builds a "where 1 = 1" clause, and where() appends one condition per set filter value and binds
 * that value in a MapSqlParameterSource. The inherited list or page call then prefixes the select.
 * formFilter is the one filter used by both the list query and the paged query. withDuration then
 * fills in the milliseconds between each row's begin and end time. The table name fixed in the
 * constructor applies to every inherited call, and the injected template must be set before any of
 * them runs.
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
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 课堂记录（表 classroom_record）
 */
@Service
public class ClassroomRecordBaseService extends JdbcBaseService implements IClassroomRecordBaseService {

    /**
     * Fixes the table for the inherited select, count and SimpleJdbcInsert statements.
     */
    public ClassroomRecordBaseService() {
        super("classroom_record");
    }

    @Override
    public ClassroomRecordDto addOne(ClassroomRecordAddParam addParam) {
        // The create time is stamped on the parameter so that the insert writes it; the row is
        // then read back by its generated id, so the caller gets the stored values.
        addParam.setCreateTime(new Date());
        return get(insert(addParam));
    }

    @Override
    public void updateOne(ClassroomRecordUpdateParam updateParam) {
        // "id = id" changes nothing but lets each optional part begin with a comma, so the
        // statement stays valid when no field is set. Only a non-null name, a subjectId above 0
        // and a status above 0 are written, so none of these can be reset to 0 this way; for
        // example, name plus status 2 gives "set id = id, name = :name, status = :status".
        StringBuilder sets = new StringBuilder("id = id");
        if (updateParam.getName() != null) {
            sets.append(", name = :name");
        }
        if (updateParam.getSubjectId() > 0) {
            sets.append(", subject_id = :subjectId");
        }
        if (updateParam.getStatus() > 0) {
            sets.append(", status = :status");
        }
        jdbc.update("update classroom_record set " + sets + " where id = :id", new BeanPropertySqlParameterSource(updateParam));
    }

    @Override
    public ClassroomRecordDto get(long id) {
        return get(id, ClassroomRecordDto.class);
    }

    @Override
    public List<ClassroomRecordDto> listClassroomRecord(ClassroomRecordListParam listParam) {
        // Each filter value that where() treats as unset adds no condition. The begin date becomes
        // midnight of its day (inclusive), and the end date becomes midnight of the following day
        // (exclusive). So a range from day D at 14:00 to day D at 09:00 matches every lesson that
        // began on day D.
        StringBuilder sql = new StringBuilder("where 1 = 1");
        MapSqlParameterSource params = new MapSqlParameterSource();
        where(sql, params, "prepare_id = :prepareId", listParam.getPrepareId());
        where(sql, params, "class_id = :classId", listParam.getClassId());
        where(sql, params, "creater_id = :createrId", listParam.getCreaterId());
        where(sql, params, "status = :status", listParam.getStatus());
        where(sql, params, "begin_time >= :beginTime", dayStart(listParam.getBeginTime(), 0));
        where(sql, params, "begin_time < :endTime", dayStart(listParam.getEndTime(), 1));
        // Newest first; id breaks ties between equal begin times so the order is stable.
        return list(sql + " order by begin_time desc, id desc", params, ClassroomRecordDto.class);
    }

    @Override
    public List<ClassroomRecordDto> listClassroomRecord(CalendarInfoQueryForm form) {
        // Filters only by the class id list and returns the records oldest first by create time.
        StringBuilder sql = new StringBuilder("where 1 = 1");
        MapSqlParameterSource params = new MapSqlParameterSource();
        where(sql, params, "class_id in (:classIdList)", form.getClassIdList());
        return list(sql + " order by create_time", params, ClassroomRecordDto.class);
    }

    @Override
    public List<ClassroomRecordDto> findClassroomRecord(PagingQueryForm form) {
        // Unlike listClassroomRecord, this filters on create_time and uses both bounds exactly as
        // given, with the end bound inclusive and not widened to a whole day.
        StringBuilder sql = new StringBuilder("where 1 = 1");
        MapSqlParameterSource params = new MapSqlParameterSource();
        where(sql, params, "creater_id = :createrId", form.getCreaterId());
        where(sql, params, "create_time >= :beginTime", form.getBeginTime());
        where(sql, params, "create_time <= :endTime", form.getEndTime());
        return list(sql + " order by create_time desc, id desc", params, ClassroomRecordDto.class);
    }

    @Override
    public List<ClassroomRecordDto> findClassroomRecordByCreaterIds(List<Long> createrIds) {
        // With no creator ids no query runs, and the empty list returned is immutable.
        if (Util.isEmpty(createrIds)) {
            return Collections.emptyList();
        }
        return list("where creater_id in (:ids) order by create_time desc, id desc", new MapSqlParameterSource("ids", createrIds), ClassroomRecordDto.class);
    }

    @Override
    public List<ClassroomSimpleDto> queryClassroomRecord(ClassroomRecordBaseForm form) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        // formFilter fills params while the where string is built, which happens before list()
        // runs, so every bound name is present when the query executes.
        return withDuration(list(formFilter(form, params) + " order by begin_time desc, id desc", params, ClassroomSimpleDto.class));
    }

    @Override
    public Page<ClassroomSimpleDto> pagingClassroomRecord(ClassroomRecordPagingForm form) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        // page() counts and fetches with the same filter; withDuration then changes the page's
        // rows in place, so the returned page carries the durations.
        Page<ClassroomSimpleDto> page = page(formFilter(form, params), params, "order by begin_time desc, id desc", form.getCurrentPage(), form.getPageSize(), ClassroomSimpleDto.class);
        withDuration(page.getList());
        return page;
    }

    @Override
    public ClassroomSimpleDto getSpecifyClassroomRecord(IdParam param) {
        // The same row as get(long) but mapped to ClassroomSimpleDto; null when the id has no row,
        // in which case there is nothing to give a duration.
        ClassroomSimpleDto dto = get(param.getId(), ClassroomSimpleDto.class);
        if (dto != null) {
            withDuration(Collections.singletonList(dto));
        }
        return dto;
    }

    /**
     * 课堂记录查询条件：班级、学科、老师（userId）、上课日期（day，yyyy-MM-dd）
     */
    static String formFilter(ClassroomRecordBaseForm form, MapSqlParameterSource params) {
        // Package-private and static so that code in this package can reuse the filter. The userId
        // value is bound as :userId but compared with creater_id.
        StringBuilder sql = new StringBuilder("where 1 = 1");
        where(sql, params, "class_id in (:classIdList)", form.getClassIdList());
        where(sql, params, "subject_id = :subjectId", form.getSubjectId());
        where(sql, params, "creater_id = :userId", form.getUserId());
        // The day string is parsed as local midnight and matched as a half-open window up to the
        // next midnight, so a begin_time of exactly the next midnight falls outside it.
        if (!Util.isEmpty(form.getDay())) {
            Date day = DateUtil.string2Date(form.getDay() + " 00:00:00");
            where(sql, params, "begin_time >= :dayBegin", day);
            where(sql, params, "begin_time < :dayEnd", dayStart(day, 1));
        }
        return sql.toString();
    }

    /**
     * Sets the duration in milliseconds only when both times are present, and leaves it unchanged
     * otherwise; 901's 2700000 in the tests is 45 minutes. The list itself is returned so calls
     * can be chained.
     */
    private List<ClassroomSimpleDto> withDuration(List<ClassroomSimpleDto> list) {
        for (ClassroomSimpleDto dto : list) {
            if (dto.getBeginTime() != null && dto.getEndTime() != null) {
                dto.setDuration(DateUtil.millisBetween(dto.getBeginTime(), dto.getEndTime()));
            }
        }
        return list;
    }
}

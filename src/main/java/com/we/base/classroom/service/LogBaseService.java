/*
 * Stores whiteboard log entries in classroom_log through the shared JDBC base class, with a direct
 * delete by id.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.LogDto;
import com.we.base.classroom.param.LogAddParam;

import java.util.List;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 白板日志（表 classroom_log）
 */
@Service
public class LogBaseService extends JdbcBaseService implements ILogBaseService {

    public LogBaseService() {
        super("classroom_log");
    }

    @Override
    public void addBatch(List<LogAddParam> list) {
        insertBatch(list);
    }

    @Override
    public void delete(long id) {
        // Deleting an id that has no row changes nothing and raises no error.
        jdbc.update("delete from classroom_log where id = :id", new MapSqlParameterSource("id", id));
    }

    @Override
    public LogDto queryRecord(LogAddParam param) {
        // Binds the parameter bean by property name, so each placeholder takes the matching
        // getter, e.g. :taskTypeId reads getTaskTypeId(); begin time must match exactly.
        return one("where classroom_record_id = :classroomRecordId and user_id = :userId and task_type_id = :taskTypeId"
                + " and operation_type_id = :operationTypeId and content_id = :contentId and begin_time = :beginTime",
                new BeanPropertySqlParameterSource(param), LogDto.class);
    }
}

/*
 * Reads log operation types from classroom_log_opertiontype, returning them in the same type used
 * for task types.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.LogTasktypeDto;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 日志操作类型（表 classroom_log_opertiontype）
 */
@Service
public class LogOpertiontypeBaseService extends JdbcBaseService implements ILogOpertiontypeBaseService {

    public LogOpertiontypeBaseService() {
        super("classroom_log_opertiontype");
    }

    @Override
    public LogTasktypeDto getByCode(String code) {
        // Matches the code column exactly through a bound parameter.
        return one("where code = :code", new MapSqlParameterSource("code", code), LogTasktypeDto.class);
    }
}

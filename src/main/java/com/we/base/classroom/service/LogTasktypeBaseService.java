/*
 * Reads log task types from classroom_log_tasktype by code, in the type shared with operation
 * types.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.LogTasktypeDto;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 日志任务类型（表 classroom_log_tasktype）
 */
@Service
public class LogTasktypeBaseService extends JdbcBaseService implements ILogTasktypeBaseService {

    public LogTasktypeBaseService() {
        super("classroom_log_tasktype");
    }

    @Override
    public LogTasktypeDto getByCode(String code) {
        // Matches the code column exactly through a bound parameter.
        return one("where code = :code", new MapSqlParameterSource("code", code), LogTasktypeDto.class);
    }
}

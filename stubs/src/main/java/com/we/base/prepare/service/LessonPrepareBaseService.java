// Stand-in for the lesson-prepare module's (we-base-prepare) LessonPrepareBaseService, over the table lesson_prepare.
package com.we.base.prepare.service;

import com.we.base.prepare.dto.LessonPrepareDto;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class LessonPrepareBaseService implements ILessonPrepareBaseService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<LessonPrepareDto> list(List<Long> ids, Page page) {
        if (Util.isEmpty(ids)) {
            return Collections.emptyList();
        }
        return jdbc.query("select * from lesson_prepare where id in (:ids) order by id limit :limit offset :offset",
                new MapSqlParameterSource("ids", ids).addValue("limit", page.getPageSize())
                        .addValue("offset", (Math.max(page.getCurrentPage(), 1) - 1) * page.getPageSize()),
                BeanPropertyRowMapper.newInstance(LessonPrepareDto.class));
    }
}

// Stand-in for the classes module's (we-base-classes) ClassBaseService, over the table classes.
package com.we.base.classes.service;

import com.we.base.classes.dto.ClassDto;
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
public class ClassBaseService implements IClassBaseService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<ClassDto> list(List<Long> ids, Page page) {
        if (Util.isEmpty(ids)) {
            return Collections.emptyList();
        }
        return jdbc.query("select * from classes where id in (:ids) order by id limit :limit offset :offset",
                new MapSqlParameterSource("ids", ids).addValue("limit", page.getPageSize())
                        .addValue("offset", (Math.max(page.getCurrentPage(), 1) - 1) * page.getPageSize()),
                BeanPropertyRowMapper.newInstance(ClassDto.class));
    }

    @Override
    public ClassDto findclassDto(long id) {
        List<ClassDto> list = jdbc.query("select * from classes where id = :id", new MapSqlParameterSource("id", id),
                BeanPropertyRowMapper.newInstance(ClassDto.class));
        return list.isEmpty() ? null : list.get(0);
    }
}

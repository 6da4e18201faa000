// Stand-in for the subject module's (we-base-subject) SubjectBaseService, over the table subject.
package com.we.base.subject.service;

import com.we.base.subject.dto.SubjectDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SubjectBaseService implements ISubjectBaseService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public SubjectDto get(long id) {
        List<SubjectDto> list = jdbc.query("select * from subject where id = :id", new MapSqlParameterSource("id", id),
                BeanPropertyRowMapper.newInstance(SubjectDto.class));
        return list.isEmpty() ? null : list.get(0);
    }
}

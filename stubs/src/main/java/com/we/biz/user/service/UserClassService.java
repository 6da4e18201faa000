// Stand-in for the user module's (we-biz-user) UserClassService, over the table class_student.
package com.we.biz.user.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UserClassService implements IUserClassService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<Long> list4Student(long classId) {
        return jdbc.queryForList("select student_id from class_student where class_id = :classId order by student_id",
                new MapSqlParameterSource("classId", classId), Long.class);
    }
}

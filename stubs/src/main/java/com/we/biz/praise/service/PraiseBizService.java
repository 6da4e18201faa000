// Stand-in for the praise module's (we-biz-praise) PraiseBizService, over the table praise.
package com.we.biz.praise.service;

import com.we.base.common.enums.ModuleTypeEnum;
import com.we.base.praise.dto.ClassroomPraiseDetailDto;
import com.we.base.praise.dto.PraiseDto;
import com.we.base.praise.param.PraiseListParam;
import com.we.core.common.util.Util;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class PraiseBizService implements IPraiseBizService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<PraiseDto> list(PraiseListParam param) {
        StringBuilder sql = new StringBuilder("select * from praise where 1 = 1");
        String[][] filters = {{"userId", "user_id"}, {"objectType", "object_type"}, {"subType", "sub_type"}, {"objectId", "object_id"},
                {"classId", "class_id"}, {"subjectId", "subject_id"}, {"createrId", "creater_id"}};
        BeanPropertySqlParameterSource params = new BeanPropertySqlParameterSource(param);
        for (String[] filter : filters) {
            if (!Util.isEmpty(params.getValue(filter[0]))) {
                sql.append(" and ").append(filter[1]).append(" = :").append(filter[0]);
            }
        }
        if (param.getBeginTime() != null) {
            sql.append(" and create_time >= :beginTime");
        }
        if (param.getEndTime() != null) {
            sql.append(" and create_time <= :endTime");
        }
        return jdbc.query(sql + " order by id", params, BeanPropertyRowMapper.newInstance(PraiseDto.class));
    }

    @Override
    public List<ClassroomPraiseDetailDto> listFindPraiseByTeachers(List<Long> teacherIds) {
        if (Util.isEmpty(teacherIds)) {
            return Collections.emptyList();
        }
        return jdbc.query("select * from praise where creater_id in (:ids) and object_type = :objectType order by id",
                new MapSqlParameterSource("ids", teacherIds).addValue("objectType", ModuleTypeEnum.CLASSROOM_RECORD.intKey()),
                BeanPropertyRowMapper.newInstance(ClassroomPraiseDetailDto.class));
    }
}

// Stand-in for the user module's (we-biz-user) UserDetailService, over the table user_detail.
package com.we.biz.user.service;

import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.Util;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class UserDetailService implements IUserDetailService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public UserDetailDto getUserDetailDto(long userId) {
        List<UserDetailDto> list = getUserDetailDtos(Collections.singletonList(userId));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<UserDetailDto> getUserDetailDtos(List<Long> userIds) {
        if (Util.isEmpty(userIds)) {
            return Collections.emptyList();
        }
        return jdbc.query("select * from user_detail where user_id in (:ids) order by user_id", new MapSqlParameterSource("ids", userIds),
                BeanPropertyRowMapper.newInstance(UserDetailDto.class));
    }
}

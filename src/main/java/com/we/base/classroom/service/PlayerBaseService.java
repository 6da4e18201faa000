/*
 * Keeps the online users of classroom records in classroom_player. Rows are added in batches and
 * removed by id list; reads find one row by record and user, list a record's rows or its distinct
 * user ids, list one user's rows across several records, or test whether a record and user pair
 * has a row.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.PlayerDto;
import com.we.base.classroom.param.PlayerAddParam;
import com.we.core.common.util.Util;

import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 课堂在线用户（表 classroom_player）
 */
@Service
public class PlayerBaseService extends JdbcBaseService implements IPlayerBaseService {

    public PlayerBaseService() {
        super("classroom_player");
    }

    @Override
    public void addBatch(List<PlayerAddParam> list) {
        insertBatch(list);
    }

    @Override
    public void delete(List<Long> ids) {
        // Skips the statement when Util.isEmpty reports the list empty; an IN list with no values
        // would not be valid SQL.
        if (!Util.isEmpty(ids)) {
            // NamedParameterJdbcTemplate expands the bound list into one placeholder per id.
            jdbc.update("delete from classroom_player where id in (:ids)", new MapSqlParameterSource("ids", ids));
        }
    }

    @Override
    public PlayerDto queryRecord(PlayerAddParam param) {
        return one("where classroom_record_id = :classroomRecordId and user_id = :userId", new BeanPropertySqlParameterSource(param), PlayerDto.class);
    }

    @Override
    public List<PlayerDto> queryRecordByClassroomRecord(long classroomRecordId) {
        return list("where classroom_record_id = :id order by id", new MapSqlParameterSource("id", classroomRecordId), PlayerDto.class);
    }

    @Override
    public List<PlayerDto> queryRecordByClassroomRecordIds(List<Long> classroomRecordIds, long userId) {
        // Same guard as delete, returning an immutable empty list without querying.
        if (Util.isEmpty(classroomRecordIds)) {
            return Collections.emptyList();
        }
        StringBuilder sql = new StringBuilder("where classroom_record_id in (:ids)");
        MapSqlParameterSource params = new MapSqlParameterSource("ids", classroomRecordIds);
        where(sql, params, "user_id = :userId", userId);
        // Rows are ordered by id, after the user filter if any.
        return list(sql + " order by id", params, PlayerDto.class);
    }

    @Override
    public List<Long> queryOnlineUserIdsByClassroomRecord(long classroomRecordId) {
        // distinct collapses repeated joins, e.g. rows for users 4, 4, 2 give [2, 4].
        return jdbc.queryForList("select distinct user_id from classroom_player where classroom_record_id = :id order by user_id",
                new MapSqlParameterSource("id", classroomRecordId), Long.class);
    }

    @Override
    public boolean existOnlineUser(long classroomRecordId, long userId) {
        // Reuses the single-row lookup with explicit parameters; true only when it finds a row.
        return one("where classroom_record_id = :classroomRecordId and user_id = :userId",
                new MapSqlParameterSource("classroomRecordId", classroomRecordId).addValue("userId", userId), PlayerDto.class) != null;
    }
}

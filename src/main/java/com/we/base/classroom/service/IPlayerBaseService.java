/*
 * Contract for online users of classroom records: batch insert, delete by ids, lookups by record
 * and user, listing rows or distinct user ids, and an existence check.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.PlayerDto;
import com.we.base.classroom.param.PlayerAddParam;

import java.util.List;

/**
 * 课堂在线用户
 */
public interface IPlayerBaseService {

    void addBatch(List<PlayerAddParam> list);

    void delete(List<Long> ids);

    PlayerDto queryRecord(PlayerAddParam param);

    List<PlayerDto> queryRecordByClassroomRecord(long classroomRecordId);

    /**
     * Rows of one user across several records.
     */
    List<PlayerDto> queryRecordByClassroomRecordIds(List<Long> classroomRecordIds, long userId);

    List<Long> queryOnlineUserIdsByClassroomRecord(long classroomRecordId);

    boolean existOnlineUser(long classroomRecordId, long userId);
}

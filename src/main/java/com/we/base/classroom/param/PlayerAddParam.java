/*
 * Values for one online-user row; also the key for finding a row by record and user.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 新增课堂在线用户
 */
@Data
public class PlayerAddParam implements Serializable {

    private long classroomRecordId;

    private long classId;

    private long userId;

    private Date joinTime;
}

/*
 * One online-user row of a classroom record: which record, class and user, and when that user
 * joined.
 */
package com.we.base.classroom.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 课堂在线用户
 */
@Data
public class PlayerDto implements Serializable {

    private long id;

    private long classroomRecordId;

    private long classId;

    private long userId;

    private Date joinTime;
}

/*
 * Holds a user id and a begin/end Date pair; unset Dates stay null.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 学生学习面板
 */
@Data
public class StudentStudyPannelParam implements Serializable {

    private long currentUserId;

    private Date beginTime;

    private Date endTime;
}

package com.we.biz.classroom.param;

import com.we.base.common.param.IdParam;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂中的学生
 */
@Data
public class StudentObjectParam extends IdParam implements Serializable {

    private long classId;

    private long studentId;
}

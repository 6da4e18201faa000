/*
 * Extends IdParam with class and student ids; Lombok equality and toString also call IdParam's
 * versions.
 */
package com.we.biz.classroom.param;

import com.we.base.common.param.IdParam;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 课堂中的学生
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class StudentObjectParam extends IdParam implements Serializable {

    private long classId;

    private long studentId;
}

/*
 * Id, code and name of a log type; both the task type and operation type lookups return it.
 */
package com.we.base.classroom.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 日志任务类型/操作类型
 */
@Data
public class LogTasktypeDto implements Serializable {

    private long id;

    private String code;

    private String name;
}

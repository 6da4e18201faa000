/*
 * Summary of one classroom record, the view returned by the filtered, paged and single record
 * queries, adding the class name to ids, status, device type and timing.
 */
package com.we.base.classroom.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 课堂记录概要
 */
@Data
public class ClassroomSimpleDto implements Serializable {

    private long id;

    private String name;

    private long prepareId;

    private long classId;

    private String className;

    private long subjectId;

    private long createrId;

    private int status;

    private int deviceType;

    private Date beginTime;

    private Date endTime;

    private long duration;

    private Date createTime;
}

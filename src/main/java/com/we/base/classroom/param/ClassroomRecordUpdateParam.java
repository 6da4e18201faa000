/*
 * Update request for one classroom record, keyed by id, carrying a new name, subject id and
 * status.
 */
package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 修改课堂记录，只写入设置了的字段
 */
@Data
public class ClassroomRecordUpdateParam implements Serializable {

    private long id;

    private String name;

    private long subjectId;

    private int status;
}

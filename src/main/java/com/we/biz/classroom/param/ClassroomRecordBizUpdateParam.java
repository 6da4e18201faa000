/*
 * Ends a lesson, naming the classroom record by id.
 */
package com.we.biz.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 下课
 */
@Data
public class ClassroomRecordBizUpdateParam implements Serializable {

    private long id;
}

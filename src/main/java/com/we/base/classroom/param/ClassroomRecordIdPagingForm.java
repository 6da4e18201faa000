/*
 * Pages the process steps of one record: id selects the classroom record, while currentPage and
 * pageSize go to the paging query.
 */
package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂活动分页查询
 */
@Data
public class ClassroomRecordIdPagingForm implements Serializable {

    private long id;

    private long studentId;

    private int currentPage;

    private int pageSize;
}

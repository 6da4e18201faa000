package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂记录分页查询
 */
@Data
public class ClassroomRecordPagingForm extends ClassroomRecordBaseForm implements Serializable {

    private int currentPage;

    private int pageSize;
}

package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂统计查询
 */
@Data
public class ClassroomRecordStatisticsForm extends ClassroomRecordBaseForm implements Serializable {

    private long specifyUserId;
}

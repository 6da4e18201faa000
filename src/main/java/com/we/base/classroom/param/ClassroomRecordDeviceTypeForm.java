package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂设备类型查询
 */
@Data
public class ClassroomRecordDeviceTypeForm extends ClassroomRecordBaseForm implements Serializable {

    private long id;
}

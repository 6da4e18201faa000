/*
 * Adds a record id to the shared record filter; callSuper keeps inherited fields in equals,
 * hashCode and toString.
 */
package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 课堂设备类型查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomRecordDeviceTypeForm extends ClassroomRecordBaseForm implements Serializable {

    private long id;
}

/*
 * Record filter plus page number and size for paged record queries; callSuper includes the
 * inherited filter fields in equals, hashCode and toString.
 */
package com.we.base.classroom.param;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 课堂记录分页查询
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomRecordPagingForm extends ClassroomRecordBaseForm implements Serializable {

    private int currentPage;

    private int pageSize;
}

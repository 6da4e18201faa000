/*
 * Full classroom record plus the class name; also the record element type of the offline upload's
 * classroom node.
 */
package com.we.biz.classroom.dto;

import com.we.base.classroom.dto.ClassroomRecordDto;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 课堂记录（含班级名称）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomRecordBizDto extends ClassroomRecordDto implements Serializable {

    private String className;
}

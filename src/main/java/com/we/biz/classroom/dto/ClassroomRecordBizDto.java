package com.we.biz.classroom.dto;

import com.we.base.classroom.dto.ClassroomRecordDto;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂记录（含班级名称）
 */
@Data
public class ClassroomRecordBizDto extends ClassroomRecordDto implements Serializable {

    private String className;
}

package com.we.biz.classroom.dto;

import com.we.base.classroom.dto.ClassroomRecordInfoDto;

import java.io.Serializable;

import lombok.Data;

/**
 * 课堂过程
 */
@Data
public class ClassroomRecordInfoBizDto extends ClassroomRecordInfoDto implements Serializable {
}

package com.we.biz.classroom.dto;

import com.we.base.classroom.dto.ClassroomRecordInfoDto;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 课堂过程
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomRecordInfoBizDto extends ClassroomRecordInfoDto implements Serializable {
}

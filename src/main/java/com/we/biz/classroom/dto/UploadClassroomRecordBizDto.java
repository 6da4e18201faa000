/*
 * Classroom node of the offline upload, carrying the uploaded records and their process steps as
 * two separate lists.
 */
package com.we.biz.classroom.dto;

import com.we.base.classroom.dto.ClassroomRecordInfoDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 离线课堂 xml 的课堂节点
 */
@Data
public class UploadClassroomRecordBizDto implements Serializable {

    private List<ClassroomRecordBizDto> classRoomRecordList;

    private List<ClassroomRecordInfoDto> classRoomRecordInfoList;
}

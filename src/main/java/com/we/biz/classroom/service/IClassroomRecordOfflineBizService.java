/*
 * Contract for importing an offline lesson: parse an XML record into a result map, save the
 * lesson, then save its process entries, optionally with works, either together or as a batch. The
 * boolean results report whether the save succeeded.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.biz.classroom.dto.UploadClassroomRecordBizDto;
import net.tfedu.work.dto.WorkDto;

import java.util.List;
import java.util.Map;

/**
 * 离线课堂导入
 */
public interface IClassroomRecordOfflineBizService {

    Map<String, Object> addXmlRecord(String recordXmlData);

    ClassroomRecordDto saveClassroomRecord(UploadClassroomRecordBizDto uploadClassroomRecord);

    boolean saveClassroomRecordInfo(ClassroomRecordDto classroomRecordDto, List<ClassroomRecordInfoDto> classRoomRecordInfoList, List<WorkDto> workDtos);

    boolean addBatchClassroomRecordInfo(ClassroomRecordDto classroomRecordDto, List<ClassroomRecordInfoDto> classRoomRecordInfoList);
}

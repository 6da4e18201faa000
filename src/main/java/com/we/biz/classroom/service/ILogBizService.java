/*
 * Takes log content as a String plus a ClassroomRecordDto and returns a LogAddParam list.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.param.LogAddParam;

import java.util.List;

/**
 * 白板日志
 */
public interface ILogBizService {

    List<LogAddParam> uploadLog(String logXmlContent, ClassroomRecordDto classroomRecordDto);
}

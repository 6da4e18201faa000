/*
 * Contract for whiteboard logs: batch insert, delete by id, and lookup of one entry matching an
 * add parameter.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.LogDto;
import com.we.base.classroom.param.LogAddParam;

import java.util.List;

/**
 * 白板日志
 */
public interface ILogBaseService {

    void addBatch(List<LogAddParam> list);

    void delete(long id);

    LogDto queryRecord(LogAddParam param);
}

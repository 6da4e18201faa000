/*
 * Looks up a log task type by its code.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.LogTasktypeDto;

/**
 * 日志任务类型
 */
public interface ILogTasktypeBaseService {

    LogTasktypeDto getByCode(String code);
}

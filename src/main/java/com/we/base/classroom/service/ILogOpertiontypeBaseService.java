/*
 * Looks up a log operation type by its code.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.LogTasktypeDto;

/**
 * 日志操作类型
 */
public interface ILogOpertiontypeBaseService {

    LogTasktypeDto getByCode(String code);
}

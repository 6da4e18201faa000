/*
 * Teacher record query by creator id within a creation time window.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 老师课堂记录查询（创建时间范围）
 */
@Data
public class PagingQueryForm implements Serializable {

    private long createrId;

    private Date beginTime;

    private Date endTime;
}

/*
 * Calendar query input: a list of class ids and one student id.
 */
package com.we.base.classroom.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 日历查询
 */
@Data
public class CalendarInfoQueryForm implements Serializable {

    private List<Long> classIdList;

    private long studentId;
}

/*
 * Carries one calendar day as a string together with an attendance flag; Lombok generates
 * accessors and both constructors.
 */
package com.we.base.classroom.dto;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 日历中的一天
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CalendarInfoDto implements Serializable {

    private String day;

    private boolean attendanceMark;
}

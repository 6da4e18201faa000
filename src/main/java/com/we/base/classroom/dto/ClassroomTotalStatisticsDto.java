/*
 * Adds a lesson count and a total duration to the shared statistics; callSuper makes equals,
 * hashCode and toString include the inherited fields.
 */
package com.we.base.classroom.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 多堂课的汇总统计
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomTotalStatisticsDto extends ClassroomStatisticsBaseDto implements Serializable {

    private int number;

    private double druation;
}

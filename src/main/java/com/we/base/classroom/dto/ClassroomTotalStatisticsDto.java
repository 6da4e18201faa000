package com.we.base.classroom.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 多堂课的汇总统计
 */
@Data
public class ClassroomTotalStatisticsDto extends ClassroomStatisticsBaseDto implements Serializable {

    private int number;

    private double druation;
}

/*
 * Class-wide discussion totals: student count and reply, comment and flower counts.
 */
package com.we.biz.classroom.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 讨论统计
 */
@Data
public class DiscussStaticDto implements Serializable {

    private long studnetNumber;

    private int repliesNumber;

    private int commentNumber;

    private int flowerNumber;
}

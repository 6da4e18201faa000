/*
 * One correct rate ranking entry: user id, names, avatar, and the ranked value in number.
 */
package com.we.biz.classroom.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 正确率排名
 */
@Data
public class CorrectRankDto implements Serializable {

    private long userId;

    private String name;

    private String fullName;

    private String avatar;

    private double number;
}

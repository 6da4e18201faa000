/*
 * Single-lesson statistics: the shared counts and rates plus the details of absent users;
 * callSuper puts inherited fields in equals, hashCode and toString.
 */
package com.we.biz.classroom.dto;

import com.we.base.classroom.dto.ClassroomStatisticsBaseDto;
import com.we.base.user.dto.UserDetailDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 单堂课统计
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClassroomStatisticsDto extends ClassroomStatisticsBaseDto implements Serializable {

    private List<UserDetailDto> absenceUserList;
}

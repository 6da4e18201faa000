/*
 * Discussion statistics for one process step of a record, with class-wide reply, comment and
 * flower counts beside the same three counts for a single student.
 */
package com.we.biz.classroom.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 课堂主题讨论统计
 */
@Data
public class ClassroomDiscussStaticDto implements Serializable {

    private long id;

    private long classroomRecordId;

    private long sourceId;

    private String sourceName;

    private long releaseId;

    private Date beginTime;

    private long studnetNumber;

    private int repliesNumber;

    private int commentNumber;

    private int flowerNumber;

    private int studentRepliesNumber;

    private int studentCommentNumber;

    private int studentFlowerNumber;
}

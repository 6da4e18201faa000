/*
 * Sends one lesson-log XML upload through the log service and checks the three things stored for
 * lesson 903: the log entries, the students online and the board-writing attachments. The upload
 * runs twice to show that a repeat adds no log rows. The board-writing check shows which
 * attachments are kept and in what order.
 */
package com.we.biz.classroom.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.param.LogAddParam;
import com.we.biz.classroom.ClassroomTestBase;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

class LogBizServiceTest extends ClassroomTestBase {

    /**
     * Holds one log, one online user in class 11, and a board with pageNumber 3. The board has
     * three enclosures: b.png with orderNumber 2, then a.bbw and a.png, both with orderNumber 1.
     */
    private static final String XML = "<root><logs><log><taskType>board</taskType><operationType>unknown</operationType><userId>101</userId>"
            + "<contentId>5</contentId><beginTime>2026-03-06 10:01:00</beginTime><endTime>2026-03-06 10:02:00</endTime></log></logs>"
            + "<onlineUsers><classId>11</classId><userList><user><userId>1101</userId><onlineTime>2026-03-06 10:00:00</onlineTime></user></userList></onlineUsers>"
            + "<blackBoard><path>bb/all.bbw</path><pageNumber>3</pageNumber><enclosureList><enclosure><path>bb/b.png</path><orderNumber>2</orderNumber></enclosure>"
            + "<enclosure><path>bb/a.bbw</path><orderNumber>1</orderNumber></enclosure><enclosure><path>bb/a.png</path><orderNumber>1</orderNumber></enclosure>"
            + "</enclosureList></blackBoard></root>";

    @Autowired
    private ILogBizService logBizService;

    @Autowired
    private IClassroomRecordBizService biz;

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Test
    void uploadLogStoresLogsPlayersAndBoardWriting() {
        // Only the id is set, and the returned logs carry this 903 as their lesson id, since the
        // XML names no lesson.
        ClassroomRecordDto lesson = new ClassroomRecordDto();
        lesson.setId(903);
        List<LogAddParam> logs = logBizService.uploadLog(XML, lesson);
        // The ids 31 and 0 are resolved by the service from taskType board and operationType
        // unknown. The test does not set them.
        assertEquals(Arrays.asList("31/0/903"), map(logs, p -> p.getTaskTypeId() + "/" + p.getOperationTypeId() + "/" + p.getClassroomRecordId()));

        logBizService.uploadLog(XML, lesson);
        // After the second identical upload the table still holds a single log row.
        assertEquals(Arrays.asList(31L), jdbc.getJdbcTemplate().queryForList("select task_type_id from classroom_log", Long.class));
        // The single user listed under onlineUsers, 1101, forms the attendance list.
        assertEquals(Arrays.asList(1101L), biz.queryAttendanceStudentList(903));
        // Only the two .png enclosures come back, and the .bbw one is left out. Each carries the
        // board's pageNumber 3. b.png, with orderNumber 2, still comes first.
        assertEquals(Arrays.asList("bb/b.png3", "bb/a.png3"), map(biz.queryBoardWritingList(id(903)), p -> p.getPath() + p.getPageNumber()));
    }
}

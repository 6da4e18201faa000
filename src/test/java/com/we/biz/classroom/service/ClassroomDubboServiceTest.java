/*
 * Checks the remote praise service against the seed: student 1001's total praise count, 0 for id
 * 0, and the praise detail ids of teacher 100 in order.
 */
package com.we.biz.classroom.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.we.base.praise.dto.ClassroomPraiseDetailDto;
import com.we.biz.classroom.ClassroomTestBase;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ClassroomDubboServiceTest extends ClassroomTestBase {

    @Autowired
    private IClassroomDubboService rpc;

    @Test
    void praiseOfStudentsAndByTeachers() {
        assertEquals(1, rpc.countStudentTotalPraisedNumber(1001));
        assertEquals(0, rpc.countStudentTotalPraisedNumber(0));
        // Id 305 is absent from teacher 100's list, so not every seeded praise row belongs to that
        // teacher.
        assertEquals(Arrays.asList(301L, 302L, 303L, 304L, 306L), map(rpc.listFindPraiseDetailByTeachers(Arrays.asList(100L)), ClassroomPraiseDetailDto::getId));
    }
}

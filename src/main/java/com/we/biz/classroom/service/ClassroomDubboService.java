/*
 * Answers classroom queries by handing each one to the praise or classroom-record business
 * service. Only the praise count does work of its own: it builds a filter for one student's
 * classroom praises and counts the rows that come back. The two teacher-based lookups pass their
 * id lists straight through and return the service results unchanged.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.common.enums.ModuleTypeEnum;
import com.we.base.common.enums.ObjectTypeEnum;
import com.we.base.praise.dto.ClassroomPraiseDetailDto;
import com.we.base.praise.dto.PraiseDto;
import com.we.base.praise.param.PraiseListParam;
import com.we.biz.praise.service.IPraiseBizService;
import com.we.core.common.util.Util;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课堂RPC服务
 */
@Service
public class ClassroomDubboService implements IClassroomDubboService {

    @Autowired
    private IPraiseBizService praiseBizService;

    @Autowired
    private IClassroomRecordBizService classroomRecordBizService;

    /**
     * 学生当前获得的课堂表扬数量
     */
    @Override
    public int countStudentTotalPraisedNumber(long studentId) {
        int count = 0;
        // A zero or negative student id skips the query entirely, so the method returns 0 without
        // calling the praise service.
        if (0 < studentId) {
            PraiseListParam praiseListParam = new PraiseListParam();
            praiseListParam.setUserId(studentId);
            praiseListParam.setObjectType(ModuleTypeEnum.CLASSROOM_RECORD.intKey());
            praiseListParam.setSubType(ObjectTypeEnum.CLASSROOM_PRAISE.intKey());
            List<PraiseDto> dtos = this.praiseBizService.list(praiseListParam);
            // A null or empty result counts as 0; otherwise each returned praise counts once, so
            // three matching records give 3.
            count = Util.isEmpty(dtos) ? 0 : dtos.size();
        }
        return count;
    }

    @Override
    public List<ClassroomRecordDto> findClassroomRordRecordByTeachers(List<Long> teacherUserIds) {
        // The teacher ids are passed as creator ids, so only records created by those teachers
        // come back.
        List<ClassroomRecordDto> classroomRecordDtoList = classroomRecordBizService.findClassroomRecordByCreaterIds(teacherUserIds);
        return classroomRecordDtoList;
    }

    @Override
    public List<ClassroomPraiseDetailDto> listFindPraiseDetailByTeachers(List<Long> teacherIds) {
        return praiseBizService.listFindPraiseByTeachers(teacherIds);
    }
}

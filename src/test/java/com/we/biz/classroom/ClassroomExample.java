/*
 * Runnable walk-through of one lesson: it opens the classroom context, starts a lesson, logs one
 * test activity on it, ends it, and prints the lesson and its activities.
 */
package com.we.biz.classroom;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.common.enums.ModuleTypeEnum;
import com.we.base.common.enums.ObjectTypeEnum;
import com.we.biz.classroom.param.ClassroomRecordBizAddParam;
import com.we.biz.classroom.param.ClassroomRecordBizUpdateParam;
import com.we.biz.classroom.param.ClassroomRecordInfoBizAddParam;
import com.we.biz.classroom.service.IClassroomRecordBizService;

import java.util.Date;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * README 的例子：上课，记录一个活动，下课，打印课堂和它的活动
 */
public class ClassroomExample {

    public static void main(String[] args) {
        // Try-with-resources closes the Spring context, and with it the beans, when main returns
        // or throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ClassroomConfig.class)) {
            IClassroomRecordBizService service = context.getBean(IClassroomRecordBizService.class);

            ClassroomRecordBizAddParam addParam = new ClassroomRecordBizAddParam();
            addParam.setName("数学课");
            addParam.setPrepareId(1);
            addParam.setClassId(10);
            addParam.setSubjectId(2);
            addParam.setCreaterId(100);
            // The returned lesson carries the database id, which the activity and the end-of-class
            // update both need.
            ClassroomRecordDto lesson = service.takeClass(addParam);

            ClassroomRecordInfoBizAddParam action = new ClassroomRecordInfoBizAddParam();
            action.setClassroomRecordId(lesson.getId());
            // Module and sub type are stored as the integer keys of these enums.
            action.setModuleType(ModuleTypeEnum.CLASSROOM_TEST.intKey());
            action.setSubType(ObjectTypeEnum.PAPER_PEN_INTERACT.intKey());
            action.setSourceId(7);
            action.setSourceName("课堂练习");
            action.setBeginTime(new Date());
            service.addClassroomRecordInfo(action);

            ClassroomRecordBizUpdateParam updateParam = new ClassroomRecordBizUpdateParam();
            updateParam.setId(lesson.getId());
            // Only the id is set, so the lesson to end is chosen by id alone.
            service.classOver(updateParam);

            // Read back after classOver, so the printed lesson shows its ended state.
            System.out.println("lesson: " + service.getSpecifyClassroomRecord(idParam(lesson.getId())));
            System.out.println("actions: " + service.findClassroomRecordInfo(lesson.getId()));
        }
    }

    private static com.we.base.common.param.IdParam idParam(long id) {
        com.we.base.common.param.IdParam param = new com.we.base.common.param.IdParam();
        param.setId(id);
        return param;
    }
}

/*
 * Integration tests of the classroom business services against the seed rows: lessons 901 to 903,
 * teachers 100 and 101, classes 10 and 11, students 1001 to 1003. Most tests drive
 * IClassroomRecordBizService and check values computed from those rows. Several fields of each
 * element are packed into one string, so one assertEquals compares a whole row and its order. A
 * zero or empty id is expected to fail with a BusinessException that carries the shown message.
 */
package com.we.biz.classroom.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.we.base.classroom.dto.CalendarInfoDto;
import com.we.base.classroom.dto.ClassroomActionDto;
import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomSimpleDto;
import com.we.base.classroom.dto.ClassroomTotalStatisticsDto;
import com.we.base.classroom.param.CalendarInfoQueryForm;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.param.ClassroomRecordDeviceTypeForm;
import com.we.base.classroom.param.ClassroomRecordIdPagingForm;
import com.we.base.classroom.param.ClassroomRecordPagingForm;
import com.we.base.classroom.param.ClassroomRecordStatisticsForm;
import com.we.base.classroom.param.PagingQueryForm;
import com.we.base.classroom.service.IClassroomRecordBaseService;
import com.we.base.classroom.service.IPlayerBaseService;
import com.we.base.praise.param.PraiseListParam;
import com.we.biz.classroom.ClassroomTestBase;
import com.we.biz.classroom.dto.ClassroomActionTotalDetail;
import com.we.biz.classroom.dto.ClassroomDiscussStaticDto;
import com.we.biz.classroom.dto.ClassroomRecordBizJudgeDto;
import com.we.biz.classroom.dto.ClassroomStatisticsDto;
import com.we.biz.classroom.dto.DiscussStaticDto;
import com.we.biz.classroom.dto.StudentAnalyzeResult;
import com.we.biz.classroom.param.ClassroomDiscussionParam;
import com.we.biz.classroom.param.ClassroomRecordBizAddParam;
import com.we.biz.classroom.param.ClassroomRecordBizJudgeParam;
import com.we.biz.classroom.param.ClassroomRecordBizUpdateParam;
import com.we.biz.classroom.param.ClassroomRecordInfoBizAddParam;
import com.we.biz.classroom.param.ClassroomWorkAnswerForm;
import com.we.biz.classroom.param.StudentActionForm;
import com.we.biz.classroom.param.StudentAnswerForm;
import com.we.biz.classroom.param.StudentObjectParam;
import com.we.biz.praise.dto.ClassroomInteractionDto;
import com.we.biz.praise.dto.PraiseDetailDto;
import com.we.core.common.util.ExceptionUtil.BusinessException;
import com.we.core.common.util.DateUtil;
import com.we.core.db.page.Page;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.tfedu.work.dto.matching.StudentQuestionAnswerDetail;
import net.tfedu.work.dto.question.StudentAnswerEnclosureDto;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ClassroomRecordBizServiceTest extends ClassroomTestBase {

    @Autowired
    private IClassroomRecordBizService biz;

    @Autowired
    private IClassroomDubboService rpc;

    @Autowired
    private HandWritingBizService handWritingBizService;

    @Autowired
    private DiscussService discussService;

    @Autowired
    private IClassroomRecordBaseService classroomRecordBaseService;

    @Autowired
    private IPlayerBaseService playerBaseService;

    /**
     * Lessons 901 and 902 are in class 10, which is why the paging test counts 2.
     */
    private static final List<Long> CLASS_10 = Collections.singletonList(10L);

    /**
     * A new lesson has status 1. Taking the same plan and class again on the same day returns that
     * lesson instead of adding another, while a different class starts a new one.
     */
    @Test
    void takeClassTwiceOnOneDayReturnsTheLessonInProgress() {
        ClassroomRecordBizAddParam param = new ClassroomRecordBizAddParam();
        param.setPrepareId(1);
        param.setClassId(10);
        param.setCreaterId(100);
        ClassroomRecordDto first = biz.takeClass(param);
        assertEquals(1, first.getStatus());
        // lesson 902 of the same plan and class is in progress too, but began on another day
        assertNotEquals(902, first.getId());
        assertEquals(first.getId(), biz.takeClass(param).getId());
        param.setClassId(11);
        assertNotEquals(first.getId(), biz.takeClass(param).getId());
    }

    @Test
    void classOverAndUpdateStatusEndLessons() {
        ClassroomRecordBizUpdateParam param = new ClassroomRecordBizUpdateParam();
        param.setId(902);
        biz.classOver(param);
        ClassroomSimpleDto lesson = biz.getSpecifyClassroomRecord(id(902));
        assertEquals(2, lesson.getStatus());
        assertEquals("03月06日数学课", lesson.getName());
        assertEquals(1800000, lesson.getDuration());

        biz.updateStatus(biz.findClassroomRecordByCreaterIds(Arrays.asList(100L, 101L)));
        assertEquals(2, biz.getSpecifyClassroomRecord(id(903)).getStatus());
    }

    @Test
    void judgeClassroomReturnsEachLessonInProgressOnceWithNames() {
        ClassroomRecordBizJudgeParam param = new ClassroomRecordBizJudgeParam();
        param.setPrepareId(2);
        param.setClassId(10);
        param.setCreaterId(100);
        List<ClassroomRecordBizJudgeDto> lessons = biz.judgeClassroom(param);
        assertEquals(Arrays.asList(903L, 902L), map(lessons, ClassroomRecordBizJudgeDto::getId));
        assertEquals(Arrays.asList("小数", "分数"), map(lessons, ClassroomRecordBizJudgeDto::getPrepareName));
        assertEquals(Arrays.asList("二班", "一班"), map(lessons, ClassroomRecordBizJudgeDto::getClassName));
        assertEquals(Arrays.asList("李老师", "张老师"), map(lessons, ClassroomRecordBizJudgeDto::getCreaterName));
    }

    @Test
    void addClassroomRecordInfoIsListedWithTheLesson() {
        ClassroomRecordInfoBizAddParam param = new ClassroomRecordInfoBizAddParam();
        param.setClassroomRecordId(902);
        param.setModuleType(3);
        param.setSubType(111);
        param.setSourceId(52);
        param.setSourceName("单题");
        param.setReleaseId(62);
        long id = biz.addClassroomRecordInfo(param).getId();
        assertEquals(Arrays.asList(id + ",3,111,52,单题,62"),
                map(biz.findClassroomRecordInfo(902L), p -> p.getId() + "," + p.getModuleType() + "," + p.getSubType() + ","
                        + p.getSourceId() + "," + p.getSourceName() + "," + p.getReleaseId()));
    }

    @Test
    void findClassroomRecordOfTeachers() {
        PagingQueryForm form = new PagingQueryForm();
        form.setCreaterId(100);
        assertEquals(Arrays.asList("902一班", "901一班"), map(biz.findClassroomRecord(form), p -> p.getId() + p.getClassName()));
        form.setBeginTime(DateUtil.string2Date("2026-03-06 00:00:00"));
        assertEquals(1, biz.findClassroomRecord(form).size());

        assertEquals(Arrays.asList(903L), map(biz.findClassroomRecordByCreaterIds(Arrays.asList(101L)), ClassroomRecordDto::getId));
        assertEquals(Arrays.asList(902L, 901L), map(rpc.findClassroomRordRecordByTeachers(Arrays.asList(100L)), ClassroomRecordDto::getId));
    }

    @Test
    void pagingSpecifyAndDeviceType() {
        ClassroomRecordPagingForm form = new ClassroomRecordPagingForm();
        form.setClassIdList(CLASS_10);
        form.setCurrentPage(2);
        form.setPageSize(1);
        Page<ClassroomSimpleDto> page = biz.pagingClassroomRecord(form);
        assertEquals(2, page.getTotalCount());
        assertEquals(Arrays.asList("901一班2700000"), map(page.getList(), p -> p.getId() + p.getClassName() + p.getDuration()));
        assertEquals("一班", biz.getSpecifyClassroomRecord(id(902)).getClassName());
        assertEquals(2700000, classroomRecordBaseService.getSpecifyClassroomRecord(id(901)).getDuration());

        ClassroomRecordDeviceTypeForm deviceForm = new ClassroomRecordDeviceTypeForm();
        deviceForm.setId(901);
        assertEquals(Arrays.asList(1), map(biz.getDeviceType(deviceForm), ClassroomSimpleDto::getDeviceType));
        deviceForm.setId(0);
        deviceForm.setUserId(100);
        assertEquals(Arrays.asList(2, 1), map(biz.getDeviceType(deviceForm), ClassroomSimpleDto::getDeviceType));
    }

    @Test
    void calendarsOfTeacherAndStudent() {
        CalendarInfoQueryForm form = new CalendarInfoQueryForm();
        form.setClassIdList(CLASS_10);
        assertEquals(Arrays.asList("2026-03-05", "2026-03-06"), map(biz.queryTeacherCalendarInfo(form), CalendarInfoDto::getDay));
        form.setStudentId(1001);
        assertEquals(Arrays.asList(true, false), map(biz.queryStudentCalendarInfo(form), CalendarInfoDto::isAttendanceMark));

        form.setClassIdList(Collections.emptyList());
        assertEquals("班级id不能为空", assertThrows(BusinessException.class, () -> biz.queryTeacherCalendarInfo(form)).getMessage());
    }

    @Test
    void attendanceStudentList() {
        assertEquals(Arrays.asList(1001L, 1002L), biz.queryAttendanceStudentList(901));
    }

    @Test
    void statisticsOfOneLesson() {
        ClassroomStatisticsDto result = biz.statisticsSpecifyClassroomRecord(id(901));
        assertEquals(2, result.getAttendanceNumber());
        assertEquals(66.7, result.getAttendanceRate());
        assertEquals(1, result.getAbsenceNumber());
        assertEquals(2, result.getHandwritingNumber());
        assertEquals(5, result.getQuestionNumber());
        assertEquals(56.3, result.getCorrectRate());
        assertEquals(5, result.getDiscussNumber());
        // absentees of 902 by pinyin: 王五 (wang) before 张三 (zhang)
        assertEquals(Arrays.asList("王五", "张三"), map(biz.statisticsSpecifyClassroomRecord(id(902)).getAbsenceUserList(), p -> p.getFullName()));
    }

    @Test
    void queryActionForTeacherAndStudent() {
        ClassroomRecordIdPagingForm form = new ClassroomRecordIdPagingForm();
        form.setId(901);
        form.setPageSize(10);
        List<ClassroomActionDto> actions = biz.queryAction(form).getList();
        assertEquals(Arrays.asList("随堂检测", "答题-单选题", "手写点屏", "主题讨论", "投票", "学习资源"), map(actions, ClassroomActionDto::getTypeName));
        assertEquals(5, actions.get(0).getCorrectNumber());
        assertEquals(62.5, actions.get(0).getCorrectRate());
        assertEquals(40.0, actions.get(0).getSubjectiveCorrectRate());
        assertEquals(2, actions.get(2).getHandwritingNumber());
        assertEquals(2, actions.get(3).getStudnetNumber());

        form.setStudentId(1001);
        actions = biz.queryAction(form).getList();
        assertEquals(75.0, actions.get(0).getCorrectRate());
        assertEquals(60000, actions.get(0).getDruation());
        assertEquals("A/A/1", actions.get(1).getAnswer() + "/" + actions.get(1).getStuAnswer() + "/" + actions.get(1).getCorrect());
        assertEquals(3, actions.get(3).getStudnetNumber());
        assertEquals("2", actions.get(4).getOptionVal());

        // no online students recorded: the rates of those who answered
        playerBaseService.delete(Arrays.asList(901L, 902L));
        form.setStudentId(0);
        actions = biz.queryAction(form).getList();
        assertEquals("62.5/40.0", actions.get(0).getCorrectRate() + "/" + actions.get(0).getSubjectiveCorrectRate());

        form.setId(0);
        assertEquals("课堂记录id不能为空", assertThrows(BusinessException.class, () -> biz.queryAction(form)).getMessage());
    }

    @Test
    void listTeacherAndStudentActions() {
        ClassroomActionTotalDetail teacher = biz.listTeacherAction(id(901));
        assertEquals(66.7, teacher.getAttendanceRate());
        assertEquals(56.3, teacher.getCorrectRate());
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), Arrays.asList(teacher.getClassroomTestList().size(), teacher.getClassroomQuestionList().size(),
                teacher.getClassroomHandwritingList().size(), teacher.getDiscussList().size(), teacher.getClassroomBoardwritingList().size()));

        ClassroomActionTotalDetail student = biz.listStudentAction(id(901), 1001L);
        assertEquals(100.0, student.getAttendanceRate());
        assertEquals(87.5, student.getCorrectRate());

        ClassroomActionTotalDetail absent = biz.listStudentAction(id(901), 1003L);
        assertEquals(0.0, absent.getAttendanceRate());
        assertNull(absent.getClassroomTestList());
    }

    @Test
    void totalsForTeacherSelectionAndStudent() {
        ClassroomRecordStatisticsForm form = new ClassroomRecordStatisticsForm();
        form.setCurrentUserId(100);
        form.setSubjectId(2);
        ClassroomTotalStatisticsDto teacher = biz.teacherStatisticsClassroomRecord(form);
        assertEquals("2/4500000.0/50.0/2/5/56.3/5", teacher.getNumber() + "/" + teacher.getDruation() + "/" + teacher.getAttendanceRate() + "/"
                + teacher.getHandwritingNumber() + "/" + teacher.getQuestionNumber() + "/" + teacher.getCorrectRate() + "/" + teacher.getDiscussNumber());

        form.setUserId(0);
        form.setClassIdList(Collections.singletonList(11L));
        assertEquals(1, biz.statisticsClassroomRecord(form).getNumber());

        form.setClassIdList(CLASS_10);
        form.setSpecifyUserId(1001);
        ClassroomTotalStatisticsDto student = biz.studentStatisticsClassroomRecord(form);
        assertEquals("2/50.0/1/1/87.5/3", student.getNumber() + "/" + student.getAttendanceRate() + "/" + student.getAbsenceNumber() + "/"
                + student.getHandwritingNumber() + "/" + student.getCorrectRate() + "/" + student.getDiscussNumber());
    }

    @Test
    void classroomInteractionByType() {
        PraiseListParam param = new PraiseListParam();
        param.setObjectId(901);
        param.setClassId(10);
        Map<Integer, ClassroomInteractionDto> byType = biz.queryClassroomInteraction(param).stream()
                .collect(Collectors.toMap(ClassroomInteractionDto::getSubType, p -> p));
        assertEquals(Arrays.asList(4, 2, 2), Arrays.asList(byType.get(101).getNumber(), byType.get(102).getNumber(), byType.get(103).getNumber()));
        assertEquals(Arrays.asList("张三3s1001.png", "李四1s1002.png"), map(byType.get(101).getStudentList(), p -> p.getFullName() + p.getNumber() + p.getAvatar()));
        // a tie in number goes by pinyin: 李四 (li) before 张三 (zhang)
        assertEquals(Arrays.asList("李四", "张三"), map(byType.get(102).getStudentList(), PraiseDetailDto::getFullName));

        param.setObjectId(0);
        assertEquals("对象id不能为空", assertThrows(BusinessException.class, () -> biz.queryClassroomInteraction(param)).getMessage());
    }

    @Test
    void analyzeStudents() {
        StudentObjectParam param = new StudentObjectParam();
        param.setId(901);
        param.setClassId(10);
        List<StudentAnalyzeResult> students = biz.analyzeStudentDetail(param);
        assertEquals(Arrays.asList("张三87.5/4/3/1/0/5/4/1", "李四25.0/2/1/1/2/5/2/1"), map(students, p -> p.getFullName() + p.getCorrectRate() + "/"
                + p.getDiscussNumber() + "/" + p.getPraiseNumber() + "/" + p.getResponderNumber() + "/" + p.getExtractNumber() + "/"
                + p.getQuestionNumber() + "/" + p.getCorrectNumber() + "/" + p.getHandwritingNumber()));

        param.setStudentId(1002);
        List<Map<String, Object>> interactive = biz.analyzeStudentInteractive(param);
        assertEquals(2, interactive.size());
        assertEquals(Arrays.asList("李四", "张三", "40.0"), Arrays.asList(interactive.get(0).get("activeUserName"),
                interactive.get(0).get("passiveUserName"), interactive.get(0).get("rate")));

        // a pushed homework review of work 51 beside the pushed resource
        ClassroomRecordInfoBizAddParam review = new ClassroomRecordInfoBizAddParam();
        review.setClassroomRecordId(901);
        review.setModuleType(6);
        review.setSubType(113);
        review.setSourceId(51);
        review.setInstructFlag(true);
        biz.addClassroomRecordInfo(review);
        // 1002: a reply, the responder, answers to works 51 and 52, the resource and the review, of seven actions
        assertEquals(85.7, biz.analyzeStudentParticipationDegree(param).get("participation"));
    }

    @Test
    void dashboardRanksAndDistributions() {
        ClassroomRecordBaseForm form = new ClassroomRecordBaseForm();
        form.setClassIdList(Arrays.asList(10L, 11L));
        assertEquals(Arrays.asList(5, 3, 1), map(biz.queryPraiseRank(form), PraiseDetailDto::getNumber));
        form.setDay("2026-03-05");
        assertEquals(Arrays.asList("张三3", "李四1"), map(biz.queryPraiseRank(form), p -> p.getFullName() + p.getNumber()));

        PraiseListParam param = new PraiseListParam();
        param.setObjectId(901);
        param.setSubType(103);
        assertEquals(Arrays.asList("李四2"), map(biz.getPraiseRank(param), p -> p.getFullName() + p.getNumber()));

        form.setClassIdList(CLASS_10);
        assertEquals("{101=4, 102=2, 103=2}", distribution(biz.queryStudentInteractionDistribute(form)));

        assertEquals(Arrays.asList("张三87.5", "李四25.0"), map(biz.getCorrectRank(id(901)), p -> p.getFullName() + p.getNumber()));
        form.setDay(null);
        form.setSubjectId(2);
        // teacher 100's two lessons: 901's actions and a resource pushed in 902
        ClassroomRecordInfoBizAddParam resource = new ClassroomRecordInfoBizAddParam();
        resource.setClassroomRecordId(902);
        resource.setModuleType(5);
        resource.setSubType(301);
        resource.setInstructFlag(true);
        biz.addClassroomRecordInfo(resource);
        form.setCurrentUserId(100);
        assertEquals("{3=1, 7=2, 17=2, 18=1, 101=8, 116=1}", distribution(biz.queryActionDistribute(form)));
        assertEquals(Arrays.asList("张三87.5", "李四25.0"), map(biz.queryCorrectRank(form), p -> p.getFullName() + p.getNumber()));
    }

    /**
     * A TreeMap orders the keys so that the text doesn't depend on list order; toMap throws if two
     * entries share a sub type.
     */
    private static String distribution(List<ClassroomInteractionDto> list) {
        return new TreeMap<>(list.stream().collect(Collectors.toMap(ClassroomInteractionDto::getSubType, ClassroomInteractionDto::getNumber))).toString();
    }

    @Test
    void answerDetails() {
        StudentAnswerForm form = new StudentAnswerForm();
        form.setReleaseId(62);
        form.setWorkId(52);
        form.setStudentId(1002);
        StudentQuestionAnswerDetail detail = biz.queryStudentAnswerDetail(form).get(0);
        assertEquals(Arrays.asList("A1", "B0"), map(detail.getQuestion().getOptionList(), p -> p.getOptionVal() + p.getCorrectFlag()));
        assertEquals("B0", detail.getStudentAnswer().getAnswer() + detail.getStudentAnswer().getCorrect());

        ClassroomWorkAnswerForm answerForm = new ClassroomWorkAnswerForm();
        answerForm.setReleaseId(62);
        answerForm.setWorkId(52);
        answerForm.setClassroomRecordId(902);
        // only 1002 was online in 902
        assertEquals(Arrays.asList(1002L), map(biz.queryQuestionAnswers(answerForm).get(0).getAnswerList(), p -> p.getCreaterId()));
        answerForm.setClassroomRecordId(903);
        assertTrue(biz.queryQuestionAnswers(answerForm).isEmpty());

        answerForm.setReleaseId(0);
        assertEquals("发布id不能为空", assertThrows(BusinessException.class, () -> biz.queryQuestionAnswers(answerForm)).getMessage());
    }

    @Test
    void handwriting() {
        List<StudentAnswerEnclosureDto> answers = biz.queryHandwrtingAnswers(id(913));
        assertEquals(Arrays.asList("李四s1002.png", "张三s1001.png"), map(answers, p -> p.getFullName() + p.getAvatar()));
        assertEquals("http://localhost:8080/files/hw/1002.png", answers.get(0).getEnclosureMarkingList().get(0).getPath());

        StudentActionForm form = new StudentActionForm();
        form.setClassroomRecordId(901);
        form.setStudentId(1001);
        form.setActionId(913);
        assertEquals(Arrays.asList(9001L), map(biz.queryStudentHandWriting(form), p -> p.getId()));
        assertEquals(Arrays.asList(9001L), map(biz.queryStudentActionHandWriting(form), p -> p.getId()));
        assertEquals(3, handWritingBizService.countHandWritingNumber(Arrays.asList(901L, 902L)));
        assertEquals(2, handWritingBizService.countStudentHandWritingNumber(Arrays.asList(901L), 1001));

        form.setStudentId(0);
        assertEquals("学生id不能为空", assertThrows(BusinessException.class, () -> biz.queryStudentHandWriting(form)).getMessage());
    }

    @Test
    void themeDiscussions() {
        StudentActionForm form = new StudentActionForm();
        form.setClassroomRecordId(901);
        form.setStudentId(1001);
        List<ClassroomDiscussStaticDto> discussions = biz.queryDiscuss(form);
        assertEquals(Arrays.asList("64:2/2/3/1 1/2/1"), map(discussions, p -> p.getReleaseId() + ":" + p.getStudnetNumber() + "/" + p.getRepliesNumber() + "/"
                + p.getCommentNumber() + "/" + p.getFlowerNumber() + " " + p.getStudentRepliesNumber() + "/" + p.getStudentCommentNumber() + "/" + p.getStudentFlowerNumber()));

        ClassroomDiscussionParam param = new ClassroomDiscussionParam();
        param.setReleaseId(64);
        DiscussStaticDto release = discussService.discussStatic(null, param);
        assertEquals("2/2/3/1", release.getStudnetNumber() + "/" + release.getRepliesNumber() + "/" + release.getCommentNumber() + "/" + release.getFlowerNumber());

        ClassroomRecordBaseForm selection = new ClassroomRecordBaseForm();
        selection.setClassIdList(CLASS_10);
        param.setReleaseId(0);
        param.setSpecifyUserId(1002);
        DiscussStaticDto student = discussService.discussStatic(selection, param);
        assertEquals("1/1/1/0", student.getStudnetNumber() + "/" + student.getRepliesNumber() + "/" + student.getCommentNumber() + "/" + student.getFlowerNumber());
    }
}

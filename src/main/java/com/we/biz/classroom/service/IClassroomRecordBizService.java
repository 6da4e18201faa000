/*
 * Declares classroom record operations: record creation and closing, record detail entries,
 * paging, per-record statistics, praise and correct ranks, student analyses, and handwriting and
 * answer lookups. Inputs are mostly base-layer forms or IdParam, while results mix base DTOs, biz
 * DTOs and work-module answer types. The signatures fix no call order and declare no shared state.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.CalendarInfoDto;
import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.dto.ClassroomSimpleDto;
import com.we.base.classroom.dto.ClassroomTotalStatisticsDto;
import com.we.base.classroom.param.CalendarInfoQueryForm;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.param.ClassroomRecordDeviceTypeForm;
import com.we.base.classroom.param.ClassroomRecordIdPagingForm;
import com.we.base.classroom.param.ClassroomRecordPagingForm;
import com.we.base.classroom.param.ClassroomRecordStatisticsForm;
import com.we.base.classroom.param.PagingQueryForm;
import com.we.base.common.param.IdParam;
import com.we.base.enclosure.dto.EnclosureDto;
import com.we.base.praise.param.PraiseListParam;
import com.we.biz.classroom.dto.ClassroomActionTotalDetail;
import com.we.biz.classroom.dto.ClassroomDiscussStaticDto;
import com.we.biz.classroom.dto.ClassroomRecordBizDto;
import com.we.biz.classroom.dto.ClassroomRecordBizJudgeDto;
import com.we.biz.classroom.dto.ClassroomRecordInfoBizDto;
import com.we.biz.classroom.dto.ClassroomStatisticsDto;
import com.we.biz.classroom.dto.CorrectRankDto;
import com.we.biz.classroom.dto.StudentAnalyzeResult;
import com.we.biz.classroom.dto.WorkClassroomDatailDto;
import com.we.biz.classroom.param.ClassroomRecordBizAddParam;
import com.we.biz.classroom.param.ClassroomRecordBizJudgeParam;
import com.we.biz.classroom.param.ClassroomRecordBizUpdateParam;
import com.we.biz.classroom.param.ClassroomRecordInfoBizAddParam;
import com.we.biz.classroom.param.ClassroomWorkAnswerForm;
import com.we.biz.classroom.param.StudentActionForm;
import com.we.biz.classroom.param.StudentAnswerForm;
import com.we.biz.classroom.param.StudentObjectParam;
import com.we.biz.classroom.param.StudentStudyPannelParam;
import com.we.biz.praise.dto.ClassroomInteractionDto;
import com.we.biz.praise.dto.PraiseDetailDto;
import com.we.core.db.page.Page;
import net.tfedu.work.dto.matching.QuestionAnswerDetailDto;
import net.tfedu.work.dto.matching.StudentQuestionAnswerDetail;
import net.tfedu.work.dto.question.StudentAnswerEnclosureDto;

import java.util.List;
import java.util.Map;

/**
 * 课堂记录业务
 */
public interface IClassroomRecordBizService {

    /**
     * Takes a biz-layer add param but returns the base-layer ClassroomRecordDto, the same type
     * that updateStatus and findClassroomRecordByCreaterIds use.
     */
    ClassroomRecordDto takeClass(ClassroomRecordBizAddParam addParam);

    /**
     * Returns void, unlike takeClass, so a caller gets no record back here.
     */
    void classOver(ClassroomRecordBizUpdateParam updateParam);

    List<ClassroomRecordBizJudgeDto> judgeClassroom(ClassroomRecordBizJudgeParam judgeParam);

    /**
     * Takes a list of base record DTOs and returns nothing, so results show only as side effects
     * or exceptions.
     */
    void updateStatus(List<ClassroomRecordDto> collect);

    ClassroomRecordInfoDto addClassroomRecordInfo(ClassroomRecordInfoBizAddParam addParam);

    /**
     * Returns a plain List from a PagingQueryForm, while pagingClassroomRecord wraps its results
     * in Page.
     */
    List<ClassroomRecordBizDto> findClassroomRecord(PagingQueryForm pagingQueryForm);

    List<ClassroomRecordDto> findClassroomRecordByCreaterIds(List<Long> teacherUserIds);

    /**
     * The id is a boxed Long, so null can be passed; the signature says nothing about that case.
     */
    List<ClassroomRecordInfoBizDto> findClassroomRecordInfo(Long recordId);

    Page<ClassroomSimpleDto> pagingClassroomRecord(ClassroomRecordPagingForm pagingQueryForm);

    ClassroomSimpleDto getSpecifyClassroomRecord(IdParam param);

    ClassroomStatisticsDto statisticsSpecifyClassroomRecord(IdParam idParam);

    /**
     * Returns a raw Page, so its element type is not checked at compile time.
     */
    Page queryAction(ClassroomRecordIdPagingForm param);

    ClassroomActionTotalDetail listTeacherAction(IdParam idParam);

    /**
     * Shares listTeacherAction's result type and adds a boxed studentId that may be null.
     */
    ClassroomActionTotalDetail listStudentAction(IdParam idParam, Long studentId);

    /**
     * This and the next two share one form type and one result type, so only the chosen method
     * tells them apart.
     */
    ClassroomTotalStatisticsDto teacherStatisticsClassroomRecord(ClassroomRecordStatisticsForm form);

    ClassroomTotalStatisticsDto statisticsClassroomRecord(ClassroomRecordStatisticsForm form);

    ClassroomTotalStatisticsDto studentStatisticsClassroomRecord(ClassroomRecordStatisticsForm form);

    List<ClassroomInteractionDto> queryClassroomInteraction(PraiseListParam param);

    List<StudentAnalyzeResult> analyzeStudentDetail(StudentObjectParam param);

    /**
     * Map results here and below carry String keys with Object values, so callers must cast and
     * know the keys.
     */
    List<Map<String, Object>> analyzeStudentInteractive(StudentObjectParam param);

    Map<String, Object> analyzeStudentParticipationDegree(StudentObjectParam param);

    Map<String, Object> analyzeStudentInteractiveDegree(StudentObjectParam param);

    Map<String, Object> analyzeStudentReachDegree(StudentObjectParam param);

    /**
     * Same result type as getPraiseRank, reached from a ClassroomRecordBaseForm rather than a
     * PraiseListParam.
     */
    List<PraiseDetailDto> queryPraiseRank(ClassroomRecordBaseForm form);

    List<PraiseDetailDto> getPraiseRank(PraiseListParam param);

    List<ClassroomInteractionDto> queryStudentInteractionDistribute(ClassroomRecordBaseForm form);

    List<ClassroomInteractionDto> queryActionDistribute(ClassroomRecordBaseForm form);

    /**
     * Same result type as queryCorrectRank, keyed by an IdParam instead of a form.
     */
    List<CorrectRankDto> getCorrectRank(IdParam param);

    List<StudentQuestionAnswerDetail> queryStudentAnswerDetail(StudentAnswerForm param);

    List<StudentAnswerEnclosureDto> queryHandwrtingAnswers(IdParam param);

    /**
     * This and the next two take the same StudentActionForm; the other two both return
     * EnclosureDto lists.
     */
    List<ClassroomDiscussStaticDto> queryDiscuss(StudentActionForm param);

    List<EnclosureDto> queryStudentHandWriting(StudentActionForm param);

    List<EnclosureDto> queryStudentActionHandWriting(StudentActionForm param);

    List<EnclosureDto> queryBoardWritingList(IdParam param);

    List<CorrectRankDto> queryCorrectRank(ClassroomRecordBaseForm form);

    List<CalendarInfoDto> queryTeacherCalendarInfo(CalendarInfoQueryForm param);

    List<CalendarInfoDto> queryStudentCalendarInfo(CalendarInfoQueryForm param);

    /**
     * The id is a primitive long, so null cannot be passed, while returned ids are boxed Longs.
     */
    List<Long> queryAttendanceStudentList(long classroomRecordId);

    List<QuestionAnswerDetailDto> queryQuestionAnswers(ClassroomWorkAnswerForm param);

    List<ClassroomSimpleDto> getDeviceType(ClassroomRecordDeviceTypeForm form);

    WorkClassroomDatailDto getWorkClassroomDetail(StudentStudyPannelParam pannelParam);
}

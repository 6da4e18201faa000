/*
 * Checks per-student lesson statistics. It computes them for lesson 901 from seeded data and
 * stores them so that a repeat run adds no rows. It then ranks students by correct rate within a
 * class and checks the totals on a student's study panel. A nested class repeats the computation
 * through the background entry point, runs outside a test transaction, and polls until the stored
 * rows appear.
 */
package com.we.biz.classroom.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.we.base.classroom.dto.ClassroomStudentStatisticsDto;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.service.IClassroomStudentStatisticsBaseService;
import com.we.biz.classroom.ClassroomTestBase;
import com.we.biz.classroom.dto.WorkClassroomDatailDto;
import com.we.biz.classroom.param.StudentStudyPannelParam;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.jdbc.SqlConfig;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

class ClassroomStudentStatisticsBizServiceTest extends ClassroomTestBase {

    @Autowired
    private IClassroomStudentStatisticsBizService statisticsBizService;

    @Autowired
    private IClassroomStudentStatisticsBaseService statisticsBaseService;

    @Autowired
    private IClassroomRecordBizService biz;

    /**
     * Flattens one row into
     * studentId:absence/praise/responder/extract/handwriting/question/correct/rate, so a whole
     * lesson compares as a list of strings.
     */
    private static String figures(ClassroomStudentStatisticsDto p) {
        return p.getStudentId() + ":" + p.isAbsenceMark() + "/" + p.getPraiseNumber() + "/" + p.getResponderNumber() + "/" + p.getExtractNumber()
                + "/" + p.getHandwritingNumber() + "/" + p.getQuestionNumber() + "/" + p.getCorrectNumber() + "/" + p.getCorrectRate();
    }

    /**
     * Expected rows for lesson 901. The rates agree with correct over questions: 4/5 gives 0.8 and
     * 2/5 gives 0.4. Absent student 1003 has every count at zero and a rate of 0.0.
     */
    private static final List<String> LESSON_901 = Arrays.asList("1001:false/3/1/0/1/5/4/0.8", "1002:false/1/1/2/1/5/2/0.4", "1003:true/0/0/0/0/0/0/0.0");

    @Test
    void studentStatisticsAreStoredRankedAndSummed() {
        assertEquals(LESSON_901, map(statisticsBizService.doClassroomStudentStatistics(901), ClassroomStudentStatisticsBizServiceTest::figures));
        // A second run must not duplicate the stored rows, so student 1003 still has exactly one.
        statisticsBizService.doClassroomStudentStatistics(901);
        assertEquals(1, statisticsBaseService.queryStudentStatisticsByStudentId(1003, null, null).size());

        ClassroomRecordBaseForm form = new ClassroomRecordBaseForm();
        form.setClassIdList(Collections.singletonList(10L));
        // The rank for class 10 is limited to two entries: 1001 at 0.8 comes before 1002 at 0.4,
        // and absent 1003 falls outside the limit.
        assertEquals("[{studentId=1001, correctRate=0.8}, {studentId=1002, correctRate=0.4}]", statisticsBizService.queryCorrectRank(form, 2).toString());

        StudentStudyPannelParam param = new StudentStudyPannelParam();
        param.setCurrentUserId(1001);
        WorkClassroomDatailDto panel = biz.getWorkClassroomDetail(param);
        // Student 1001's panel shows 1 lesson, 1 attended, 5 questions submitted, and a right rate
        // of 80.0 (the 0.8 above as a percent). The 3 praises match that student's row in
        // LESSON_901.
        assertEquals("1/1/5/80.0/3", panel.getNumber() + "/" + panel.getRealNumber() + "/" + panel.getQuestionSubmitNumber() + "/"
                + panel.getRightRate() + "/" + panel.getPraiseNumber());
    }

    /**
     * The background run reads committed data: its own in-memory database, seeded and committed.
     */
    @Nested
    @TestPropertySource(properties = "jdbc.url=jdbc:h2:mem:async;MODE=MySQL;DB_CLOSE_DELAY=-1")
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    class InBackground {

        @Autowired
        private IClassroomStudentStatisticsBizService statisticsBizService;

        @Autowired
        private IClassroomStudentStatisticsBaseService statisticsBaseService;

        @Test
        @Sql(scripts = "/classroom-data.sql", config = @SqlConfig(transactionMode = SqlConfig.TransactionMode.ISOLATED))
        void asyncStatisticsStoresTheSameRows() throws InterruptedException {
            // The call returns without waiting for the rows to be stored, hence the polling below.
            statisticsBizService.asyncStatistics(901);
            List<ClassroomStudentStatisticsDto> rows = Collections.emptyList();
            // Polls student 1003's rows every 100 ms, up to 50 times (about five seconds), and
            // stops as soon as any row appears. If no row appears, the list stays empty and the
            // assertion fails.
            for (int i = 0; i < 50 && rows.isEmpty(); i++) {
                Thread.sleep(100);
                rows = statisticsBaseService.queryStudentStatisticsByStudentId(1003, null, null);
            }
            // subList(2, 3) is the 1003 entry of LESSON_901, so the background run must store the
            // same figures as the direct one.
            assertEquals(LESSON_901.subList(2, 3), map(rows, ClassroomStudentStatisticsBizServiceTest::figures));
        }
    }
}

// Stand-in for the work module's (net.tfedu work) AnswerStatisticsService, over the tables answer, question,
// question_option and student_answer; one answer row is one student's answer sheet for a release.
package net.tfedu.work.service;

import com.we.core.common.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.tfedu.business.matching.dto.AnswerDto;
import net.tfedu.business.matching.dto.MatchingeResultDto;
import net.tfedu.work.dto.AvgCorrectRate4Release;
import net.tfedu.work.dto.ReleaseActionInfo;
import net.tfedu.work.dto.matching.QuestionAnswerDetailDto;
import net.tfedu.work.dto.matching.StudentQuestionAnswerDetail;
import net.tfedu.work.dto.question.QuestionDto;
import net.tfedu.work.dto.question.QuestionOptionDto;
import net.tfedu.work.dto.question.StudentAnswerDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AnswerStatisticsService implements IAnswerStatisticsService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<AnswerDto> getAllReleaseAnswerDto(List<Long> releaseIds) {
        if (Util.isEmpty(releaseIds)) {
            return Collections.emptyList();
        }
        return jdbc.query("select * from answer where release_id in (:ids) order by id", new MapSqlParameterSource("ids", releaseIds),
                BeanPropertyRowMapper.newInstance(AnswerDto.class));
    }

    @Override
    public List<MatchingeResultDto> listResultRate(List<Long> classIds, long subjectId) {
        StringBuilder sql = new StringBuilder("select * from answer where 1 = 1");
        MapSqlParameterSource params = new MapSqlParameterSource("classIds", classIds).addValue("subjectId", subjectId);
        if (!Util.isEmpty(classIds)) {
            sql.append(" and class_id in (:classIds)");
        }
        if (subjectId > 0) {
            sql.append(" and subject_id = :subjectId");
        }
        return jdbc.query(sql + " order by id", params, (rs, i) -> {
            MatchingeResultDto dto = new MatchingeResultDto();
            dto.setReleaseId(rs.getLong("release_id"));
            dto.setWorkId(rs.getLong("work_id"));
            dto.setCreaterId(rs.getLong("creater_id"));
            dto.setQuestionNumber(rs.getLong("question_number"));
            dto.setObjectiveQuestionNumber(rs.getLong("objective_question_number"));
            dto.setObjectiveAccuracy(dto.getObjectiveQuestionNumber() > 0
                    ? String.format("%.2f", rs.getLong("correct_number") * 100.0 / dto.getObjectiveQuestionNumber()) : "0");
            dto.setUsedTime(rs.getString("used_time"));
            return dto;
        });
    }

    @Override
    public AvgCorrectRate4Release queryStudentCorrectRate4Release(List<Long> releaseIds, long studentId) {
        List<AvgCorrectRate4Release> list = jdbc.query("select sum(question_number) question_number, sum(correct_number) correct_question_number"
                        + " from answer where release_id in (:ids) and creater_id = :studentId having count(*) > 0",
                new MapSqlParameterSource("ids", releaseIds).addValue("studentId", studentId), BeanPropertyRowMapper.newInstance(AvgCorrectRate4Release.class));
        if (list.isEmpty()) {
            return null;
        }
        AvgCorrectRate4Release rate = list.get(0);
        rate.setCorrectRate(rate.getQuestionNumber() > 0 ? (double) rate.getCorrectQuestionNumber() / rate.getQuestionNumber() : 0);
        return rate;
    }

    @Override
    public List<ReleaseActionInfo> queryStudentReleaseActionInfo(List<Long> releaseIds, long studentId) {
        MapSqlParameterSource params = new MapSqlParameterSource("ids", releaseIds).addValue("studentId", studentId);
        return jdbc.query("select a.release_id, max(a.question_number) question_number, sum(a.correct_number) correct_number,"
                + " sum(a.objective_question_number) objective_number, avg(a.subjective_correct_rate) subjective_correct_rate,"
                + " count(distinct a.creater_id) sub_student_number,"
                + " (select q.type_name from question q where q.work_id = a.work_id order by q.order_number, q.id limit 1) type_name"
                + " from answer a where a.release_id in (:ids)" + (studentId > 0 ? " and a.creater_id = :studentId" : "")
                + " group by a.release_id, a.work_id order by a.release_id", params, (rs, i) -> {
            ReleaseActionInfo info = new ReleaseActionInfo();
            info.setReleaseId(rs.getLong("release_id"));
            info.setQuestionNumber(rs.getLong("question_number"));
            info.setCorrectNumber(rs.getLong("correct_number"));
            long objective = rs.getLong("objective_number");
            info.setCorrectRate(objective > 0 ? (double) info.getCorrectNumber() / objective : 0);
            info.setSubjectiveCorrectRate(rs.getDouble("subjective_correct_rate"));
            info.setSubStudentNumber(rs.getInt("sub_student_number"));
            info.setTypeName(rs.getString("type_name"));
            return info;
        });
    }

    @Override
    public List<StudentQuestionAnswerDetail> queryStudentAnswerDetail(long releaseId, long workId, long studentId) {
        return questions(workId).stream().map(question -> {
            StudentQuestionAnswerDetail detail = new StudentQuestionAnswerDetail();
            detail.setQuestion(question);
            List<StudentAnswerDto> answers = answers(releaseId, question.getId(), Collections.singletonList(studentId));
            detail.setStudentAnswer(answers.isEmpty() ? null : answers.get(0));
            return detail;
        }).collect(Collectors.toList());
    }

    @Override
    public List<QuestionAnswerDetailDto> queryAnswerDetail(long releaseId, long workId, List<Long> userIds) {
        return questions(workId).stream().map(question -> {
            QuestionAnswerDetailDto detail = new QuestionAnswerDetailDto();
            detail.setQuestion(question);
            detail.setAnswerList(answers(releaseId, question.getId(), userIds));
            return detail;
        }).collect(Collectors.toList());
    }

    /**
     * 作业的题目（按题号），带选项
     */
    private List<QuestionDto> questions(long workId) {
        List<QuestionDto> questions = jdbc.query("select * from question where work_id = :workId order by order_number, id",
                new MapSqlParameterSource("workId", workId), BeanPropertyRowMapper.newInstance(QuestionDto.class));
        for (QuestionDto question : questions) {
            question.setOptionList(jdbc.query("select * from question_option where question_id = :id order by id",
                    new MapSqlParameterSource("id", question.getId()), BeanPropertyRowMapper.newInstance(QuestionOptionDto.class)));
        }
        return questions;
    }

    private List<StudentAnswerDto> answers(long releaseId, long questionId, List<Long> userIds) {
        if (Util.isEmpty(userIds)) {
            return Collections.emptyList();
        }
        return jdbc.query("select * from student_answer where release_id = :releaseId and question_id = :questionId and creater_id in (:userIds) order by id",
                new MapSqlParameterSource("releaseId", releaseId).addValue("questionId", questionId).addValue("userIds", userIds),
                BeanPropertyRowMapper.newInstance(StudentAnswerDto.class));
    }
}

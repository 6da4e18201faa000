// Stand-in for the work module's (net.tfedu work) IAnswerStatisticsService.
package net.tfedu.work.service;

import java.util.List;

import net.tfedu.business.matching.dto.AnswerDto;
import net.tfedu.business.matching.dto.MatchingeResultDto;
import net.tfedu.work.dto.AvgCorrectRate4Release;
import net.tfedu.work.dto.ReleaseActionInfo;
import net.tfedu.work.dto.matching.QuestionAnswerDetailDto;
import net.tfedu.work.dto.matching.StudentQuestionAnswerDetail;

public interface IAnswerStatisticsService {

    List<AnswerDto> getAllReleaseAnswerDto(List<Long> releaseIds);

    List<MatchingeResultDto> listResultRate(List<Long> classIds, long subjectId);

    AvgCorrectRate4Release queryStudentCorrectRate4Release(List<Long> releaseIds, long studentId);

    List<ReleaseActionInfo> queryStudentReleaseActionInfo(List<Long> releaseIds, long studentId);

    List<StudentQuestionAnswerDetail> queryStudentAnswerDetail(long releaseId, long workId, long studentId);

    List<QuestionAnswerDetailDto> queryAnswerDetail(long releaseId, long workId, List<Long> userIds);
}

/*
 * Computes, for a classroom statistics object supplied by the caller, the question count and the
 * objective correct rate, either across all given classes or for one student. Both methods fetch
 * result rows for the given classes and subject from the answer statistics service. They keep only
 * rows whose work id is in workIdList. They then sum each work's largest question number and
 * average the objective accuracy of rows that have objective questions. Results are written into
 * the passed dto, and nothing is written when workIdList is null or empty.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.ClassroomStatisticsBaseDto;
import com.we.base.utils.rate.RateUtil;
import com.we.core.common.util.Util;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.tfedu.business.matching.dto.MatchingeResultDto;
import net.tfedu.work.service.IAnswerStatisticsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionNumberAndCorrectRateService {

	@Autowired
	private IAnswerStatisticsService answerStatisticsService;

	/**
	 * Class-wide totals. For example, work 1 with rows of 5 and 8 questions and work 2 with one
	 * row of 3 gives 8 + 3 = 11, not 16.
	 */
	public void getTeacherQuestionNumberAndCorrectRate(ClassroomStatisticsBaseDto result, long subjectId,
			List<Long> workIdList, List<Long> classIdList) {
		/**
		 * 问题数（总班级问题数）和 作答正确率（总班级作答正确率）统计
		 */

		if (!Util.isEmpty(workIdList) && workIdList.size() > 0) {
			// Returns every row for the listed classes and subject, so rows from other works are
			// dropped by the filter below.
			List<MatchingeResultDto> matchingeResultDtoListAll = answerStatisticsService.listResultRate(classIdList,
					subjectId);
			List<MatchingeResultDto> matchingeResultDtoList = matchingeResultDtoListAll.parallelStream()
					.filter(p -> workIdList.contains(p.getWorkId())).collect(Collectors.toList());

			// 问题数（总班级问题数）
			Long questionNumber = matchingeResultDtoList.parallelStream()
					.collect(Collectors.groupingBy(MatchingeResultDto::getWorkId,
							Collectors.maxBy(Comparator.comparing(MatchingeResultDto::getQuestionNumber)))).entrySet()
					.parallelStream()
					.collect(Collectors.summingLong(p -> p.getValue().isPresent() ? p.getValue().get().getQuestionNumber() : 0L));

			// Taking the per-work maximum keeps several rows of the same work from adding its
			// questions more than once.
			result.setQuestionNumber(questionNumber);

			// 作答正确率（总班级作答正确率）
			Double correctRate = matchingeResultDtoList.parallelStream()
					.filter(p -> p.getObjectiveQuestionNumber() > 0)
					.collect(Collectors.averagingDouble(p -> Double.parseDouble(p.getObjectiveAccuracy())));

			// objectiveAccuracy is parsed as a percentage string, so rows of "80" and "60" average
			// to 70, and 0.7 is passed on. With no qualifying rows, averagingDouble yields 0.0.
			result.setCorrectRate(RateUtil.getHundredRate(correctRate / 100D));
		}
	}

	/**
	 * Same calculation as the class-wide method, with rows first narrowed to those whose creater
	 * id equals specifyUserId.
	 */
	public void getStudentQuestionNumberAndCorrectRate(ClassroomStatisticsBaseDto result, long specifyUserId,
			long subjectId, List<Long> workIdList, List<Long> classIdList) {
		/**
		 * 指定学生的问题数和作答正确率统计
		 */

		if (!Util.isEmpty(workIdList) && workIdList.size() > 0) {

			// Fetches rows for the whole class list, then narrows them to the student in each
			// stream below rather than once here.
			List<MatchingeResultDto> matchingeResultDtoList = answerStatisticsService.listResultRate(classIdList,
					subjectId);

			// 问题数（该学生各作业的问题数之和）
			Long questionNumber = matchingeResultDtoList.parallelStream()
					.filter(p -> p.getCreaterId() == specifyUserId)

					.filter(p -> workIdList.contains(p.getWorkId()))
					.collect(Collectors.groupingBy(MatchingeResultDto::getWorkId,
							Collectors.maxBy(Comparator.comparing(MatchingeResultDto::getQuestionNumber)))).entrySet()
					.parallelStream()
					.collect(Collectors.summingLong(p -> p.getValue().isPresent() ? p.getValue().get().getQuestionNumber() : 0L));

			result.setQuestionNumber(questionNumber);

			// 作答正确率（该学生的作答正确率）
			Double correctRate = matchingeResultDtoList.parallelStream()
					.filter(p -> p.getCreaterId() == specifyUserId)

					.filter(p -> workIdList.contains(p.getWorkId()))
					.filter(p -> p.getObjectiveQuestionNumber() > 0)
					.collect(Collectors.averagingDouble(p -> Double.parseDouble(p.getObjectiveAccuracy())));

			// The accuracy is divided by 100 before scaling, as in the class-wide method.
			result.setCorrectRate(RateUtil.getHundredRate(correctRate / 100D));
		}
	}

}

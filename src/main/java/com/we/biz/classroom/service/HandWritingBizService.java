/*
 * Resolves handwriting-board images for classroom activities: classroom record entries give
 * release ids, those give answer records, and the answer ids look up enclosures of the handwriting
 * from type. Every public query funnels its answers into getTargetEnclosureList, which rewrites
 * each enclosure path to a friendly URL, stamps the answering student as creator and sorts by
 * upload time. The count methods rerun these queries per classroom record and add up page numbers
 * rather than image counts. The class keeps no state of its own beyond the injected services.
 */
package com.we.biz.classroom.service;

import com.tfedu.fileserver.service.FilePathService;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.param.ClassroomRecordInfoListParam;
import com.we.base.classroom.service.IClassroomRecordInfoBaseService;
import com.we.base.common.enums.ModuleTypeEnum;
import com.we.base.common.enums.ObjectTypeEnum;
import com.we.base.enclosure.dto.EnclosureDto;
import com.we.base.enclosure.enums.FromTypeEnum;
import com.we.base.utils.stream.LambdaUtil;
import com.we.core.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.tfedu.business.matching.dto.AnswerDto;
import net.tfedu.work.service.IAnswerStatisticsService;
import net.tfedu.work.service.IEnclosureBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HandWritingBizService {
    @Autowired
    private IClassroomRecordInfoBaseService classroomRecordInfoBaseService;
    @Autowired
    private IEnclosureBizService enclosureBizService;
    @Autowired
    private IAnswerStatisticsService answerStatisticsService;
    @Autowired
    private FilePathService filePathService;

    /**
     * 根据课堂记录行为id查询手写板图片
     * @return
     */
    public List<EnclosureDto> queryAllHandWriting4ActionByActionId(long classroomRecordInfoId) {
        // Looks up the single record entry and then uses only its release id.
        ClassroomRecordInfoDto infoDto = classroomRecordInfoBaseService.get(classroomRecordInfoId);

        // The empty result here and elsewhere is the shared immutable Collections.EMPTY_LIST, so
        // callers must not add to it.
        if (Util.isEmpty(infoDto)) return Collections.EMPTY_LIST;

        List<AnswerDto> answerDtos = answerStatisticsService.getAllReleaseAnswerDto(Arrays.asList(infoDto.getReleaseId()));

        return getTargetEnclosureList(answerDtos);
    }

    /**
     * 根据课堂记录行为id查询手写板图片
     * @return
     */
    public List<EnclosureDto> queryAllHandWriting4ActionByActionId(long classroomRecordInfoId, long studentId) {
        ClassroomRecordInfoDto infoDto = classroomRecordInfoBaseService.get(classroomRecordInfoId);

        if (Util.isEmpty(infoDto)) return Collections.EMPTY_LIST;

        List<AnswerDto> answerDtos = answerStatisticsService.getAllReleaseAnswerDto(Arrays.asList(infoDto.getReleaseId()));
        // A studentId of zero or less skips the filter and returns images of every student in the
        // release.
        if (studentId > 0 ) {
            answerDtos = LambdaUtil.filterList(answerDtos, p -> p.getCreaterId() == studentId);
            // Returns early when the student has no answer in this release, so no enclosure lookup
            // is made.
            if (Util.isEmpty(answerDtos)) return Collections.EMPTY_LIST;
        }

        return getTargetEnclosureList(answerDtos);
    }

    /**
     * 查询手写板图片
     * @param classroomRecordId 课堂记录ID
     * @param studentId 若不为空且大于0，就获取该学生的手写板图片
     * @return
     */
    public List<EnclosureDto> queryAllHandWriting(long classroomRecordId, long studentId) {

        List<AnswerDto> list = getClassroomHandwritingWorkAnswers(classroomRecordId);

        if (Util.isEmpty(list)) return Collections.EMPTY_LIST;

        // As above, only a positive studentId narrows the answers to that student's records.
        if (!Util.isEmpty(studentId) && studentId > 0) {
            list = list.stream().filter(p -> p.getCreaterId() == studentId).collect(Collectors.toList());
        }

        return getTargetEnclosureList(list);
    }

    public List<EnclosureDto> queryAllHandWritingBatchByActionId(List<Long> classroomRecordInfoIds) {

        if (Util.isEmpty(classroomRecordInfoIds)) return Collections.EMPTY_LIST;

        List<EnclosureDto> target = new ArrayList<>();
        for (Long classroomRecordInfoId : classroomRecordInfoIds) {
            // Each id makes its own record lookup, answer query and enclosure query, so cost grows
            // with the list size; results are concatenated in input order, each part sorted on its
            // own.
            target.addAll(queryAllHandWriting4ActionByActionId(classroomRecordInfoId));
        }

        return target;
    }


    /**
     * 查询手写板图片
     * @param classroomRecordId
     * @return
     */
    public List<EnclosureDto> queryAllHandWriting(long classroomRecordId) {

        List<AnswerDto> list = getClassroomHandwritingWorkAnswers(classroomRecordId);

        if (Util.isEmpty(list)) return Collections.EMPTY_LIST;

        return getTargetEnclosureList(list);
    }

    /**
     * 根据课堂记录查询手写板图片
     * @param list
     * @return
     */
    public List<EnclosureDto> queryAllHandWritingByAction(List<ClassroomRecordInfoDto> list) {
        if (Util.isEmpty(list)) return Collections.EMPTY_LIST;

        // Only entries whose subType is the paper-pen handwriting type contribute release ids; the
        // others are silently dropped.
        List<Long> releaseIdList = list.stream().filter(p-> ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey() == p.getSubType())
                .map(p->p.getReleaseId()).collect(Collectors.toList());

        if (Util.isEmpty(releaseIdList)) return Collections.EMPTY_LIST;

        List<AnswerDto> answerDtoList = answerStatisticsService.getAllReleaseAnswerDto(releaseIdList);

        return getTargetEnclosureList(answerDtoList);
    }

    /**
     * 根据课堂记录，获取课堂中的作答记录
     * @param classroomRecordId
     * @return
     */
    private List<AnswerDto> getClassroomHandwritingWorkAnswers(long classroomRecordId) {
        // Restricts the record entries to classroom-test modules with the handwriting subtype
        // before collecting their release ids.
        ClassroomRecordInfoListParam listParam = new ClassroomRecordInfoListParam(classroomRecordId);
        listParam.setModuleType(ModuleTypeEnum.CLASSROOM_TEST.intKey());
        listParam.setSubType(ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey());

        List<ClassroomRecordInfoDto> list = classroomRecordInfoBaseService.listClassroomRecordInfo(listParam);

        if (Util.isEmpty(list)) return Collections.EMPTY_LIST;

        List<Long> releaseIdList = list.stream().map(p -> p.getReleaseId()).collect(Collectors.toList());

        return answerStatisticsService.getAllReleaseAnswerDto(releaseIdList);

    }

    /**
     * 根据答题记录获取手写板图片
     * @param list
     * @return
     */
    private List<EnclosureDto> getTargetEnclosureList(List<AnswerDto> list) {
        if (Util.isEmpty(list)) return Collections.EMPTY_LIST;
        List<Long> answerIds = list.stream().map(p -> p.getId()).collect(Collectors.toList());
        // Collectors.toMap throws IllegalStateException if two answers share an id, so answer ids
        // are expected to be unique.
        Map<Long, Long> answerAndStudentMap = list.stream().collect(Collectors.toMap(p->p.getId(),p->p.getCreaterId()));

        if (Util.isEmpty(answerIds)) {
            return Collections.EMPTY_LIST;
        }

        // Enclosures are matched by fromId, which holds the answer id, under the handwriting from
        // type.
        List<EnclosureDto> result = enclosureBizService.queryEnclosureBatch(answerIds, FromTypeEnum.PAPER_PEN_HAND_WRITING.intKey());
        if (!Util.isEmpty(result)) {
            for (EnclosureDto enclosureDto : result) {
                // Enclosures are modified in place, so the returned objects carry the converted
                // path rather than the stored one.
                enclosureDto.setPath(filePathService.GetFriendlyURLString(enclosureDto.getPath()));
                // The creator becomes the student who wrote the answer; an enclosure whose fromId
                // is missing from the map gets null.
                enclosureDto.setCreaterId(answerAndStudentMap.get(enclosureDto.getFromId()));
            }
            // 按照上传时间排序
            result = result.stream().sorted(Comparator.comparing(EnclosureDto::getCreateTime)).collect(Collectors.toList());
        }

        return result;
    }

    public long countHandWritingNumber(List<Long> classroomRecordIdList) {

        if (Util.isEmpty(classroomRecordIdList)) return 0;

        List<EnclosureDto> list = new ArrayList<>();
        for (Long classroomRecordId : classroomRecordIdList) {
            list.addAll(queryAllHandWriting(classroomRecordId));
        }

        // Sums page numbers, not enclosures: two images with pageNumber 2 and 3 give 5.
        return list.stream().filter(p -> !Util.isEmpty(p)).collect(Collectors.summingLong(EnclosureDto::getPageNumber));
    }

    public long countStudentHandWritingNumber(List<Long> classroomRecordIdList,long studentId) {

        if (Util.isEmpty(classroomRecordIdList)) return 0;

        // A one-element array lets the lambda below accumulate into a value it could not reassign
        // as a local variable.
        long[] result = {0};

        classroomRecordIdList.stream().forEach(p -> {
            // Passing studentId 0 here counts pages for all students in each record.
            List<EnclosureDto> list = queryAllHandWriting(p, studentId);
            if (!Util.isEmpty(list))
                result[0] += list.stream().collect(Collectors.summingLong(EnclosureDto::getPageNumber));
        });

        return result[0];
    }
}

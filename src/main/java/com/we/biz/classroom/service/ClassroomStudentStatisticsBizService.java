/*
 * Rebuilds per-student statistics for one classroom record. It gathers the record's detail
 * entries, the ids of students who were online, praise counts by kind, handwriting counts, and
 * correct rates over the record's releases. It then writes one statistics row for every student in
 * the class. The previous rows for the record are deleted before the new ones are inserted in one
 * batch. The work can run in the background through asyncStatistics, and a correct-rate ranking is
 * passed straight to the base service.
 */
package com.we.biz.classroom.service;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.dto.ClassroomStudentStatisticsDto;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.param.ClassroomStudentStatisticsAddParam;
import com.we.base.classroom.service.IClassroomRecordBaseService;
import com.we.base.classroom.service.IClassroomRecordInfoBaseService;
import com.we.base.classroom.service.IClassroomStudentStatisticsBaseService;
import com.we.base.classroom.service.IPlayerBaseService;
import com.we.base.common.enums.ObjectTypeEnum;
import com.we.base.enclosure.dto.EnclosureDto;
import com.we.base.praise.dto.PraiseDto;
import com.we.base.praise.param.PraiseListParam;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.biz.praise.service.IPraiseBizService;
import com.we.biz.user.service.IUserClassService;
import com.we.core.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.tfedu.work.dto.AvgCorrectRate4Release;
import net.tfedu.work.service.IAnswerStatisticsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service
@EnableAsync
public class ClassroomStudentStatisticsBizService implements IClassroomStudentStatisticsBizService {

    @Autowired
    private IUserClassService userClassService;
    @Autowired
    private IPraiseBizService praiseBizService;
    @Autowired
    private IAnswerStatisticsService answerStatisticsService;
    @Autowired
    private IClassroomRecordBaseService classroomRecordBaseService;
    @Autowired
    private IClassroomRecordInfoBaseService classroomRecordInfoBaseService;
    @Autowired
    private IClassroomStudentStatisticsBaseService classroomStudentStatisticsBaseService;
    @Autowired
    private HandWritingBizService handWritingBizService;
    @Autowired
    private IPlayerBaseService playerBaseService;

    @Async
    @Override
    public void asyncStatistics(long classroomRecordId) {
        this.doClassroomStudentStatistics(classroomRecordId);
    }

    /**
     * Returns the rows it inserted, converted to DTOs. It returns an empty list, and writes
     * nothing, when the id is empty or the record has no detail entries.
     */
    @Override
    public List<ClassroomStudentStatisticsDto> doClassroomStudentStatistics(long classroomRecordId) {

        if (Util.isEmpty(classroomRecordId)) {
            return Collections.EMPTY_LIST;
        }

        List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(classroomRecordId);
        if (Util.isEmpty(classroomRecordInfoDtos)) {
            return Collections.EMPTY_LIST;
        }

        ClassroomRecordDto classroomRecordDto = classroomRecordBaseService.get(classroomRecordId);

        List<Long> onlineUserIdList = this.playerBaseService.queryOnlineUserIdsByClassroomRecord(classroomRecordId);


        //学生的奖励数
        Map<Long, Map<Integer, Long>> studentPraiseMap = new HashMap<>();
        //学生的手写
        Map<Long, Long> studentHandwritingMap = new HashMap<>();

        PraiseListParam praiseListParam = new PraiseListParam();
        praiseListParam.setObjectId(classroomRecordId);
        praiseListParam.setClassId(classroomRecordDto.getClassId());
        //教学轨迹活动奖励数
        List<PraiseDto> praiseDtos = this.praiseBizService.list(praiseListParam);

        // Praise is grouped by user and then by sub type, with the number field summed. Two praise
        // rows for user 5 worth 2 and 1, plus one responder row worth 1, give {5: {praise: 3,
        // responder: 1}}.
        if (!Util.isEmpty(praiseDtos)) {
            //{userId:{subType:number}}
            studentPraiseMap = praiseDtos.stream()
                    .collect(Collectors.groupingBy(PraiseDto::getUserId, Collectors.groupingBy(PraiseDto::getSubType, Collectors.summingLong(PraiseDto::getNumber))));
        }

        //教学轨迹活动的手写
        List<EnclosureDto> handList = this.handWritingBizService.queryAllHandWritingByAction(classroomRecordInfoDtos);

        if (!Util.isEmpty(handList)) {
            // Each handwriting enclosure counts once for the user who created it.
            studentHandwritingMap = handList.stream().collect(Collectors.groupingBy(EnclosureDto::getCreaterId, Collectors.counting()));
        }

        // Paper-and-pen handwriting entries and entries without a positive release id are left
        // out. The correct-rate query therefore covers only real releases.
        List<Long> releaseIdList = classroomRecordInfoDtos.stream().filter(p -> ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey() != p.getSubType()).filter(p -> p.getReleaseId() > 0).map(p -> p.getReleaseId()).collect(Collectors.toList());

        //班级的学生
        List<Long> studentIds = userClassService.list4Student(classroomRecordDto.getClassId());
        List<ClassroomStudentStatisticsAddParam> list = new ArrayList<>();
        // Every student in the class gets a row, even with no activity. Missing counts stay at the
        // add param's defaults or are set to 0.
        for (Long studentId : studentIds) {
            ClassroomStudentStatisticsAddParam addParam = new ClassroomStudentStatisticsAddParam();

            addParam.setClassroomRecordId(classroomRecordDto.getId());
            addParam.setClassId(classroomRecordDto.getClassId());
            addParam.setTermId(classroomRecordDto.getTermId());
            addParam.setSubjectId(classroomRecordDto.getSubjectId());
            addParam.setStudentId(studentId);
            // The creator of the statistics row is the student, not the teacher who owns the
            // record.
            addParam.setCreaterId(studentId);
            //学生不在线 默认为缺勤
            addParam.setAbsenceMark(!onlineUserIdList.contains(studentId));
            //其他类型
            addParam.setIntExtend(0);
            addParam.setLongExtend(0L);
            addParam.setDoubleExtend(0.0);
            // Students with no handwriting get 0, not null.
            addParam.setHandwritingNumber(studentHandwritingMap.containsKey(studentId)?studentHandwritingMap.get(studentId).intValue():0);

            // Only three sub types are copied, each defaulting to 0. Praise of any other sub type
            // is counted in the map but not stored.
            if (studentPraiseMap.containsKey(studentId)) {
                Map<Integer, Long> map = studentPraiseMap.get(studentId);
                addParam.setPraiseNumber(map.getOrDefault(ObjectTypeEnum.CLASSROOM_PRAISE.intKey(), 0L).intValue());
                addParam.setResponderNumber(map.getOrDefault(ObjectTypeEnum.CLASSROOM_RESPONDER.intKey(), 0L).intValue());
                addParam.setExtractNumber(map.getOrDefault(ObjectTypeEnum.CLASSROOM_EXTRACT.intKey(), 0L).intValue());
            }
            // The correct-rate query runs once per student over the same release list. If it
            // returns nothing, the question and correct fields are left unset.
            if (!Util.isEmpty(releaseIdList)) {
                //正确率统计
                AvgCorrectRate4Release totalRate = answerStatisticsService.queryStudentCorrectRate4Release(releaseIdList, studentId);
                if (!Util.isEmpty(totalRate)) {
                    addParam.setQuestionNumber(Long.valueOf(totalRate.getQuestionNumber()).intValue());
                    addParam.setCorrectNumber(Long.valueOf(totalRate.getCorrectQuestionNumber()).intValue());
                    addParam.setCorrectRate(totalRate.getCorrectRate());
                }
            }

            list.add(addParam);
        }

        //清理老的统计信息
        classroomStudentStatisticsBaseService.deleteByClassroomId(classroomRecordId);
        //新增统计信息
        this.classroomStudentStatisticsBaseService.addBatch(list);

        // The deletion call before the batch insert makes a repeated run replace the record's
        // statistics instead of adding a second set. The returned DTOs are copied from the add
        // params, so they show exactly the values written.
        return BeanTransferUtil.toList(list, ClassroomStudentStatisticsDto.class);
    }

    /**
     * Passes the form and number straight to the base service without changing them.
     */
    @Override
    public List<Map<String, Object>> queryCorrectRank(ClassroomRecordBaseForm form, int number) {
        return classroomStudentStatisticsBaseService.queryCorrectRank(form,number);
    }
}

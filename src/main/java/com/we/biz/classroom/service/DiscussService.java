/*
 * Computes participation statistics for classroom discussions. Release IDs are gathered from
 * classroom record entries whose module type is discussion and whose sub type appears in
 * Constant.subTypeHdtlList(), and their replies are fetched from the discussion Dubbo service.
 * discussStatic totals one set of figures over all selected releases, while
 * discussStaticReleaseList produces one set per release of a single classroom. Both can narrow the
 * replies to one student before counting, and no state is kept between calls beyond the injected
 * services.
 */
package com.we.biz.classroom.service;

import com.tfedu.discuss.service.dto.RepliesDto;
import com.tfedu.discuss.service.offline.IDiscussionDubboService;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.dto.ClassroomSimpleDto;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.service.IClassroomRecordBaseService;
import com.we.base.classroom.service.IClassroomRecordInfoBaseService;
import com.we.base.common.enums.ModuleTypeEnum;
import com.we.biz.classroom.dto.DiscussStaticDto;
import com.we.biz.classroom.param.ClassroomDiscussionParam;
import com.we.biz.classroom.service.util.xstream.Constant;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DiscussService {
    /**
     * Remote service that returns the replies, with their comment and flower counters, for a list
     * of release IDs.
     */
    @Autowired
    private IDiscussionDubboService discussionDubboService;
    @Autowired
    private IClassroomRecordBaseService classroomRecordBaseService;
    @Autowired
    private IClassroomRecordInfoBaseService classroomRecordInfoBaseService;

    /**
     * 获取课堂讨论发布ID
     *
     * @param form
     * @param classroomId
     * @return
     */
    public List<Long> getClassroomInfoRelease(ClassroomRecordBaseForm form, long classroomId) {

        // A mutable list, so the else branch can append IDs from every matched classroom.
        List<Long> releaseIdList = CollectionUtil.list();

        // A single classroom is used when the form is empty or a nonzero classroomId is given, so
        // a nonzero classroomId takes precedence over any form; the form is only consulted when
        // classroomId is 0.
        if (Util.isEmpty(form) || classroomId != 0) {
            List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(classroomId);
            // Returns the shared immutable empty list, so callers must only read the result.
            if (Util.isEmpty(classroomRecordInfoDtos)) return Collections.EMPTY_LIST;

            // Keeps only entries that pass both filters; for example, a discussion entry whose sub
            // type is not in the list is dropped.
            List<ClassroomRecordInfoDto> collect = classroomRecordInfoDtos.parallelStream()
                    .filter(p -> p.getModuleType() == ModuleTypeEnum.DISCUSSION.intKey())
                    .filter(p -> Constant.subTypeHdtlList().contains(p.getSubType())).collect(Collectors.toList());

            if (!Util.isEmpty(collect)) {
                releaseIdList = collect.parallelStream().map(p -> p.getReleaseId()).collect(Collectors.toList());
            }
        } else {
            // Each classroom record matched by the form is looked up in turn and its qualifying
            // release IDs are appended, so IDs from several classrooms end up in one list in
            // classroom order.
            List<ClassroomSimpleDto> classroomSimpleDtos = classroomRecordBaseService.queryClassroomRecord(form);
            for (ClassroomSimpleDto classroomSimpleDto : classroomSimpleDtos) {
                List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(classroomSimpleDto.getId());
                List<Long> collect = classroomRecordInfoDtos.parallelStream()
                        .filter(p -> p.getModuleType() == ModuleTypeEnum.DISCUSSION.intKey())
                        .filter(p -> Constant.subTypeHdtlList().contains(p.getSubType())).map(p -> p.getReleaseId())
                        .collect(Collectors.toList());

                releaseIdList.addAll(collect);
            }
        }

        return releaseIdList;
    }

    /**
     * 查询课堂讨论学生参与人数，发表留言数，留言评论数，鲜花数
     */
    public DiscussStaticDto discussStatic(ClassroomRecordBaseForm form, ClassroomDiscussionParam discussionParam) {

        DiscussStaticDto staticDto = new DiscussStaticDto();

        List<Long> releaseIdList = null;

        // A positive release ID replaces the classroom and form selection entirely.
        if(discussionParam.getReleaseId() > 0) {
            releaseIdList = CollectionUtil.list();
            releaseIdList.add(discussionParam.getReleaseId());
        } else {
            releaseIdList = getClassroomInfoRelease(form, discussionParam.getClassroomId());
        }

        // With no releases, the returned DTO keeps its default values.
        if (releaseIdList.size() > 0) {
            List<RepliesDto> repliesDtos = discussionDubboService.list4Replies(releaseIdList);
            // A positive specifyUserId restricts all four figures to that one student's replies.
            if (discussionParam.getSpecifyUserId() > 0) {
                repliesDtos = repliesDtos.parallelStream().filter(p -> p.getStudentId() == discussionParam.getSpecifyUserId()).collect(Collectors.toList());
            }
            // Counts distinct student IDs by grouping; replies from students 5, 5 and 7 give 2
            // students but 3 replies.
            long studentNumber = repliesDtos.parallelStream().collect(Collectors.groupingBy(p -> p.getStudentId(), Collectors.toList())).size();
            staticDto.setStudnetNumber(studentNumber);

            int repliesNumber = repliesDtos.size();
            staticDto.setRepliesNumber(repliesNumber);

            // The comment and flower totals add up per-reply counters rather than counting rows.
            int commentNumber = repliesDtos.parallelStream().mapToInt(p -> p.getCommentCount()).sum();
            staticDto.setCommentNumber(commentNumber);

            int flowerNumber = repliesDtos.parallelStream().mapToInt(p -> p.getFlowerCount()).sum();
            staticDto.setFlowerNumber(flowerNumber);
        }

        return staticDto;
    }

    /**
     * Returns one statistics entry per discussion release of the classroom, keyed by release ID.
     * The form is passed as null, so releases come from the classroom lookup whenever classroomId
     * is nonzero.
     */
    public Map<Long,DiscussStaticDto> discussStaticReleaseList(ClassroomDiscussionParam discussionParam) {
        Map<Long,DiscussStaticDto> map = new HashMap<>();

        List<Long> releaseIdList = getClassroomInfoRelease(null, discussionParam.getClassroomId());
        if (releaseIdList.size() > 0) {
            // Replies for all releases are fetched in one call and then split by release in
            // memory.
            List<RepliesDto> repliesDtos = discussionDubboService.list4Replies(releaseIdList);
            if (discussionParam.getSpecifyUserId() > 0) {
                repliesDtos = repliesDtos.parallelStream().filter(p -> p.getStudentId() == discussionParam.getSpecifyUserId()).collect(Collectors.toList());
            }

            // Every release gets an entry, including one with no replies, whose figures are then
            // all zero; the reply list is scanned four times for each release.
            for (long l : releaseIdList) {
                DiscussStaticDto staticDto = new DiscussStaticDto();

                long studentNumber = repliesDtos.parallelStream().filter(p->p.getReleaseId() == l).collect(Collectors.groupingBy(p -> p.getStudentId(), Collectors.toList())).size();
                staticDto.setStudnetNumber(studentNumber);

                int repliesNumber = repliesDtos.parallelStream().filter(p->p.getReleaseId() == l).collect(Collectors.toList()).size();
                staticDto.setRepliesNumber(repliesNumber);

                int commentNumber = repliesDtos.parallelStream().filter(p->p.getReleaseId() == l).mapToInt(p -> p.getCommentCount()).sum();
                staticDto.setCommentNumber(commentNumber);

                int flowerNumber = repliesDtos.parallelStream().filter(p->p.getReleaseId() == l).mapToInt(p -> p.getFlowerCount()).sum();
                staticDto.setFlowerNumber(flowerNumber);

                // A release ID that appears twice produces the same figures again and overwrites
                // its entry.
                map.put(l,staticDto);
            }
        }

        return map;
    }
}

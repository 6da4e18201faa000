/*
 * Opens and closes classroom session records, and builds the statistics, activity timelines,
 * rankings, interaction graphs and calendars that teachers and students see for one session or for
 * a filtered set of sessions. Most methods load a session record and its process events (the
 * per-activity rows from classroomRecordInfoFindById). They then gather attendance from player
 * records, handwriting and board-writing enclosures, answer statistics, discussion counts and
 * praise rows, and merge the results into DTOs. Attendance comes from the player service, work ids
 * for correctness figures from getClassroomInfo with getWorkInstructFlagLongs, and activity counts
 * from buildModuleType. No state is kept between calls beyond the injected services.
 */
package com.we.biz.classroom.service;

import com.tfedu.discuss.service.dto.CommentDto;
import com.tfedu.discuss.service.dto.FlowerDto;
import com.tfedu.discuss.service.dto.RepliesDto;
import com.tfedu.discuss.service.dto.VoteResultSimpleDto;
import com.tfedu.discuss.service.offline.IDiscussionDubboService;
import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.classroom.dto.CalendarInfoDto;
import com.we.base.classroom.dto.ClassroomActionDto;
import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.dto.ClassroomSimpleDto;
import com.we.base.classroom.dto.ClassroomStudentStatisticsDto;
import com.we.base.classroom.dto.ClassroomTotalStatisticsDto;
import com.we.base.classroom.dto.PlayerDto;
import com.we.base.classroom.param.CalendarInfoQueryForm;
import com.we.base.classroom.param.ClassroomRecordAddParam;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.param.ClassroomRecordDeviceTypeForm;
import com.we.base.classroom.param.ClassroomRecordIdPagingForm;
import com.we.base.classroom.param.ClassroomRecordInfoAddParam;
import com.we.base.classroom.param.ClassroomRecordListParam;
import com.we.base.classroom.param.ClassroomRecordPagingForm;
import com.we.base.classroom.param.ClassroomRecordStatisticsForm;
import com.we.base.classroom.param.ClassroomRecordUpdateParam;
import com.we.base.classroom.param.PagingQueryForm;
import com.we.base.classroom.service.IClassroomRecordBaseService;
import com.we.base.classroom.service.IClassroomRecordInfoBaseService;
import com.we.base.classroom.service.IClassroomStudentStatisticsBaseService;
import com.we.base.classroom.service.IPlayerBaseService;
import com.we.base.common.enums.AnswerCorrectEnum;
import com.we.base.common.enums.DiscussionTypeEnum;
import com.we.base.common.enums.ModuleTypeEnum;
import com.we.base.common.enums.ObjectTypeEnum;
import com.we.base.common.enums.ResourceTypeEnum;
import com.we.base.common.param.IdParam;
import com.we.base.enclosure.dto.EnclosureDto;
import com.we.base.enclosure.enums.FromTypeEnum;
import com.we.base.praise.dto.PraiseDto;
import com.we.base.praise.param.PraiseListParam;
import com.we.base.prepare.dto.LessonPrepareDto;
import com.we.base.prepare.service.ILessonPrepareBaseService;
import com.we.base.user.dto.UserDetailDto;
import com.we.base.utils.pinyin.PinyinComparator;
import com.we.base.utils.rate.RateUtil;
import com.we.base.utils.stream.LambdaUtil;
import com.we.biz.classroom.dto.ClassroomActionTotalDetail;
import com.we.biz.classroom.dto.ClassroomDiscussStaticDto;
import com.we.biz.classroom.dto.ClassroomRecordBizDto;
import com.we.biz.classroom.dto.ClassroomRecordBizJudgeDto;
import com.we.biz.classroom.dto.ClassroomRecordInfoBizDto;
import com.we.biz.classroom.dto.ClassroomStatisticsDto;
import com.we.biz.classroom.dto.CorrectRankDto;
import com.we.biz.classroom.dto.DiscussStaticDto;
import com.we.biz.classroom.dto.StudentAnalyzeResult;
import com.we.biz.classroom.dto.WorkClassroomDatailDto;
import com.we.biz.classroom.param.ClassroomDiscussionParam;
import com.we.biz.classroom.param.ClassroomRecordBizAddParam;
import com.we.biz.classroom.param.ClassroomRecordBizJudgeParam;
import com.we.biz.classroom.param.ClassroomRecordBizUpdateParam;
import com.we.biz.classroom.param.ClassroomRecordInfoBizAddParam;
import com.we.biz.classroom.param.ClassroomWorkAnswerForm;
import com.we.biz.classroom.param.StudentActionForm;
import com.we.biz.classroom.param.StudentAnswerForm;
import com.we.biz.classroom.param.StudentObjectParam;
import com.we.biz.classroom.param.StudentStudyPannelParam;
import com.we.biz.classroom.service.util.xstream.Constant;
import com.we.biz.praise.dto.ClassroomInteractionDto;
import com.we.biz.praise.dto.DnalyzeStudentDto;
import com.we.biz.praise.dto.PraiseDetailDto;
import com.we.biz.praise.service.IPraiseBizService;
import com.we.biz.user.service.IUserClassService;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.EnumUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.util.BeanTransferUtil;
import com.we.core.web.annotation.NotValid;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.tfedu.business.matching.dto.MatchingeResultDto;
import net.tfedu.work.dto.EnclosureMarkingBizDto;
import net.tfedu.work.dto.ReleaseActionInfo;
import net.tfedu.work.dto.matching.QuestionAnswerDetailDto;
import net.tfedu.work.dto.matching.StudentQuestionAnswerDetail;
import net.tfedu.work.dto.question.StudentAnswerEnclosureDto;
import net.tfedu.work.service.IAnswerStatisticsService;
import net.tfedu.work.service.IEnclosureBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ClassroomRecordBizService implements IClassroomRecordBizService{

	@Autowired
	private IClassroomRecordBaseService classroomRecordBaseService;

	@Autowired
	private IClassroomRecordInfoBaseService classroomRecordInfoBaseService;

	@Autowired
	private IClassroomStudentStatisticsBaseService classroomStudentStatisticsBaseService;
	@Autowired
	private IClassroomStudentStatisticsBizService classroomStudentStatisticsBizService;


	@Autowired
	private IClassBaseService classBaseService;
	
	@Autowired
	private IUserDetailService userDetailService;
	
	@Autowired
	private ILessonPrepareBaseService lessonPrepareBaseService;
	
	@Autowired
	private IDiscussionDubboService discussionDubboService;
	
	@Autowired 
	private IPraiseBizService praiseBizService;
	
	@Autowired
	private IAnswerStatisticsService answerStatisticsService;
	
	@Autowired
	private IUserClassService userClassService;
	
	@Autowired
	private HandWritingBizService handWritingBizService;
	
    @Autowired
    private QuestionNumberAndCorrectRateService questionNumberAndCorrectRateService;
	
	@Autowired
	private DiscussService discussService;//教案讨论biz


	@Autowired
	private IEnclosureBizService enclosureBizService;
	
	/**
	 * Presence in a session is read from this service in every method that needs it: a student
	 * counts as present when a player record links them to the session.
	 */
	@Autowired
	private IPlayerBaseService playerBaseService;

	/**
	 * Starting a class reuses an existing record rather than adding a second one. Begin and end
	 * time are written into addParam itself, so the caller sees them changed, and both are also
	 * passed to the lookup.
	 */
	@Override
	public ClassroomRecordDto takeClass(ClassroomRecordBizAddParam addParam) {
		// 首次上课，自动添加一条开始时间与结束时间一致的课堂记录
		addParam.setBeginTime(new Date());
		addParam.setEndTime(new Date());
		// The lookup asks for status-1 records with the same prepare id, class id and creator as
		// the parameter.
		List<ClassroomRecordDto> classroomRecordDtos = classroomRecordBaseService.listClassroomRecord(new ClassroomRecordListParam(addParam.getPrepareId(),addParam.getClassId(),addParam.getCreaterId(),1,addParam.getBeginTime(),addParam.getEndTime()));
		// A null or empty lookup result leads to the insert; with several matches, the one
		// returned depends on the order the base service gives.
		if(classroomRecordDtos!=null && classroomRecordDtos.size()> 0){
			return classroomRecordDtos.get(0);
		}else {
			// The biz parameter is converted to ClassroomRecordAddParam, and the inserted record
			// is returned.
			ClassroomRecordDto classroomRecordDto = classroomRecordBaseService.addOne(BeanTransferUtil.toObject(addParam, ClassroomRecordAddParam.class));
			return classroomRecordDto;
		}
	}

	@Override
	public void classOver(ClassroomRecordBizUpdateParam updateParam) {
		// Only the id and the new status 2 are set on the update param; every other field keeps
		// its default.
		ClassroomRecordUpdateParam classroomRecordUpdateParam = new ClassroomRecordUpdateParam();
		// 要修改的课堂记录Id
		classroomRecordUpdateParam.setId(updateParam.getId());
		// 结束上课后，课堂状态status=2
		classroomRecordUpdateParam.setStatus(2);
		classroomRecordBaseService.updateOne(classroomRecordUpdateParam);
	}

	/**
	*@Description 判断老师是否在上课
	*@Param [judgeParam]
	*@return java.util.List<com.we.biz.classroom.dto.ClassroomRecordBizJudgeDto>
	*/
	@Override
	public List<ClassroomRecordBizJudgeDto> judgeClassroom(ClassroomRecordBizJudgeParam judgeParam) {
		// The records are collected first because getDetailDtoMap reads their ids to batch-load
		// names and then writes those names into the same objects in place. The result holds the
		// status-1 sessions sharing the prepare id, the class id or the creator of judgeParam.
		List<ClassroomRecordBizJudgeDto> collect = getClassroomRecordBizJudgeDtos(judgeParam);
		getDetailDtoMap(collect);
		return collect;

	}


	/**
	*@Description 课堂记录下的封装对象
	*@Param [judgeParam]
	*@return java.util.List<com.we.biz.classroom.dto.ClassroomRecordBizJudgeDto>
	*/
	private List<ClassroomRecordBizJudgeDto> getClassroomRecordBizJudgeDtos(ClassroomRecordBizJudgeParam judgeParam) {
		List<ClassroomRecordBizJudgeDto> list = CollectionUtil.list();
		// The query passes 0 for all three ids and null times; the narrowing by judgeParam happens
		// in memory below.
		List<ClassroomRecordDto> classroomRecordDtos = classroomRecordBaseService.listClassroomRecord(new ClassroomRecordListParam(0L,0L,0L,1, null, null));
		// Three separate passes follow, one per id. A record that matches two or three of the ids
		// is wrapped two or three times.
		if (classroomRecordDtos != null && classroomRecordDtos.size()>0){
			// 存在上课中的课堂记录
			List<ClassroomRecordDto> prepareIdCollect = classroomRecordDtos.stream().filter(p -> p.getPrepareId() == judgeParam.getPrepareId()).collect(Collectors.toList());
			encapsulationClassroomRecord(list, prepareIdCollect);
			List<ClassroomRecordDto> classIdCollect = classroomRecordDtos.stream().filter(p -> p.getClassId() == judgeParam.getClassId()).collect(Collectors.toList());
			encapsulationClassroomRecord(list, classIdCollect);
			List<ClassroomRecordDto> createrIdCollect = classroomRecordDtos.stream().filter(p -> p.getCreaterId() == judgeParam.getCreaterId()).collect(Collectors.toList());
			// The distinct step that follows relies on ClassroomRecordBizJudgeDto.equals. The
			// wrappers are new objects, so a record matching both the prepare id and the creator
			// collapses to one entry only if that class compares by field values.
			encapsulationClassroomRecord(list, createrIdCollect);
		}
		// 去重
		return list.stream().distinct().collect(Collectors.toList());
	}

	/**
	*@Description 获取课堂记录所需对象值
	*@Param [collect]
	*@return void
	*/
	private void getDetailDtoMap(List<ClassroomRecordBizJudgeDto> collect) {
		// Each id list is de-duplicated before its lookup, so one batch query per kind (lesson
		// plan, class, user) covers all returned records.
		List<Long> prepareIds = collect.stream().map(p -> p.getPrepareId()).distinct().collect(Collectors.toList());
		Map<Long, LessonPrepareDto> prepareDetailMap = getLongPrepareDetailDtoMap(prepareIds);
		List<Long> classIds = collect.stream().map(p -> p.getClassId()).distinct().collect(Collectors.toList());
		Map<Long, ClassDto> longClassDetailDtoMap = getLongClassDetailDtoMap(classIds);
		List<Long> createrIds= collect.stream().map(p -> p.getCreaterId()).distinct().collect(Collectors.toList());
		Map<Long, UserDetailDto> userDetailMap = getLongUserDetailDtoMap(createrIds);
		// 赋值
		for (ClassroomRecordBizJudgeDto crrj : collect) {
			// A missing map entry gives an empty-string name, while an empty map leaves the name
			// as the DTO already had it.
			if (prepareDetailMap != null && prepareDetailMap.size()>0){
				crrj.setPrepareName(prepareDetailMap.get(Long.valueOf(crrj.getPrepareId()))==null? "":prepareDetailMap.get(Long.valueOf(crrj.getPrepareId())).getName());
			}
			if(longClassDetailDtoMap != null && longClassDetailDtoMap.size() > 0){
				crrj.setClassName(longClassDetailDtoMap.get(Long.valueOf(crrj.getClassId()))==null?"":longClassDetailDtoMap.get(Long.valueOf(crrj.getClassId())).getName());
			}
			if(userDetailMap!=null&&userDetailMap.size()>0){
				crrj.setCreaterName(userDetailMap.get(Long.valueOf(crrj.getCreaterId()))==null? "" :userDetailMap.get(Long.valueOf(crrj.getCreaterId())).getFullName());
			}
		}
	}

	/**
	*@Description 查询用户的全称
	*@Param [userIds]
	*@return java.util.Map<java.lang.Long,com.we.base.user.dto.UserDetailDto>
	*/
	private Map<Long, UserDetailDto> getLongUserDetailDtoMap(List<Long> userIds) {
		List<UserDetailDto> userDetailDtos = userDetailService.getUserDetailDtos(userIds);
		// Collectors.toMap throws IllegalStateException when two user details share a user id.
		return userDetailDtos.stream().collect(Collectors.toMap(p->p.getUserId(),p -> p));
	}

	/**
	*@Description 查询班级名称
	*@Param [classIds]
	*@return java.util.Map<java.lang.Long,com.we.base.classes.dto.ClassDto>
	*/
	private Map<Long, ClassDto> getLongClassDetailDtoMap(List<Long> classIds) {
		Page page = new Page();
		page.setCurrentPage(1);
		// The page size equals the number of requested ids, so the first page can hold every
		// requested class in one call.
		page.setPageSize(classIds.size());
		List<ClassDto> list = classBaseService.list(classIds, page);
		return list.stream().collect(Collectors.toMap(p -> p.getId(),p -> p));
	}

	/**
	*@Description 查询教案名称
	*@Param [prepareIds]
	*@return java.util.Map<java.lang.Long,com.we.base.prepare.dto.LessonPrepareDto>
	*/
	private Map<Long,LessonPrepareDto> getLongPrepareDetailDtoMap(List<Long> prepareIds) {
		Page page = new Page();
		page.setCurrentPage(1);
		// Same single-page approach for lesson plans: page 1 with a size equal to the id count.
		page.setPageSize(prepareIds.size());
		List<LessonPrepareDto> list = lessonPrepareBaseService.list(prepareIds, page);
		Map<Long,LessonPrepareDto> collect= list.stream().collect(Collectors.toMap(p -> p.getId(),p -> p));
		return collect;
	}

	/**
	*@Description 存放课堂记录
	*@Param [list, createrIdCollect]
	*@return void
	*/
	private void encapsulationClassroomRecord(List<ClassroomRecordBizJudgeDto> list, List<ClassroomRecordDto> createrIdCollect) {
		// Copies only id, begin time, creator, class, prepare id and status; names are filled
		// later by getDetailDtoMap. The parameter receives all three filtered lists, not only the
		// creator one.
		for (ClassroomRecordDto crr : createrIdCollect) {
			ClassroomRecordBizJudgeDto crrj = new ClassroomRecordBizJudgeDto();
			crrj.setId(crr.getId());
			crrj.setBeginTime(crr.getBeginTime());
			crrj.setCreaterId(crr.getCreaterId());
			crrj.setClassId(crr.getClassId());
			crrj.setPrepareId(crr.getPrepareId());
			crrj.setStatus(crr.getStatus());
			list.add(crrj);
		}
	}

	@Override
	public void updateStatus(List<ClassroomRecordDto> collect) {
		// Each listed record gets its own update call setting status 2, the same as classOver; an
		// empty list does nothing.
		for (ClassroomRecordDto crr : collect) {
			ClassroomRecordUpdateParam classroomRecordUpdateParam = new ClassroomRecordUpdateParam();
			classroomRecordUpdateParam.setId(crr.getId());
			classroomRecordUpdateParam.setStatus(2);
			classroomRecordBaseService.updateOne(classroomRecordUpdateParam);
		}
	}


	/*
	* @MethodName addClassroomRecordInfo
	* @Description 添加课堂过程
	* @Return com.we.base.classroom.dto.ClassroomRecordInfoDto
	* @Param
	* @Throws
	*/
	@Override
	public ClassroomRecordInfoDto addClassroomRecordInfo(ClassroomRecordInfoBizAddParam addParam){
		// The biz parameter is converted to ClassroomRecordInfoAddParam before the insert, and the
		// stored event is returned as the base service gives it.
		ClassroomRecordInfoDto classroomRecordInfoDto = classroomRecordInfoBaseService.addOne(BeanTransferUtil.toObject(addParam, ClassroomRecordInfoAddParam.class));
		return classroomRecordInfoDto;
	}

	/*
	* @MethodName :findClassroomRecord
	* @Description:根据老师id和创建时间查课堂记录
	* @Return:java.util.List<com.we.biz.classroom.dto.ClassroomRecordBizDto>
	*/
	@Override
	public List<ClassroomRecordBizDto> findClassroomRecord(PagingQueryForm pagingQueryForm){
		List<ClassroomRecordDto> classroomRecord = classroomRecordBaseService.findClassroomRecord(pagingQueryForm);
		List<ClassroomRecordBizDto> classroomRecordBizDtos = CollectionUtil.list();
		classroomRecord.stream().forEach(e -> {
			ClassroomRecordBizDto classroomRecordBizDto = BeanTransferUtil.toObject(e,ClassroomRecordBizDto.class);
			// One class lookup is made per record; a record whose class is not found keeps an
			// unset name but is still returned.
			ClassDto classDto= classBaseService.findclassDto(e.getClassId());
			if(!Util.isEmpty(classDto)) {
				classroomRecordBizDto.setClassName(classDto.getName());
			}
			classroomRecordBizDtos.add(classroomRecordBizDto);
		});
		return classroomRecordBizDtos;
	}

	@Override
	public List<ClassroomRecordDto> findClassroomRecordByCreaterIds(List<Long> teacherUserIds){
		// Plain pass-through to the base service.
		return classroomRecordBaseService.findClassroomRecordByCreaterIds(teacherUserIds);
	}

	/*
	* @MethodName :findClassroomRecordInfo
	* @Description:根据课堂id查课堂过程
	* @Return:java.util.List<com.we.biz.classroom.dto.ClassroomRecordInfoBizDto>
	*/
	@Override
	public List<ClassroomRecordInfoBizDto> findClassroomRecordInfo(Long recordId) {
		// Converts one session's process events into biz DTOs without filtering or sorting.
		List<ClassroomRecordInfoDto> classroomRecordInfoDtos=classroomRecordInfoBaseService.classroomRecordInfoFindById(recordId);
		return BeanTransferUtil.toList(classroomRecordInfoDtos,ClassroomRecordInfoBizDto.class);
	}

	@Override
	public Page<ClassroomSimpleDto> pagingClassroomRecord(ClassroomRecordPagingForm pagingQueryForm) {
		// The page comes from the base service, and its items are enriched in place with class
		// name and duration before the same page object is returned.
		Page<ClassroomSimpleDto> page = classroomRecordBaseService.pagingClassroomRecord(pagingQueryForm);
		fillClassroomSimpleDtoInfo(page.getList());
		return page;
	}

	@Override
	public ClassroomSimpleDto getSpecifyClassroomRecord(IdParam param) {
		// A missing record is passed on as is, since fillClassroomSimpleDtoInfo returns early on
		// an empty dto.
		ClassroomSimpleDto dto = classroomRecordBaseService.getSpecifyClassroomRecord(param);
		fillClassroomSimpleDtoInfo(dto);
		return dto;
	}

	@Override
	public ClassroomStatisticsDto statisticsSpecifyClassroomRecord(IdParam idParam) {
		// Teacher summary of one session: attendance against the class roster, absentees,
		// handwriting photo count, question figures and discussion count.
		ClassroomStatisticsDto result = new ClassroomStatisticsDto();
		// The id must point to an existing record, since its class and subject ids are read right
		// away.
		ClassroomRecordDto dto = classroomRecordBaseService.get(idParam.getId());
		//本班学生的list
		List<Long> classUserIdList = userClassService.list4Student(dto.getClassId());
		//上线的用户Idlist
		List<Long> onlineUserIds = queryAttendanceStudentList(idParam.getId());
		//未上线的用户Idlist
		List<Long> noOnlineUserIds = classUserIdList.stream().filter(p -> !onlineUserIds.contains(p)).collect(Collectors.toList());
		//根据播放器中的上线信息确定考勤
		result.setAttendanceNumber(onlineUserIds.size());
		// Example: 30 roster students and 27 with player records give attendance number 27,
		// absence number 3, and 27/30 = 0.9 passed to RateUtil.getHundredRate. An empty roster
		// gives 0.0. Absentees are roster students with no player record, while the attendance
		// number counts every online user.
		result.setAttendanceRate(Util.isEmpty(classUserIdList)? 0.0:RateUtil.getHundredRate((1.0*onlineUserIds.size())/(classUserIdList.size())));
		//未上线的人数
		result.setAbsenceNumber(noOnlineUserIds.size());
		if (!Util.isEmpty(noOnlineUserIds)) {
			List<UserDetailDto> userDetailDtoList = userDetailService.getUserDetailDtos(noOnlineUserIds);
			// Absentees are ordered by full name with PinyinComparator; when nobody is absent the
			// list stays unset.
			result.setAbsenceUserList(userDetailDtoList.stream().sorted(Comparator.comparing(p->p.getFullName(),new PinyinComparator())).collect(Collectors.toList()));
		}

		//课堂记录过程信息
		List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(idParam.getId());
		//根据id查手写点播的活动
		List<Long> classroomRecordInfoIds = classroomRecordInfoDtos.stream().filter(p -> (ModuleTypeEnum.CLASSROOM_TEST.intKey()==p.getModuleType() &&ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey()==p.getSubType())).map(p -> p.getId()).collect(Collectors.toList());
		// 手写拍照次数
		if (!Util.isEmpty(classroomRecordInfoIds)) {
			// Only CLASSROOM_TEST events with subtype PAPER_PEN_HAND_WRITING are handwriting
			// activities; their event ids are passed as action ids to the batch enclosure query.
			List<EnclosureDto> enclosureDtos = handWritingBizService.queryAllHandWritingBatchByActionId(classroomRecordInfoIds);
				// 手写拍照次数即为enclosure表中的条目数
			result.setHandwritingNumber(Util.isEmpty(enclosureDtos) ? 0 : enclosureDtos.size());
		}
		// Instruct flag 0 keeps only non-instructed events whose subtype is in
		// Constant.subTypeList, using their source ids as work ids. With none, question number and
		// correct rate stay unset.
		List<Long> workIdList = getClassroomInfo(null, idParam.getId(), 0);
		List<Long> classIdList = CollectionUtil.list();
		classIdList.add(dto.getClassId());
		if (workIdList.size() > 0) {
			questionNumberAndCorrectRateService.getTeacherQuestionNumberAndCorrectRate(result,dto.getSubjectId(), workIdList, classIdList);
		}
        //结束问题正确率代码
		ClassroomDiscussionParam classroomDiscussionParam = new ClassroomDiscussionParam();
		// Discussion counts are scoped by the classroom id, with an empty class id list on the
		// form.
		classroomDiscussionParam.setClassroomId(idParam.getId());
		ClassroomRecordBaseForm classroomRecordBaseForm = new ClassroomRecordBaseForm();
		classroomRecordBaseForm.setClassIdList(CollectionUtil.list());
		//查询主题讨论的统计信息
		DiscussStaticDto staticDto = discussService.discussStatic(classroomRecordBaseForm,classroomDiscussionParam);
		// Replies and comments are added together, so 5 replies and 7 comments give 12.
		if(!Util.isEmpty(staticDto)){
			result.setDiscussNumber(staticDto.getRepliesNumber()+staticDto.getCommentNumber());
		}
		return result;
	}

	@Override
	public Page queryAction(ClassroomRecordIdPagingForm param) {
		// The id is checked first; an empty page or empty list is returned as is, without loading
		// the session.
		ExceptionUtil.checkEmpty(param.getId(), "课堂记录id不能为空");

		Page page = classroomRecordInfoBaseService.listClassroomRecordPaging(param);
		if (Util.isEmpty(page) || Util.isEmpty(page.getList())) {
			return page;
		}
		ClassroomRecordDto classroomRecordDto = classroomRecordBaseService.get(param.getId());
		// Attendance is loaded once for the whole page and reused for every teacher-view row.
		List<Long> onlineUserIds = queryAttendanceStudentList(classroomRecordDto.getId());


		// Handwriting rows are left out because their figures come from enclosures; the remaining
		// release ids are sent, with the student id, to fetch per-release info.
		List<Long> releaseIdList = ((List<ClassroomRecordInfoDto>) page.getList()).stream().filter(p -> p.getSubType() != ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey()).map(p -> p.getReleaseId()).collect(Collectors.toList());
		Map<Long,ReleaseActionInfo> releaseActionInfoMap = new HashMap<>();
		if (!Util.isEmpty(releaseIdList)) {
			List<ReleaseActionInfo> releaseActionInfoList = answerStatisticsService.queryStudentReleaseActionInfo(releaseIdList,param.getStudentId());
			// toMap keyed by release id throws IllegalStateException if the statistics service
			// returns two entries for one release.
			releaseActionInfoMap = releaseActionInfoList.stream().collect(Collectors.toMap(p -> p.getReleaseId(),p -> p));
		}
		ClassroomDiscussionParam classroomDiscussionParam = new ClassroomDiscussionParam();
		classroomDiscussionParam.setClassroomId(param.getId());
		classroomDiscussionParam.setSpecifyUserId(param.getStudentId());
		// Per-release discussion statistics for the session, narrowed to the student when a
		// student id is set; rows look this map up by release id.
		Map<Long,DiscussStaticDto> longDiscussStaticDtoMap = discussService.discussStaticReleaseList(classroomDiscussionParam);
		List<ClassroomActionDto> targetList = new ArrayList<>();
		ReleaseActionInfo releaseActionInfo = null;
		ClassroomActionDto dto = null;
		for (ClassroomRecordInfoDto classroomRecordInfoDto : (List<ClassroomRecordInfoDto>)page.getList()) {
			dto = new ClassroomActionDto();
			//1、将基本信息赋值过去
			dto.setId(classroomRecordInfoDto.getId());
			dto.setModuleType(classroomRecordInfoDto.getModuleType());
			dto.setSubType(classroomRecordInfoDto.getSubType());
			dto.setSourceId(classroomRecordInfoDto.getSourceId());
			dto.setSourceName(classroomRecordInfoDto.getSourceName());
			dto.setReleaseId(classroomRecordInfoDto.getReleaseId());
			dto.setInstructFlag(classroomRecordInfoDto.isInstructFlag());
			//发布问题个数
			if (!Util.isEmpty(classroomRecordInfoDto.getReleaseId()) && releaseActionInfoMap.containsKey(classroomRecordInfoDto.getReleaseId())) {
				// The question number is copied only when the release has a map entry. It must be
				// set before getActionTypeName runs, because that method reads it to tell single
				// questions from multiple ones.
				releaseActionInfo = releaseActionInfoMap.get(classroomRecordInfoDto.getReleaseId());
				dto.setQuestionNumber(releaseActionInfo.getQuestionNumber());
			}
			//2、处理活动类型
			dto.setTypeName(getActionTypeName(dto,releaseActionInfo));
			dto.setDruation(classroomRecordInfoDto.getDuration());
			dto.setBeginTime(classroomRecordInfoDto.getBeginTime());
			//3、赋值
			if(!Util.isEmpty(param.getStudentId()) && 0L != param.getStudentId()) {
				// A non-empty, non-zero student id selects the student view; otherwise the teacher
				// view is built against the session's attendance.
				fillActionSimpleStatisticsInfo4Student(dto, classroomRecordInfoDto, releaseActionInfoMap, param.getStudentId());
				if (dto.getSubType() == DiscussionTypeEnum.THEMEDISCUSS.intKey() && !Util.isEmpty(classroomRecordInfoDto.getReleaseId()) && longDiscussStaticDtoMap.containsKey(classroomRecordInfoDto.getReleaseId())) {
					DiscussStaticDto staticDto = longDiscussStaticDtoMap.get(classroomRecordInfoDto.getReleaseId());
					if(!Util.isEmpty(staticDto)) {
						// In the student view the discussion figure is the student's own replies
						// plus comments, for example 2 replies and 3 comments give 5.
						dto.setStudnetNumber(staticDto.getRepliesNumber()+staticDto.getCommentNumber());
					}
				}
			}else {
				fillActionSimpleStatisticsInfo4Teacher(dto, classroomRecordInfoDto, releaseActionInfoMap, onlineUserIds);
				if (dto.getSubType() == DiscussionTypeEnum.THEMEDISCUSS.intKey() && !Util.isEmpty(classroomRecordInfoDto.getReleaseId()) && longDiscussStaticDtoMap.containsKey(classroomRecordInfoDto.getReleaseId())) {
					DiscussStaticDto staticDto = longDiscussStaticDtoMap.get(classroomRecordInfoDto.getReleaseId());
					if(!Util.isEmpty(staticDto)) {
						// In the teacher view the figure is the participant count from the release
						// statistics instead of a sum of posts.
						dto.setStudnetNumber(staticDto.getStudnetNumber());//特殊处理
					}
				}
			}
			targetList.add(dto);

		}
		// Durations are overwritten only for a positive student id, and only after every row is
		// built, since the update walks the finished list.
		if(0L < param.getStudentId()){
			updateStudentActionDuration(classroomRecordDto,targetList,param.getStudentId());
		}
		// The page keeps its paging data, but its list is swapped from ClassroomRecordInfoDto to
		// ClassroomActionDto, which is why the method returns a raw Page.
		page.setList(targetList);
		return page;
	}

	/**
	*@Title: updateStudentActionDuration
	*@Description：修改学生具体活动的duration
	*@Param: [classroomRecordDto, list, studentId]
	*@return: void
	*@throws
	*/
	private void updateStudentActionDuration(ClassroomRecordDto classroomRecordDto, List<ClassroomActionDto> list, long studentId) {
		// Result rates are fetched for the session's class and subject, then narrowed to the one
		// student. An empty list, or no rows for that student, leaves every duration as it was.
		List<MatchingeResultDto> matchingeResultDtoList = answerStatisticsService.listResultRate(Arrays.asList(classroomRecordDto.getClassId()), classroomRecordDto.getSubjectId());
		if(Util.isEmpty(matchingeResultDtoList)){
			return;
		}
		// toMap expects one row per release for the student and throws IllegalStateException on a
		// repeated release id.
		Map<Long, MatchingeResultDto> studentReleaseResultMap = matchingeResultDtoList.parallelStream().filter(p -> p.getCreaterId() == studentId).collect(Collectors.toMap(MatchingeResultDto::getReleaseId, p -> p));
		if (Util.isEmpty(studentReleaseResultMap)) {
			return ;
		}
		for (ClassroomActionDto infoDto : list) {
			if (!Util.isEmpty(infoDto.getReleaseId()) && studentReleaseResultMap.containsKey(infoDto.getReleaseId())) {
				String usedTime = studentReleaseResultMap.get(infoDto.getReleaseId()).getUsedTime();
				if (!Util.isEmpty(usedTime)) {
					// usedTime is parsed as a long and multiplied by 1000, so "45" becomes 45000;
					// a non-numeric string makes Long.parseLong throw NumberFormatException.
					infoDto.setDruation(Long.parseLong(usedTime) * 1000l);
				}
			}
		}
	}

	/*
	* @MethodName fillActionSimpleStatisticsInfo4Student
	* @Description 为每条ClassroomActionDto填充学生的统计项
	* @Return void
	* @Param
	* @Throws
	*/
	private void fillActionSimpleStatisticsInfo4Student(ClassroomActionDto dto, ClassroomRecordInfoDto classroomRecordInfoDto, Map<Long, ReleaseActionInfo> releaseActionInfoMap, Long studentId) {
		// The branches are exclusive: handwriting first, then vote discussion, then any event with
		// a positive release id. A handwriting or vote event never reaches the question branch,
		// even with a release id.
		if (ModuleTypeEnum.CLASSROOM_TEST.intKey() == dto.getModuleType() && ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey() == dto.getSubType()) {
			// 手写点屏,获取作答的学生列表
			List<EnclosureDto> result = handWritingBizService.queryAllHandWriting4ActionByActionId(classroomRecordInfoDto.getId());
			if(!Util.isEmpty(result)){
				//指定学生时，过滤出当前学生的具体作答
				if (!Util.isEmpty(studentId)){
					result = result.stream().filter(p->p.getCreaterId() == studentId).collect(Collectors.toList());
					}
				dto.setHandWritingList(result);
			}
		} else if (ModuleTypeEnum.DISCUSSION.intKey() == dto.getModuleType() && DiscussionTypeEnum.VOTEDISCUSS.intKey() == dto.getSubType()) {
			// 投票，获取作答结果列表
			List<VoteResultSimpleDto> voteResults = discussionDubboService.queryStudentVoteResult(dto.getSourceId(),studentId);
			if (!Util.isEmpty(voteResults)) {
				// Distinct option sort numbers are joined with commas, so votes on options 1 and 3
				// give "1,3".
				dto.setOptionVal(voteResults.stream().map(p -> String.valueOf(p.getVoteOptionSort())).distinct().collect(Collectors.joining(",")));
			}
		} else if (classroomRecordInfoDto.getReleaseId() > 0l) {
			// 题目问题，获取作答结果统计
			ReleaseActionInfo info = releaseActionInfoMap.get(classroomRecordInfoDto.getReleaseId());
			// With several questions only the two rates are shown; with exactly one, the student's
			// own answer is shown; with no info or zero questions, nothing is filled.
			if (!Util.isEmpty(info) && info.getQuestionNumber() > 1) {
				//多题的显示客观正确率与主观题正确率
				dto.setCorrectRate(RateUtil.getHundredRate(info.getCorrectRate()));
				dto.setSubjectiveCorrectRate(RateUtil.getHundredRate(info.getSubjectiveCorrectRate()));
			} else if (!Util.isEmpty(info) && info.getQuestionNumber() == 1l) {
				// 获取作答对象,单题需要区分作答
				List<StudentQuestionAnswerDetail> answerDetails = answerStatisticsService.queryStudentAnswerDetail(classroomRecordInfoDto.getReleaseId(), classroomRecordInfoDto.getSourceId(), studentId);
				if (!Util.isEmpty(answerDetails)) {
					StudentQuestionAnswerDetail answerDetail = answerDetails.get(0);
					if (!Util.isEmpty(answerDetail.getQuestion().getOptionList())) {
						// Option values flagged correct are concatenated without a separator, so
						// correct options A and C give "AC".
						dto.setAnswer(answerDetail.getQuestion().getOptionList().stream().filter(p -> p.getCorrectFlag() == AnswerCorrectEnum.RIFGHT.intKey()).map(p -> p.getOptionVal()).collect(Collectors.joining()));
					}
					if (!Util.isEmpty(answerDetail.getStudentAnswer())) {
						dto.setStuAnswer(answerDetail.getStudentAnswer().getAnswer());
						dto.setCorrect(answerDetail.getStudentAnswer().getCorrect());
					}
				}
			}
		}
	}

	/*
	* @MethodName fillActionSimpleStatisticsInfo4Teacher
	* @Description 为每条ClassroomActionDto填充老师的统计项
	* @Return void
	* @Param
	* @Throws
	*/
	private void fillActionSimpleStatisticsInfo4Teacher(ClassroomActionDto dto, ClassroomRecordInfoDto classroomRecordInfoDto, Map<Long, ReleaseActionInfo> releaseActionInfoMap, List<Long> onlineUserIds) {
		// Unlike the student view, the two checks here are independent: a handwriting event whose
		// release id is in the map gets both handwriting and question figures.
		if (ModuleTypeEnum.CLASSROOM_TEST.intKey() == dto.getModuleType() && ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey() == dto.getSubType()) {
			// 手写点屏，获取作答的学生列表
			List<EnclosureDto> result = handWritingBizService.queryAllHandWriting4ActionByActionId(classroomRecordInfoDto.getId());
			if(!Util.isEmpty(result)){
				dto.setHandwritingNumber(result.size());
				// handwritingNumber counts every enclosure, while handwritingPopulation counts
				// distinct creators, so three photos from two students give 3 and 2.
				dto.setHandwritingPopulation(result.stream().map(p -> p.getCreaterId()).distinct().count());//根据作答的createrId去重的数量
			}
		}
		if (classroomRecordInfoDto.getReleaseId() > 0l && releaseActionInfoMap.containsKey(classroomRecordInfoDto.getReleaseId())) {
				ReleaseActionInfo info = releaseActionInfoMap.get(classroomRecordInfoDto.getReleaseId());
				dto.setQuestionNumber(info.getQuestionNumber());
				dto.setCorrectNumber(info.getCorrectNumber());
				// 按出勤人数折算正确率，无上线记录时按作答人数
				int attendanceNumber = Util.isEmpty(onlineUserIds) ? info.getSubStudentNumber() : onlineUserIds.size();
				// Example: correct rate 0.8, 20 submitters and 25 online students give 0.8 × 20 /
				// 25 = 0.64. With no online records, 0.8 × 20 / 20 leaves 0.8. The subjective rate
				// on the next line is scaled the same way.
				dto.setCorrectRate(RateUtil.getHundredRate((info.getCorrectRate()*info.getSubStudentNumber())/attendanceNumber));
				dto.setSubjectiveCorrectRate(RateUtil.getHundredRate((info.getSubjectiveCorrectRate()*info.getSubStudentNumber())/attendanceNumber));
		}
	}

	/*
	* @MethodName getActionTypeName
	* @Description 获取类型名称
	* @Return java.lang.String
	* @Param
	* @Throws
	*/
	private String getActionTypeName(ClassroomActionDto dto, ReleaseActionInfo releaseActionInfo) {
		// Checks run in order and the first match wins. Anything unmatched returns null, including
		// a PAPER_PEN_INTERACT event with question number 0.
		if (ModuleTypeEnum.CLASS_TEST.intKey() == dto.getModuleType()) {
			return ModuleTypeEnum.CLASS_TEST.value();
		} else if (ModuleTypeEnum.CLASSROOM_TEST.intKey() == dto.getModuleType() && ObjectTypeEnum.PAPER_PEN_INTERACT.intKey() == dto.getSubType()) {
			if (dto.getQuestionNumber() > 1l) {
				return "答题-"+"多题作答";
			} else if (dto.getQuestionNumber() == 1l) {
				// Reached only with exactly one question, which queryAction sets together with
				// releaseActionInfo from the same map entry.
				return "答题-"+releaseActionInfo.getTypeName();
			}
		} else if (ModuleTypeEnum.RESOURCE.intKey() == dto.getModuleType()) {
			return "学习"+ModuleTypeEnum.RESOURCE.value();
		} else if (ModuleTypeEnum.WORK.intKey() == dto.getModuleType()) {
			return "讲评"+ModuleTypeEnum.WORK.value();
		} else if(ModuleTypeEnum.FLICKER_EVALUATION.intKey() == dto.getModuleType()) {
			return "讲评"+ModuleTypeEnum.FLICKER_EVALUATION.value();
		} else if (ModuleTypeEnum.DISCUSSION.intKey() == dto.getModuleType()) {
			// EnumUtil resolves the subtype to a DiscussionTypeEnum. Vote discussions and
			// non-instructed theme discussions get fixed labels; every other discussion, including
			// an instructed theme discussion, gets "讲评" plus the enum's value.
			DiscussionTypeEnum discussionTypeEnum = EnumUtil.get(DiscussionTypeEnum.class,dto.getSubType());
			if (DiscussionTypeEnum.VOTEDISCUSS.equals(discussionTypeEnum)) {
				return "投票";
			}else if (DiscussionTypeEnum.THEMEDISCUSS.equals(discussionTypeEnum) && !dto.isInstructFlag()) {
				return "主题讨论";
			} else {
				return "讲评"+discussionTypeEnum.value();
			}
		} else if (ModuleTypeEnum.CLASSROOM_TEST.intKey() == dto.getModuleType() && ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey() == dto.getSubType()) {
			return ObjectTypeEnum.PAPER_PEN_HAND_WRITING.value();
		} else if (ObjectTypeEnum.CLASSROOM_BLACKBOARD_WRITING.intKey() == dto.getSubType()) {
			return ObjectTypeEnum.CLASSROOM_BLACKBOARD_WRITING.value();
		}

		return null;
	}

	/**
	*@MethodName: listTeacherAction
	*@Description: 查询教师上课的详细活动数据
	*@Param: [idParam]
	*@return: com.we.biz.classroom.dto.ClassroomActionTotalDetail
	*@throws
	*/
	@Override
	public ClassroomActionTotalDetail listTeacherAction(IdParam idParam) {
		// Teacher view of one session: name, attendance against the roster (27 of 30 gives 0.9
		// before RateUtil.getHundredRate), event lists grouped by kind, and class-wide question
		// figures.
		ClassroomActionTotalDetail detail = new ClassroomActionTotalDetail();
		ClassroomRecordDto dto = classroomRecordBaseService.get(idParam.getId());
		detail.setName(dto.getName());
		List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(idParam.getId());
		//本班学生的list
		List<Long> classUserIdList = userClassService.list4Student(dto.getClassId());
		//上线的用户Idlist
		List<Long> onlineUserIds = queryAttendanceStudentList(idParam.getId());
		//根据播放器中的上线信息确定考勤
		detail.setAttendanceRate(Util.isEmpty(classUserIdList)? 0.0:RateUtil.getHundredRate((1.0*onlineUserIds.size())/(classUserIdList.size())));
		// Passing null as the student id makes groupClassroomRecordInfoList use 0, which selects
		// the teacher figures.
		groupClassroomRecordInfoList(classroomRecordInfoDtos, detail, idParam,null);
		return detail;
	}

	/**
	*@MethodName: listStudentAction
	*@Description: 查询学生上课的详细活动数据
	*@Param: [idParam, studentId]
	*@return: com.we.biz.classroom.dto.ClassroomActionTotalDetail
	*@throws
	*/
	@Override
	public ClassroomActionTotalDetail listStudentAction(IdParam idParam, Long studentId) {
		ClassroomActionTotalDetail detail = new ClassroomActionTotalDetail();
		ClassroomRecordDto dto = classroomRecordBaseService.get(idParam.getId());
		detail.setName(dto.getName());
		List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(idParam.getId());
		//根据播放器中的上线信息确定考勤
		boolean partMark = playerBaseService.existOnlineUser(idParam.getId(), studentId);
		// An absent student gets rate 0 and no event lists or question figures. A present student,
		// or a non-positive id, gets 100 and the full grouping.
		if (studentId > 0L && !partMark) {
			//指定学生且该学生未参与此课堂，出勤率为0
			detail.setAttendanceRate(0.0);
			return detail;
		}
		detail.setAttendanceRate(100.00);
		groupClassroomRecordInfoList(classroomRecordInfoDtos, detail, idParam, studentId);
		return detail;
	}

	/*
	* @MethodName groupClassroomRecordInfoList
	* @Description 组装课堂事件数据
	* @Return void
	* @Param
	* @Throws
	*/
	private void groupClassroomRecordInfoList(List<ClassroomRecordInfoDto> classroomRecordInfoDtos, ClassroomActionTotalDetail detail, IdParam idParam, @NotValid Long studentId) {
		//课堂板书
        List<EnclosureDto> enclosureDtos = enclosureBizService.queryEnclosure(idParam.getId(), ObjectTypeEnum.CLASSROOM_BLACKBOARD_WRITING.intKey());
        // Board writing is loaded and set before the empty check, so it is returned even for a
        // session with no events.
        detail.setClassroomBoardwritingList(enclosureDtos);
		if(Util.isEmpty(classroomRecordInfoDtos)){
			//上课事件为空
			return;
		}
		//班级课堂检测
		detail.setClassroomTestList(classroomRecordInfoDtos.stream().filter(p->ModuleTypeEnum.CLASS_TEST.intKey() == p.getModuleType()).collect(Collectors.toList()));
		//课堂有答题历程的活动类型
		List<Integer> dttjSubTypeList = CollectionUtil.list();
		// Screenshot and pen-interaction subtypes together define the question activities.
		dttjSubTypeList.add(ObjectTypeEnum.SCREENSHOT.intKey());
		dttjSubTypeList.add(ObjectTypeEnum.PAPER_PEN_INTERACT.intKey());
		detail.setClassroomQuestionList(classroomRecordInfoDtos.stream().filter(p->ModuleTypeEnum.CLASSROOM_TEST.intKey() == p.getModuleType()).filter(p->dttjSubTypeList.contains(p.getSubType())).collect(Collectors.toList()));
		// All lists are filtered from the same events: class tests by module type alone, question
		// activities by CLASSROOM_TEST plus the two subtypes above, handwriting by CLASSROOM_TEST
		// plus PAPER_PEN_HAND_WRITING, and discussions by DISCUSSION plus THEMEDISCUSS.
		detail.setClassroomHandwritingList(classroomRecordInfoDtos.stream().filter(p->ModuleTypeEnum.CLASSROOM_TEST.intKey() == p.getModuleType()&&ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey() == p.getSubType()).collect(Collectors.toList()));
		detail.setDiscussList(classroomRecordInfoDtos.stream().filter(p->ModuleTypeEnum.DISCUSSION.intKey() == p.getModuleType()).filter(p->DiscussionTypeEnum.THEMEDISCUSS.intKey() == p.getSubType()).collect(Collectors.toList()));
		// A null student id becomes 0 here because getAnswerCorrectRate takes a primitive long.
		getAnswerCorrectRate(detail, classroomRecordInfoDtos,studentId==null?0L:studentId);
	}

	/*
	* @MethodName getAnswerCorrectRate
	* @Description 获取答题正确率
	* @Return void
	* @Param
	* @Throws
	*/
	private void getAnswerCorrectRate(ClassroomActionTotalDetail detail, List<ClassroomRecordInfoDto> classroomRecordInfoDtos, long studentId) {
		// The list is non-empty here because the caller returns early on empty events, so the
		// first event supplies the session id.
		long classroomRecordId = classroomRecordInfoDtos.get(0).getClassroomRecordId();
		ClassroomRecordDto classroomRecordDto = classroomRecordBaseService.get(classroomRecordId);
		// Only non-instructed events count as works; with none, the detail keeps its defaults.
		List<Long> workIdList = getClassroomInfo(null, classroomRecordId, 0);
		List<Long> classIdList = CollectionUtil.list();
		classIdList.add(classroomRecordDto.getClassId());
		if (workIdList.size() > 0) {
			//如果是学生
			if (studentId>0){
				questionNumberAndCorrectRateService.getStudentQuestionNumberAndCorrectRate(detail, studentId, classroomRecordDto.getSubjectId(), workIdList, classIdList);
			}else {
				//如果是老师
				questionNumberAndCorrectRateService.getTeacherQuestionNumberAndCorrectRate(detail,classroomRecordDto.getSubjectId(), workIdList, classIdList);
			}
		}
	}


	/**
	*@MethodName: teacherStatisticsClassroomRecord
	*@Description: 老师课堂统计数据
	*@Param: [form]
	*@return: com.we.base.classroom.dto.ClassroomTotalStatisticsDto
	*@throws
	*/
	@Override
	public ClassroomTotalStatisticsDto teacherStatisticsClassroomRecord(ClassroomRecordStatisticsForm form) {
		// Copies the current user id into the caller's form before delegating, so only that user's
		// sessions are counted and the form object itself is changed.
		form.setUserId(form.getCurrentUserId());
		ClassroomTotalStatisticsDto info = statisticsClassroomRecord(form);
		return info;
	}



	/*
	* @MethodName statisticsClassroomRecord
	* @Description 统计课堂数据
	* @Return com.we.base.classroom.dto.ClassroomTotalStatisticsDto
	* @Param
	* @Throws
	*/
	@Override
	public ClassroomTotalStatisticsDto statisticsClassroomRecord(ClassroomRecordStatisticsForm form) {
		// Aggregates every session matching the form: count, total duration, pooled attendance,
		// handwriting photos, question figures and discussion count.
		ClassroomTotalStatisticsDto statisticsResult = new ClassroomTotalStatisticsDto();
		List<ClassroomSimpleDto> classroomSimpleDtos = classroomRecordBaseService.queryClassroomRecord(form);
		// An empty query result returns a DTO with defaults only.
		if(Util.isEmpty(classroomSimpleDtos)){
			return statisticsResult;
		}
		//课堂记录id（用于获取手写物料）
		List<Long> classroomRecordIdList = LambdaUtil.mapFieldList(classroomSimpleDtos, ClassroomSimpleDto::getId);
		//授课数量
		statisticsResult.setNumber(classroomSimpleDtos.size());
		//总时长
		statisticsResult.setDruation(classroomSimpleDtos.stream().collect(Collectors.summingDouble(ClassroomSimpleDto::getDuration)));
		//获取考勤
		Map<String, Object> attendance = getAttendance(classroomSimpleDtos);
		List<Long> classUserIdList = (List<Long>) attendance.get("classUserIdList");
		// Both lists are read back by the exact keys getAttendance writes; a mismatched key leaves
		// the cast value null. Attendance is pooled across sessions: two sessions of a 30-student
		// class with 27 and 24 online give 51/60 = 0.85.
		List<Long> onlineUserIdList = (List<Long>) attendance.get("onlineUserIdList");
		//平均出勤率
		statisticsResult.setAttendanceRate(Util.isEmpty(classUserIdList)? 0.0:RateUtil.getHundredRate((1.0*onlineUserIdList.size())/(classUserIdList.size())));
		//所有手写物料
		List<EnclosureDto> enclosureDtosAll = getEnclosureDtos(classroomRecordIdList);
        // The handwriting number is the count of enclosures over all matched sessions.
        statisticsResult.setHandwritingNumber(Util.isEmpty(enclosureDtosAll)? 0L :enclosureDtosAll.size());

        //正确率
        List<Long> workIdList = getClassroomInfo(form, 0l,0);
        if(workIdList.size() >0 ){
            // The form's class id list is used as the class scope, not the classes of the matched
            // sessions.
            questionNumberAndCorrectRateService.getTeacherQuestionNumberAndCorrectRate(statisticsResult,form.getSubjectId(), workIdList, form.getClassIdList());
        }
        //讨论次数
        DiscussStaticDto staticDto = discussService.discussStatic(form,new ClassroomDiscussionParam());
        // A fresh ClassroomDiscussionParam leaves the discussion statistics scoped by the form
        // alone; replies and comments are added.
        if(!Util.isEmpty(staticDto)){
            statisticsResult.setDiscussNumber(staticDto.getRepliesNumber()+staticDto.getCommentNumber());
        }

		return statisticsResult;
	}

    /**
     * Collects handwriting enclosures session by session. For each id it loads the events, keeps
     * the CLASSROOM_TEST handwriting ones and fetches their enclosures in one batch. An empty id
     * list yields a new empty list.
     */
    private List<EnclosureDto> getEnclosureDtos(List<Long> classroomRecordIdList) {
		List<EnclosureDto> enclosureDtosAll = CollectionUtil.list();
		if(!Util.isEmpty(classroomRecordIdList)){
            for(Long l :classroomRecordIdList){
                List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(l);
                //根据id查手写点播的活动
                List<Long> classroomRecordInfoIds = classroomRecordInfoDtos.stream().filter(p -> (ModuleTypeEnum.CLASSROOM_TEST.intKey()==p.getModuleType() &&ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey()==p.getSubType())).map(p -> p.getId()).collect(Collectors.toList());
                if(!Util.isEmpty(classroomRecordInfoIds)){
					List<EnclosureDto> enclosureDtos = handWritingBizService.queryAllHandWritingBatchByActionId(classroomRecordInfoIds);
					enclosureDtosAll.addAll(enclosureDtos);
					//手写拍照次数即为enclosure表中的条目数
                }

            }
        }
		return enclosureDtosAll;

    }

	/**
	 * Builds id lists stored under fixed string keys; callers read "classUserIdList" and
	 * "onlineUserIdList". Ids are appended per session without de-duplication, so a class with two
	 * sessions contributes its roster twice.
	 */
	private Map<String, Object> getAttendance(List<ClassroomSimpleDto> classroomSimpleDtos) {
		Map<String, Object> map = new HashMap<>();
		List<Long> classUserIdList = CollectionUtil.list();
		List<Long> onlineUserIdList = CollectionUtil.list();
		List<Long> noOnlineUserIdList = CollectionUtil.list();
		for(ClassroomSimpleDto classroomSimpleDto:classroomSimpleDtos){
			List<Long> classUserIds = userClassService.list4Student(classroomSimpleDto.getClassId());
			classUserIdList.addAll(classUserIds);
			List<Long> onlineUserIds = queryAttendanceStudentList(classroomSimpleDto.getId());
			onlineUserIdList.addAll(onlineUserIds);
			List<Long> noOnlineUserIds = classUserIdList.stream().filter(p -> !onlineUserIds.contains(p)).collect(Collectors.toList());
			noOnlineUserIdList.addAll(noOnlineUserIds);

		}
		map.put("classUserIdList",classUserIdList);
		map.put("onlineUserIdList",onlineUserIdList);
		map.put("noOnlineUserIdList",noOnlineUserIdList);
		return map;
}

/**
*@MethodName: studentStatisticsClassroomRecord
*@Description: 学生课堂统计数据
*@Param: [form]
*@return: com.we.base.classroom.dto.ClassroomTotalStatisticsDto
*@throws
*/
	@Override
	public ClassroomTotalStatisticsDto studentStatisticsClassroomRecord(ClassroomRecordStatisticsForm form) {
		// Student counterpart of statisticsClassroomRecord, scoped by form.getSpecifyUserId. Every
		// matched session counts once, whether the student attended it or not.
		ClassroomTotalStatisticsDto statisticsResult = new ClassroomTotalStatisticsDto();
		List<ClassroomSimpleDto> classroomSimpleDtos = classroomRecordBaseService.queryClassroomRecord(form);
		if(Util.isEmpty(classroomSimpleDtos)){
			return statisticsResult;
		}
		//课堂记录id（用于获取手写物料）
		List<Long> classroomRecordIdList = LambdaUtil.mapFieldList(classroomSimpleDtos, ClassroomSimpleDto::getId);
		//授课数量
		statisticsResult.setNumber(classroomSimpleDtos.size());
		//获取考勤
		List<PlayerDto> playerDtos = playerBaseService.queryRecordByClassroomRecordIds(classroomRecordIdList,form.getSpecifyUserId());
		// Example: 10 sessions and 8 player records give 8/10 = 0.8 and an absence number of 2.
		// The session list is non-empty here, because empty results return earlier.
		statisticsResult.setAttendanceRate(RateUtil.getHundredRate((1.0*playerDtos.size())/classroomRecordIdList.size()));
		statisticsResult.setAbsenceNumber(Util.isEmpty(playerDtos)?classroomRecordIdList.size():classroomRecordIdList.size()-playerDtos.size());
		//所有手写物料
		List<EnclosureDto> enclosureDtosAll = getEnclosureDtos(classroomRecordIdList);
		// Only enclosures created by the specified user remain, so the count is the student's own
		// photos.
		enclosureDtosAll = enclosureDtosAll.stream().filter(p->p.getCreaterId()==form.getSpecifyUserId()).collect(Collectors.toList());
        statisticsResult.setHandwritingNumber(Util.isEmpty(enclosureDtosAll)? 0l :enclosureDtosAll.size());
        // Works come from the sessions matched by the form, using instruct flag 0; the figures are
        // computed for the specified user and the form's classes.
        List<Long> workIdList = getClassroomInfo(form, 0l,0);
        if(workIdList.size() >0 ){
            questionNumberAndCorrectRateService.getStudentQuestionNumberAndCorrectRate(statisticsResult, form.getSpecifyUserId(), form.getSubjectId(), workIdList, form.getClassIdList());
        }
		//讨论次数
		ClassroomDiscussionParam classroomDiscussionParam = new ClassroomDiscussionParam();
		// The discussion param carries only the student id, so the count is that student's replies
		// plus comments across the form's scope.
		classroomDiscussionParam.setSpecifyUserId(form.getSpecifyUserId());
		DiscussStaticDto staticDto = discussService.discussStatic(form,classroomDiscussionParam);
		if(!Util.isEmpty(staticDto)){
			statisticsResult.setDiscussNumber(staticDto.getRepliesNumber()+staticDto.getCommentNumber());
		}
		return statisticsResult;
	}

	/*
	* @MethodName fillClassroomSimpleDtoInfo
	* @Description 填充ClassroomSimpleDto所需信息
	* @Return void
	* @Param
	* @Throws
	*/
	private void fillClassroomSimpleDtoInfo(List<ClassroomSimpleDto> list) {
		// Null or empty input does nothing; each item is enriched in place.
		if(Util.isEmpty(list)){
			return;
		}
		for(ClassroomSimpleDto dto:list){
			fillClassroomSimpleDtoInfo(dto);
		}
	}

	private void fillClassroomSimpleDtoInfo(ClassroomSimpleDto dto){
		if(Util.isEmpty(dto)){
			return;
		}
		ClassDto classDto = classBaseService.findclassDto(dto.getClassId());
		if(!Util.isEmpty(classDto)){
			dto.setClassName(classDto.getName());
		}
		// Duration is recomputed from begin and end only when both are set. A record just opened
		// by takeClass has both set at nearly the same moment, so its duration is close to 0.
		if(!Util.isEmpty(dto.getBeginTime()) && !Util.isEmpty(dto.getEndTime())){
			dto.setDuration(DateUtil.millisBetween(dto.getBeginTime(),dto.getEndTime()));
		}
	}

	/**
	*@MethodName: queryClassroomInteraction
	*@Description: 查询学生的课堂互动情况，按互动类型分组
	*@Param: [param]
	*@return: java.util.List<com.we.biz.praise.dto.ClassroomInteractionDto>
	*@throws
	*/
	@Override
	public List<ClassroomInteractionDto> queryClassroomInteraction(PraiseListParam param) {
		// Both ids are required. userId and subType are then overwritten with 0 before the query,
		// so values the caller set for them are dropped.
		ExceptionUtil.checkEmpty(param.getObjectId(),"对象id不能为空");
		ExceptionUtil.checkEmpty(param.getClassId(),"班级id不能为空");
		param.setUserId(0L);
		param.setSubType(0);
		List<ClassroomInteractionDto> list = CollectionUtil.list();
		List<PraiseDto> praiseDtoList = praiseBizService.list(param);
		// Praise rows are grouped by subtype, one DTO per group. The number is the sum of all
		// points (rows worth 2, 1 and 3 give 6), and the student list holds one entry per row, not
		// one per student.
		if (Util.isEmpty(praiseDtoList)) {
			return Collections.EMPTY_LIST;
		}
		//将参数按互动类型进行分组
		praiseDtoList.stream().collect(Collectors.groupingBy(PraiseDto::getSubType)).entrySet().stream().forEach(p->{
            //所有互动积分的总数num
			long count = p.getValue().parallelStream().mapToInt(PraiseDto::getNumber).sum();
			//所有互动行为的学生id集合
			List<Long> userIdList = p.getValue().parallelStream().map(PraiseDto::getUserId).collect(Collectors.toList());
			List<PraiseDetailDto> praiseList = BeanTransferUtil.toList(p.getValue(),PraiseDetailDto.class);
			praiseList.stream().forEach(n->{
                // One user lookup per praise row; its fields are read without a check, so a detail
                // must exist for each user.
                UserDetailDto detailDto = userDetailService.getUserDetailDto(n.getUserId());
                n.setName(detailDto.getName());
                n.setAvatar(detailDto.getAvatar());
                n.setFullName(detailDto.getFullName());
            });
			ClassroomInteractionDto classroomInteractionDto = new ClassroomInteractionDto();
			classroomInteractionDto.setSubType(p.getKey());
			// The long sum is converted to int through a string, so a total beyond int range makes
			// Integer.parseInt throw NumberFormatException.
			classroomInteractionDto.setNumber(Integer.parseInt(String.valueOf(count)));
			// Students are ordered by points, highest first, with ties broken by full name through
			// PinyinComparator.
			classroomInteractionDto.setStudentList(praiseList.stream().sorted(Comparator.comparingLong(PraiseDetailDto::getNumber).reversed().thenComparing(PraiseDetailDto::getFullName,new PinyinComparator())).collect(Collectors.toList()));
			list.add(classroomInteractionDto);
		});
		return list;
	}

	/**
	*@MethodName: analyzeStudentDetail
	*@Description: 获取学生列表的概要信息
	*@Param: [param]
	*@return: java.util.List<com.we.biz.classroom.dto.StudentAnalyzeResult>
	*@throws
	*/
	@Override
	public List<StudentAnalyzeResult> analyzeStudentDetail(StudentObjectParam param) {
		// Builds one summary per student with a player record in the session: name, correctness
		// from the ranking, discussion activity, praise counts by kind, question totals and
		// handwriting. The result is sorted by correct rate, highest first.
		ExceptionUtil.checkEmpty(param.getId(),"对象id不能为空");
		ExceptionUtil.checkEmpty(param.getClassId(),"班级id不能为空");
		//获取课堂活动记录信息
		List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(param.getId());
        // Release ids of all non-handwriting events are computed once and reused for every
        // student's statistics query.
        List<Long> releaseIdList = classroomRecordInfoDtos.stream().
                filter(p -> p.getSubType() != ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey()).
                map(p -> p.getReleaseId()).collect(Collectors.toList());

        List<Long> onlineUserIdList = playerBaseService.queryOnlineUserIdsByClassroomRecord(param.getId());
        // 问题正确率
        List<CorrectRankDto> correctRank = getCorrectRank(param);
		//课堂互动
		PraiseListParam paramPraise = new PraiseListParam();
		paramPraise.setObjectId(param.getId());
		List<PraiseDto> listPraise = praiseBizService.list(paramPraise);
		List<StudentAnalyzeResult> targetList = CollectionUtil.list();
		Map<Long, UserDetailDto> map = getLongUserDetailDtoMap(onlineUserIdList);
		for (Long userId : onlineUserIdList) {
            StudentAnalyzeResult result = new StudentAnalyzeResult();
			result.setStudentId(userId);
			// Students without a user detail are still added, but with only their id and
			// handwriting figures. Names, correctness, discussion, praise and question totals are
			// filled only inside this block.
			if (map.containsKey(result.getStudentId())) {
				UserDetailDto userDetailDto = map.get(result.getStudentId());
			result.setName(userDetailDto.getName());
            result.setFullName(userDetailDto.getFullName());
            result.setAvatar(userDetailDto.getAvatar());
            List<CorrectRankDto> collect = correctRank.stream().filter(p -> p.getUserId() == userDetailDto.getUserId()).collect(Collectors.toList());
            if (!Util.isEmpty(collect)) {
                // getCorrectRank returns only the ten best students, so anyone outside that
                // ranking keeps the default correct rate.
                CorrectRankDto correctRankDto = collect.get(0);
                result.setCorrectRate(correctRankDto.getNumber());
            }
            // 处理讨论的情况
            ClassroomDiscussionParam classroomDiscussionParam = new ClassroomDiscussionParam();
            classroomDiscussionParam.setClassroomId(param.getId());
            classroomDiscussionParam.setSpecifyUserId(result.getStudentId());
            ClassroomRecordBaseForm classroomRecordBaseForm = new ClassroomRecordBaseForm();
            classroomRecordBaseForm.setClassIdList(CollectionUtil.list());
            // One discussion statistics call per student; the figure adds comments, replies and
            // flowers, e.g. 1 + 2 + 4 = 7.
            DiscussStaticDto discussStaticDto = discussService.discussStatic(classroomRecordBaseForm, classroomDiscussionParam);
            if (!Util.isEmpty(discussStaticDto)) {
                result.setDiscussNumber(discussStaticDto.getCommentNumber() + discussStaticDto.getRepliesNumber() + discussStaticDto.getFlowerNumber());
            }

            //添加课堂互动的情况人数
            List<PraiseDto> listPraiseUserId = listPraise.parallelStream().filter(p -> p.getUserId() == result.getStudentId()).collect(Collectors.toList());
            // Each praise row calls number, which sets rather than adds, so among several rows of
            // one subtype the last one in list order decides the count.
            for (PraiseDto praiseDto : listPraiseUserId) {
                number(result, praiseDto.getSubType(), praiseDto.getNumber());
            }
            if (!Util.isEmpty(releaseIdList)) {
                List<ReleaseActionInfo> releaseActionInfoList = answerStatisticsService.queryStudentReleaseActionInfo(releaseIdList, userId);
                if (!Util.isEmpty(releaseActionInfoList)){
                    // Correct and question numbers are summed over all of the session's releases
                    // for this student, e.g. 3 of 5 and 4 of 4 give 7 correct of 9.
                    Long correctNumber = releaseActionInfoList.parallelStream().collect(Collectors.summingLong(ReleaseActionInfo::getCorrectNumber));
                    Long questionNumber = releaseActionInfoList.parallelStream().collect(Collectors.summingLong(ReleaseActionInfo::getQuestionNumber));
                    result.setQuestionNumber(questionNumber);
                    result.setCorrectNumber(correctNumber);
                }
            }
        }
		// Handwriting is fetched for every online student, whether or not a user detail was found.
		List<EnclosureDto> enclosureDtos = handWritingBizService.queryAllHandWriting(param.getId(), result.getStudentId());
		result.setStudentHandwritingList(enclosureDtos);
			result.setHandwritingNumber(enclosureDtos.size());
		targetList.add(result);

		}
			// The sort key is the correct-rate getter declared on DnalyzeStudentDto, reversed so
			// the highest rate comes first.
			return targetList.stream().sorted(Comparator.comparing(DnalyzeStudentDto::getCorrectRate).reversed()).collect(Collectors.toList());
	}

	/*
	* @MethodName number
	* @Description 学生互动四种情况 鲜花，响应器，抽取，展示
	* @Param
	* @Throws
	*/
	private void number(StudentAnalyzeResult result, int subType, int number) {
		// Maps a praise subtype to one of four counters; any other subtype is ignored.
		if (subType == ObjectTypeEnum.CLASSROOM_PRAISE.intKey()) {
			result.setPraiseNumber(number);
		}
		if (subType == ObjectTypeEnum.CLASSROOM_RESPONDER.intKey()) {
			result.setResponderNumber(number);
		}
		if (subType == ObjectTypeEnum.CLASSROOM_EXTRACT.intKey()) {
			result.setExtractNumber(number);
		}
		if (subType == ObjectTypeEnum.CLASSROOM_DEMONSTRATE.intKey()) {
			result.setDemonstrate(number);
		}
	}









	@Override
	public List<Map<String, Object>> analyzeStudentInteractive(StudentObjectParam param) {
		// Builds who-acted-on-whom edges from the session's theme discussions: comments on
		// replies, flowers on replies and flowers on comments. Each edge holds activeUserId and
		// passiveUserId. The result is the edges started by the requested student, each with that
		// student's share of all edges plus both users' names and avatars.
		List<Map<String, Object>> maps = CollectionUtil.list();
		List<Long> releaseIdList = discussService.getClassroomInfoRelease(new ClassroomRecordBaseForm(), param.getId());
		if(Util.isEmpty(releaseIdList) && releaseIdList.size() == 0){
			return maps;
		}
		List<RepliesDto> repliesDtos = discussionDubboService.list4Replies(releaseIdList);
		List<Long> repliesIdList = repliesDtos.parallelStream().map(p -> p.getId()).collect(Collectors.toList());
		// Replies are keyed by id so that a comment or flower can find the student who wrote the
		// reply it points to.
		Map<Long, RepliesDto> repliesMap = repliesDtos.parallelStream().collect(Collectors.toMap(p -> p.getId(), p -> p));
		if(!Util.isEmpty(repliesIdList) && repliesIdList.size() > 0){
		List<CommentDto> commentDtos = discussionDubboService.list4Comment(repliesIdList);
			List<Long> commentIdList = commentDtos.parallelStream().map(p -> p.getId()).collect(Collectors.toList());
			// Comments are keyed by id for the same purpose one level down: a flower on a comment
			// resolves to the comment's creator.
			Map<Long, CommentDto> commentMap = commentDtos.parallelStream().collect(Collectors.toMap(p -> p.getId(), p -> p));
			commentDtos.forEach(e->{
			Map<String,Object> interaction=new HashMap<>();
			long createrId = e.getCreaterId();//评论人id
			long sourceId = e.getSourceId();//被评论的发言id（sourceId）
				RepliesDto repliesDto = repliesMap.get(sourceId);//学生发布的发言
				long studentId = repliesDto.getStudentId();//发言的人id
				interaction.put("activeUserId",createrId);
				interaction.put("passiveUserId",studentId);
				maps.add(interaction);
		});
		// Flowers are fetched twice, once for reply ids and once for comment ids, and each source
		// id is resolved in the matching map.
		List<FlowerDto> repliesAndFlowerDtos = discussionDubboService.list4Flower(repliesIdList);
			repliesAndFlowerDtos.forEach(e ->{
			Map<String,Object> interaction=new HashMap<>();
			long userId = e.getUserId();//点赞人的id
				long sourceId = e.getSourceId();//点赞受体id
				RepliesDto repliesDto = repliesMap.get(sourceId);//学生发布的发言
				long studentId = repliesDto.getStudentId();//发言的人id
				interaction.put("activeUserId",userId);
				interaction.put("passiveUserId",studentId);
				maps.add(interaction);
		});
		if(!Util.isEmpty(commentIdList)) {
			List<FlowerDto> commentAndFlowerDtos = discussionDubboService.list4Flower(commentIdList);
			commentAndFlowerDtos.forEach(e -> {
				Map<String, Object> interaction = new HashMap<>();
				long userId = e.getUserId();//点赞人的id
				long sourceId = e.getSourceId();//点赞受体id
				CommentDto commentDto = commentMap.get(sourceId);
				long createrId = commentDto.getCreaterId();
				interaction.put("activeUserId", userId);
				interaction.put("passiveUserId", createrId);
				maps.add(interaction);
			});
		}
		}
		// Edges are grouped by the string form of the active user id, so the later lookup must
		// also use a string key.
		Map<String, List<Map<String, Object>>> activeUserIdMaps = maps.parallelStream().collect(Collectors.groupingBy(p -> p.get("activeUserId").toString(),Collectors.toList()));
		Map<String,Object> activeUserRates=new HashMap<>();
		activeUserIdMaps.entrySet().stream().forEach(e->{
			String key = e.getKey();
			List<Map<String, Object>> value = e.getValue();
			// Each active user's share of all edges: a student who started 4 of 20 gets 4/20 = 0.2
			// before RateUtil.getHundredRate.
			double v = Double.parseDouble(String.valueOf(value.size())) / maps.size();
			activeUserRates.put(key,RateUtil.getHundredRate(v));
		});
		// The student id is made a string to match the group keys; a student with no edges gets an
		// empty list.
		List<Map<String, Object>> studentInteractions = activeUserIdMaps.getOrDefault(param.getStudentId() + "", CollectionUtil.list());
		if(!Util.isEmpty(studentInteractions)) {
			 studentInteractions.stream().forEach(e -> {
				String activeUserId = String.valueOf(e.get("activeUserId"));
				Object value = activeUserRates.get(activeUserId+"");
				// Every edge of the student receives the same rate, stored as a string.
				e.put("rate",String.valueOf(value));
			});
			studentInteractions.stream().distinct().forEach(e->{
				String activeUserId = String.valueOf(e.get("activeUserId"));
				// Each edge needs two user lookups, one for the active user and one for the
				// passive user.
				UserDetailDto activeUserDetailDto = userDetailService.getUserDetailDto(Long.parseLong(activeUserId));
				e.put("activeUserName",activeUserDetailDto.getFullName());
				e.put("activeUserImage",activeUserDetailDto.getAvatar());
				String passiveUserId = String.valueOf(e.get("passiveUserId"));
				UserDetailDto passiveUserDetailDto = userDetailService.getUserDetailDto(Long.parseLong(passiveUserId));
				e.put("passiveUserName",passiveUserDetailDto.getFullName());
				e.put("passiveUserImage",passiveUserDetailDto.getAvatar());
			});
		}

			return studentInteractions;
	}

	/**
	*@Description 场上活跃度统计
	 * 统计主题讨论发言，投票，响应器，问题作答及课堂活动的参与
	*@Param [param]
	*@return java.util.Map<java.lang.String,java.lang.Object>
	*/
	@Override
	public Map<String, Object> analyzeStudentParticipationDegree(StudentObjectParam param) {
		// Participation is the number of things the student took part in divided by the number of
		// events in the session. Example: 10 events, replies in 2 theme discussions, 1 vote,
		// responder use and 1 answered work give 5, plus the instructed-activity counts added
		// below.
		Map<String,Object> map=new HashMap<>();
		List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(param.getId());
		// With no events allNumber is 0, and the double division at the end then gives a
		// non-finite value rather than throwing.
		int allNumber = classroomRecordInfoDtos.size();//所有事件
		//主题讨论
		int cyNumber = 0;
		List<Long> releaseIdList = discussService.getClassroomInfoRelease(new ClassroomRecordBaseForm(), param.getId());//主题讨论
		if (releaseIdList.size() > 0) {
			List<RepliesDto> repliesDtos = discussionDubboService.list4Replies(releaseIdList);
			// Replies are grouped by release, so each theme discussion counts once however often
			// the student replied.
			Map<Long, List<RepliesDto>> collect = repliesDtos.parallelStream().filter(p->p.getStudentId() == param.getStudentId()).collect(Collectors.groupingBy(RepliesDto::getReleaseId));
            cyNumber += collect.size();
        }
		//投票
		List<ClassroomRecordInfoDto> collectVoteResults = classroomRecordInfoDtos.parallelStream().filter(p->p.getModuleType()==ModuleTypeEnum.DISCUSSION.intKey()).filter(p->p.getSubType()==DiscussionTypeEnum.VOTEDISCUSS.intKey()).collect(Collectors.toList());
		for (ClassroomRecordInfoDto criDto : collectVoteResults) {
			// One vote lookup per vote event; the event counts once if the student has any vote
			// result for it.
			List<VoteResultSimpleDto> voteResults = discussionDubboService.queryStudentVoteResult(criDto.getSourceId(), param.getStudentId());
			if (!Util.isEmpty(voteResults)) {
				cyNumber += 1;
			}
		}
		//响应器
		PraiseListParam paramPraise=new PraiseListParam();
		paramPraise.setUserId(param.getStudentId());
		paramPraise.setObjectId(param.getId());
		paramPraise.setSubType(ObjectTypeEnum.CLASSROOM_RESPONDER.intKey());
		List<PraiseDto> list = praiseBizService.list(paramPraise);
		// Responder use adds 1, however many responder rows exist.
		if(!Util.isEmpty(list)){
			cyNumber+=1;
		}

		//问题作答
		List<Long> workIdList = getWorkInstructFlagLongs(classroomRecordInfoDtos, -1);
		List<Long> classIdList = CollectionUtil.list();
		classIdList.add(param.getClassId());
		List<MatchingeResultDto> matchingeResultDtoList = answerStatisticsService.listResultRate(classIdList, 0L);
		if(!Util.isEmpty(matchingeResultDtoList)) {
			// Result rows are narrowed to the session's works and to the student, then grouped by
			// work, so each work counts once. Subject id 0 is passed to the result query.
			Map<Long, List<MatchingeResultDto>> collect = matchingeResultDtoList.parallelStream().filter(p -> workIdList.contains(p.getWorkId())).filter(p -> p.getCreaterId() == param.getStudentId()).collect(Collectors.groupingBy(MatchingeResultDto::getWorkId));
			cyNumber += collect.size();
		}

		// 资源、评测、作业活动
		List<ClassroomInteractionDto> classroomInteractionDtoList = CollectionUtil.list();
		// These counts come from the session's instructed events and are the same for every
		// student. The label 7 does not affect the sum, since only getNumber is read below.
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.RESOURCE.intKey(),ResourceTypeEnum.ASSET_RESOURCE.intKey(),7,true);
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.FLICKER_EVALUATION.intKey(),ObjectTypeEnum.TOPIC_SELECTION_PAPER.intKey(),7,true);
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.FLICKER_EVALUATION.intKey(),ObjectTypeEnum.MATCHINGEXERCISES.intKey(),7,true);
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.WORK.intKey(),ObjectTypeEnum.MATCHINGEXERCISES.intKey(),7,true);
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.WORK.intKey(),ObjectTypeEnum.ASSINGNMENTSHEET.intKey(),7,true);
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.WORK.intKey(),ObjectTypeEnum.TOPIC_SELECTION_PAPER.intKey(),7,true);
		//投票
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.DISCUSSION.intKey(),DiscussionTypeEnum.VOTEDISCUSS.intKey(),7,true);
		//老师指定问题发言讨论
		buildModuleType(classroomInteractionDtoList,classroomRecordInfoDtos,ModuleTypeEnum.DISCUSSION.intKey(),DiscussionTypeEnum.THEMEDISCUSS.intKey(),7,true);
		for (ClassroomInteractionDto classroomInteractionDto : classroomInteractionDtoList) {
			cyNumber += classroomInteractionDto.getNumber();
		}
		// Both ints go through strings to doubles before dividing, so the result is not an integer
		// division.
		double participation = Double.parseDouble(String.valueOf(cyNumber)) / Double.parseDouble(String.valueOf(allNumber));
		map.put("participation",RateUtil.getHundredRate(participation));
		return map;
	}


	/**
	*@Description 场上互动度
	*@Param [param]
	*@return java.util.Map<java.lang.String,java.lang.Object>
	*/
	@Override
	public Map<String, Object> analyzeStudentInteractiveDegree(StudentObjectParam param) {
		// Returns an empty map for any input.
		Map<String,Object> map=new HashMap<>();
		return map;
	}


	/**
	*@Description 场上达成度
	*@Param [param]
	*@return java.util.Map<java.lang.String,java.lang.Object>
	*/
	@Override
	public Map<String, Object> analyzeStudentReachDegree(StudentObjectParam param) {
		// Returns an empty map for any input.
		Map<String,Object> map=new HashMap<>();
		return map;
	}

	/**
	*@Description 仪表盘鲜花前10的数据
	*@Param [form]
	*@return java.util.List<com.we.biz.praise.dto.PraiseDetailDto>
	*/
	@Override
	public List<PraiseDetailDto> queryPraiseRank(ClassroomRecordBaseForm form) {
        // 选择器选中班级集合
        List<Long> classIdList = form.getClassIdList();
        // Runs one praise query per selected class, then pools the rows before ranking. Each query
        // uses the subject, the CLASSROOM_PRAISE subtype and the form's user as creator.
        List<PraiseDto> listAll = CollectionUtil.list();
        for(Long l:classIdList) {
            PraiseListParam param = new PraiseListParam();
            param.setClassId(l);
            param.setSubjectId(form.getSubjectId());
            if (!Util.isEmpty(form.getDay())) {
                //  设置当前天的起止日期
                param.setBeginTime(DateUtil.string2Date(form.getDay() +" 00:00:00"));
                // When a day is given, the bounds run from its start to 23:59:59 of the same day,
                // built by appending times to the day string.
                param.setEndTime(DateUtil.string2Date(form.getDay()+" 23:59:59"));
            }
            param.setSubType(ObjectTypeEnum.CLASSROOM_PRAISE.intKey());
            param.setCreaterId(form.getUserId());
            List<PraiseDto> list = praiseBizService.list(param);
            listAll.addAll(list);
        }
        List<PraiseDetailDto> collect = getPraiseDetailDtosRank(listAll);
        return collect;
	}

    private List<PraiseDetailDto> getPraiseDetailDtosRank(List<PraiseDto> listAll) {
        List<PraiseDetailDto> praiseDetailDtoList = CollectionUtil.list();
        // Points are summed per receiving user, followed by one user lookup per user.
        Map<Long, IntSummaryStatistics> collectMap = listAll.parallelStream().collect(Collectors.groupingBy(PraiseDto::getUserId, Collectors.summarizingInt(PraiseDto::getNumber)));
        for (Map.Entry<Long, IntSummaryStatistics> entry : collectMap.entrySet()) {
            Long userId = entry.getKey();
            long sum = entry.getValue().getSum();
            UserDetailDto userDetailDto = userDetailService.getUserDetailDto(userId);
            PraiseDetailDto praiseDetailDto = BeanTransferUtil.toObject(userDetailDto, PraiseDetailDto.class);
            // The long sum is converted to int through a string, so a total beyond int range makes
            // parseInt throw.
            praiseDetailDto.setNumber(Integer.parseInt(String.valueOf(sum)));
            praiseDetailDtoList.add(praiseDetailDto);
        }
        // Sorted by total, highest first, and cut to ten; ties keep the order of the grouping map.
        praiseDetailDtoList.sort(Comparator.comparing(PraiseDetailDto::getNumber).reversed());
        return praiseDetailDtoList.stream().limit(10L).collect(Collectors.toList());
    }

    /**
	*@Description 点赞前十名
	*@Param [param]
	*@return java.util.List<com.we.biz.praise.dto.PraiseDetailDto>
	*/
	@Override
	public List<PraiseDetailDto> getPraiseRank(PraiseListParam param) {
        // Only object id and subtype are copied from the caller's param; any other filters set on
        // it are not used.
        PraiseListParam praiseListParam = new PraiseListParam();
        praiseListParam.setObjectId(param.getObjectId());
        praiseListParam.setSubType(param.getSubType());
        List<PraiseDto> listAll = praiseBizService.list(praiseListParam);
        List<PraiseDetailDto> collect = getPraiseDetailDtosRank(listAll);
        return collect;
	}

    /**
    *@Description 学生互动分布，按互动类型汇总
    *@Param [form]
    *@return java.util.List<com.we.biz.praise.dto.ClassroomInteractionDto>
    */
    @Override
    public List<ClassroomInteractionDto> queryStudentInteractionDistribute(ClassroomRecordBaseForm form) {
        // 选择器选中班级集合
        List<Long> classIdList = form.getClassIdList();
        List<ClassroomInteractionDto> classroomInteractionDtoList = CollectionUtil.list();
        List<PraiseDto> praiseDtoList =CollectionUtil.list();
        // Same per-class pooling as queryPraiseRank, but filtered by the form's userId instead of
        // the creator and with no subtype, so every praise kind is included.
        for(Long l:classIdList) {
            PraiseListParam param = new PraiseListParam();
            param.setClassId(l);
            param.setSubjectId(form.getSubjectId());
            if (!Util.isEmpty(form.getDay())) {
                // 设置当前天的起止日期
                param.setBeginTime(DateUtil.string2Date(form.getDay() + " 00:00:00"));
                param.setEndTime(DateUtil.string2Date(form.getDay() + " 23:59:59"));
            }
            param.setUserId(form.getUserId());
            List<PraiseDto> list = praiseBizService.list(param);
            praiseDtoList.addAll(list);
        }

        // Points are summed per subtype, giving one DTO per subtype present across all classes.
        Map<Integer, IntSummaryStatistics> collect = praiseDtoList.parallelStream().collect(Collectors.groupingBy(PraiseDto::getSubType, Collectors.summarizingInt(PraiseDto::getNumber)));
        for (Map.Entry<Integer, IntSummaryStatistics> entry : collect.entrySet()) {
            ClassroomInteractionDto classroomInteractionDto = new ClassroomInteractionDto();
            Integer key = entry.getKey();
            classroomInteractionDto.setSubType(key);
            IntSummaryStatistics value = entry.getValue();
            classroomInteractionDto.setNumber(Integer.parseInt(String.valueOf(value.getSum())));

            classroomInteractionDtoList.add(classroomInteractionDto);
        }
        return classroomInteractionDtoList;
    }


    /**
    *@Description 互动与活动分布情况
    *@Param [form]
    *@return java.util.List<com.we.biz.praise.dto.ClassroomInteractionDto>
    */
    @Override
    public List<ClassroomInteractionDto> queryActionDistribute(ClassroomRecordBaseForm form) {
        // Interaction and activity entries are gathered in one list and then summed per subtype,
        // so entries sharing a subtype label merge into one number.
        List<ClassroomInteractionDto> classroomInteractionDtoListAll = CollectionUtil.list();
        List<ClassroomInteractionDto> classroomInteractionDtoList = CollectionUtil.list();

        // 添加互动的统计
        addInteraction(form, classroomInteractionDtoListAll);

		// 添加活动的统计
        addActivity(form,classroomInteractionDtoListAll);

        // 按类型汇总
        Map<Integer, IntSummaryStatistics> collect = classroomInteractionDtoListAll.parallelStream().
                collect(Collectors.groupingBy(PraiseDetailDto::getSubType, Collectors.summarizingInt(PraiseDetailDto::getNumber)));

        for (Map.Entry<Integer, IntSummaryStatistics> entry : collect.entrySet()) {
            ClassroomInteractionDto classroomInteractionDto = new ClassroomInteractionDto();
            Integer key = entry.getKey();
            classroomInteractionDto.setSubType(key);
            IntSummaryStatistics value = entry.getValue();
            classroomInteractionDto.setNumber(Integer.parseInt(String.valueOf(value.getSum())));
            classroomInteractionDtoList.add(classroomInteractionDto);
        }
        return classroomInteractionDtoList;
    }

    /**
     * 添加互动的统计
     * @param form
     * @param classroomInteractionDtoList
     */
    private void addInteraction(ClassroomRecordBaseForm form, List<ClassroomInteractionDto> classroomInteractionDtoList) {
        List<Long> classIdList = form.getClassIdList();
        // Adds one CLASSROOM_PRAISE entry per class, summing rows whose object type is
        // CLASSROOM_RECORD and whose creator is the current user; a class with no rows adds 0.
        for (Long l : classIdList) {
                ClassroomInteractionDto cri = new ClassroomInteractionDto();
                PraiseListParam param = new PraiseListParam();
                param.setClassId(l);
                param.setSubjectId(form.getSubjectId());
                if (!Util.isEmpty(form.getDay())) {
                    // 设置当前天的起止日期
                    param.setBeginTime(DateUtil.string2Date(form.getDay() + " 00:00:00"));
                    param.setEndTime(DateUtil.string2Date(form.getDay() + " 23:59:59"));
                }
                // The object type narrows the praise rows to classroom-record praises.
                param.setObjectType(ModuleTypeEnum.CLASSROOM_RECORD.intKey());
                param.setCreaterId(form.getCurrentUserId());
                List<PraiseDto> listPraiseDto = praiseBizService.list(param);
                long sum = listPraiseDto.parallelStream().mapToInt(PraiseDto::getNumber).sum();

                cri.setSubType(ObjectTypeEnum.CLASSROOM_PRAISE.intKey());
                cri.setNumber(Integer.parseInt(String.valueOf(sum)));
                classroomInteractionDtoList.add(cri);
            }

    }

    /**
     * 添加活动的统计
     * @param form
     * @param classroomInteractionDtoList
     */
    private void addActivity(ClassroomRecordBaseForm form, List<ClassroomInteractionDto> classroomInteractionDtoList) {
        // 按老师显示
        form.setUserId(form.getCurrentUserId());
        // The line before this writes the current user id into the caller's form, so this session
        // query, and any later use of the form, sees that id.
        List<ClassroomSimpleDto> classroomSimpleDtos = classroomRecordBaseService.queryClassroomRecord(form);
        // 此老师的每次课堂活动的集合
        classroomSimpleDtos.
                stream().
                forEach(e -> {
                    // One event query per matched session. Each buildModuleType call below adds at
                    // most one entry, and a board-writing entry is added for every session, even
                    // with a count of 0.
                    List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(e.getId());
                    // 资源的数量
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.RESOURCE.intKey(), ResourceTypeEnum.ASSET_RESOURCE.intKey(), 7, true);
                    // 出题
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.FLICKER_EVALUATION.intKey(), ObjectTypeEnum.TOPIC_SELECTION_PAPER.intKey(), 7, true);
                    // 配套习题
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.FLICKER_EVALUATION.intKey(), ObjectTypeEnum.MATCHINGEXERCISES.intKey(), 7, true);
                    //配套习题
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos,ModuleTypeEnum.WORK.intKey(),ObjectTypeEnum.MATCHINGEXERCISES.intKey(),7,true);
                    //布置的提交作业
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos,ModuleTypeEnum.WORK.intKey(),ObjectTypeEnum.ASSINGNMENTSHEET.intKey(),7,true);
                    //试卷
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.WORK.intKey(), ObjectTypeEnum.TOPIC_SELECTION_PAPER.intKey(), 7, true);

                    //投票
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.DISCUSSION.intKey(), DiscussionTypeEnum.VOTEDISCUSS.intKey(), 7, true);
                    //老师指定问题发言讨论
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.DISCUSSION.intKey(), DiscussionTypeEnum.THEMEDISCUSS.intKey(), 7, true);

                    //随堂检测的数量
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.CLASS_TEST.intKey(), ObjectTypeEnum.MATCHINGEXERCISES.intKey(), 17, false);
                    // The two calls sharing label 17 add separate entries that
                    // queryActionDistribute later adds together.
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.CLASS_TEST.intKey(), ObjectTypeEnum.TOPIC_SELECTION_PAPER.intKey(), 17, false);

                    //课堂答题的数量
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.CLASSROOM_TEST.intKey(), ObjectTypeEnum.PAPER_PEN_INTERACT.intKey(), 17, false);
                    // Pen-interaction and screenshot counts likewise share one label and merge in
                    // the final sum.
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.CLASSROOM_TEST.intKey(), ObjectTypeEnum.SCREENSHOT.intKey(), 17, false);


                    //笔答-手写计数
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.CLASSROOM_TEST.intKey(), ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey(), 18, false);

                    //统计主题讨论
                    buildModuleType(classroomInteractionDtoList, classroomRecordInfoDtos, ModuleTypeEnum.DISCUSSION.intKey(), DiscussionTypeEnum.THEMEDISCUSS.intKey(), 3, false);

                    // 课堂板书的统计
                    List<EnclosureDto> enclosureDtos = enclosureBizService.queryEnclosure(e.getId(), ObjectTypeEnum.CLASSROOM_BLACKBOARD_WRITING.intKey());
                    // Board writing is counted from enclosures, not from events, and is stored
                    // under its own subtype.
                    ClassroomInteractionDto cri = new ClassroomInteractionDto();
                    cri.setSubType(ObjectTypeEnum.CLASSROOM_BLACKBOARD_WRITING.intKey());
                    cri.setNumber(enclosureDtos.size());
                    classroomInteractionDtoList.add(cri);
                });

    }

    /**
* 进行活动类型分组统计
* @param classroomInteractionDtoList
* @param classroomRecordInfoDtos
* @param moduleTypeId
* @param subTypeId
* @param subType
* @param instructFlag
*/
    private void buildModuleType(List<ClassroomInteractionDto> classroomInteractionDtoList, List<ClassroomRecordInfoDto> classroomRecordInfoDtos, int moduleTypeId, int subTypeId, int subType, boolean instructFlag) {
        // Filters by module, subtype and instruct flag and counts the matches. Because the subtype
        // filter is fixed, the grouping yields at most one entry. That entry is stored under the
        // caller's subType label instead of the event subtype: three matching events with label 7
        // add {subType 7, number 3}, and no match adds nothing.
        Map<Integer, Long> collect = classroomRecordInfoDtos.parallelStream().filter(p -> p.getModuleType() == moduleTypeId).
                filter(p->p.getSubType() == subTypeId).filter(p->p.isInstructFlag() == instructFlag).collect(Collectors.
                groupingBy(p->p.getSubType(), Collectors.counting()));

        for (Map.Entry<Integer, Long> entry : collect.entrySet()) {
            ClassroomInteractionDto cri = new ClassroomInteractionDto();
            Long value = entry.getValue();
            cri.setSubType(subType);
            cri.setNumber(Integer.parseInt(String.valueOf(value)));
            classroomInteractionDtoList.add(cri);
        }
    }

    /**
    *@Description 正确率前10，原理跟互动前10一样
    *@Param [param]
    *@return java.util.List<com.we.biz.classroom.dto.CorrectRankDto>
    */
    @Override
    public List<CorrectRankDto> getCorrectRank(IdParam param) {
        // Ranks the students of the session's class by mean objective accuracy over the session's
        // non-instructed works.
        ClassroomRecordDto classroomRecordDto = classroomRecordBaseService.get(param.getId());
        List<Long> workIdList = getClassroomInfo(null, param.getId(), 0);
        List<Long> classIdList = CollectionUtil.list();
        classIdList.add(classroomRecordDto.getClassId());

        List<MatchingeResultDto> matchingeResultDtoList = answerStatisticsService.listResultRate(classIdList, classroomRecordDto.getSubjectId());
        // Rows without objective questions are left out. objectiveAccuracy must be a numeric
        // string, or Double.parseDouble throws.
        Map<Long, Double> userIdMap = matchingeResultDtoList.parallelStream().filter(p -> workIdList.contains(p.getWorkId())).filter(p -> p.getObjectiveQuestionNumber() > 0).collect(Collectors.groupingBy(MatchingeResultDto::getCreaterId, Collectors.averagingDouble(p->Double.parseDouble(p.getObjectiveAccuracy()))));
		List<CorrectRankDto> result = new ArrayList<>();
		for (Map.Entry<Long, Double> entry : userIdMap.entrySet()) {
			UserDetailDto userDetailDto = userDetailService.getUserDetailDto(entry.getKey());
            CorrectRankDto correctRankDto = BeanTransferUtil.toObject(userDetailDto, CorrectRankDto.class);
			// Example: accuracies "80" and "60" average to 70, and 70/100 = 0.7 goes to
			// RateUtil.getHundredRate.
			correctRankDto.setNumber(RateUtil.getHundredRate(entry.getValue() / 100D));
			result.add(correctRankDto);
		}
        // Highest first; only the first ten are returned.
        result.sort(Comparator.comparing(CorrectRankDto::getNumber).reversed());

        List<CorrectRankDto> collect = result.stream().limit(10L).collect(Collectors.toList());
        return collect;
    }


	/*
	* @MethodName queryStudentAnswerDetail
	* @Description 查询学生的答题详情
	* @Return java.util.List<net.tfedu.work.dto.matching.StudentQuestionAnswerDetail>
	* @Param
	* @Throws
	*/
	@Override
	public List<StudentQuestionAnswerDetail> queryStudentAnswerDetail(StudentAnswerForm param) {
		// All three ids are required before delegating to the statistics service.
		ExceptionUtil.checkEmpty(param.getReleaseId(), "releaseId不能为空");
		ExceptionUtil.checkEmpty(param.getWorkId(), "workId不能为空");
		ExceptionUtil.checkEmpty(param.getStudentId(), "studentId不能为空");
		return answerStatisticsService.queryStudentAnswerDetail(param.getReleaseId(), param.getWorkId(), param.getStudentId());
	}


	/**
	*@Description 手写作答
	 * 1、需要返回学生的id,姓名，头像
	 * 2、需要返回学生的批注的图片
	*@Param [param]
	*@return java.util.List<net.tfedu.work.dto.question.StudentAnswerEnclosureDto>
	*/
	@Override
	public List<StudentAnswerEnclosureDto> queryHandwrtingAnswers(IdParam param) {
		// Handwriting enclosures of one activity, grouped by creator into one entry per student;
		// an empty result is an immutable empty list.
		List<EnclosureDto> list = handWritingBizService.queryAllHandWriting4ActionByActionId(param.getId());
		if (Util.isEmpty(list)) {
			return Collections.EMPTY_LIST;
		}
		List<StudentAnswerEnclosureDto> result = new ArrayList<>();
		// Name and avatar are filled only when a user detail exists; the enclosures are converted
		// to marking DTOs.
		list.stream().collect(Collectors.groupingBy(p->p.getCreaterId())).entrySet().forEach(p->{
			StudentAnswerEnclosureDto dto = new StudentAnswerEnclosureDto();
			dto.setUserId(p.getKey());
			UserDetailDto userDetailDto = userDetailService.getUserDetailDto( p.getKey());
			if(!Util.isEmpty(userDetailDto)){
				dto.setFullName(userDetailDto.getFullName());
				dto.setAvatar(userDetailDto.getAvatar());
			}
			dto.setEnclosureMarkingList(BeanTransferUtil.toList(p.getValue(), EnclosureMarkingBizDto.class));
			result.add(dto);
		});
		// Entries are ordered by full name with PinyinComparator.
		List<StudentAnswerEnclosureDto>  collect = result.stream().sorted(Comparator.comparing(p->p.getFullName(),new PinyinComparator())).collect(Collectors.toList());
		return collect;
	}

	/**
	*@Description 主题讨论
	*@Param [param]
	*@return java.util.List<com.we.biz.classroom.dto.ClassroomDiscussStaticDto>
	*/
	@Override
	public List<ClassroomDiscussStaticDto> queryDiscuss(StudentActionForm param) {

		List<ClassroomDiscussStaticDto> list = CollectionUtil.list();
		//1、查询所有课堂事件活动
		List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(param.getClassroomRecordId());
		// Only events matching both the THEMEDISCUSS subtype and the DISCUSSION module are kept.
		classroomRecordInfoDtos = classroomRecordInfoDtos.stream().filter(p->p.getSubType()==DiscussionTypeEnum.THEMEDISCUSS.intKey()).filter(p->p.getModuleType()==ModuleTypeEnum.DISCUSSION.intKey()).collect(Collectors.toList());
			//2、查询主题讨论的统计信息
			ClassroomDiscussionParam classroomDiscussionParam = new ClassroomDiscussionParam();
			classroomDiscussionParam.setClassroomId(param.getClassroomRecordId());
			classroomDiscussionParam.setSpecifyUserId(param.getStudentId());
			Map<Long, DiscussStaticDto> studentDiscussStaticDtoMap = null;
			// The student map is requested first, while specifyUserId still holds the student id.
			// The same param is then reset to 0 and reused for the whole-session figures, so
			// swapping the two calls would give the wrong map to each.
			if (param.getStudentId() > 0L) {
				studentDiscussStaticDtoMap = discussService.discussStaticReleaseList(classroomDiscussionParam);
			}
			classroomDiscussionParam.setSpecifyUserId(0L);
			Map<Long,DiscussStaticDto> longDiscussStaticDtoMap = discussService.discussStaticReleaseList(classroomDiscussionParam);

			//3、填充统计信息（评论量，回复量，点赞量,学生评论量，学生回复量，学生点赞量）
			for (ClassroomRecordInfoDto classroomRecordInfoDto : classroomRecordInfoDtos) {

				// Every theme-discussion release is looked up without a null check, so each needs
				// an entry in the session map, and in the student map when that map is present.
				DiscussStaticDto discussStaticDto = longDiscussStaticDtoMap.get(classroomRecordInfoDto.getReleaseId());
				// The event's own fields are copied into the result first; the counters are then
				// written over it.
				ClassroomDiscussStaticDto classroomDiscussStaticDto = BeanTransferUtil.toObject(classroomRecordInfoDto, ClassroomDiscussStaticDto.class);

				classroomDiscussStaticDto.setStudnetNumber(discussStaticDto.getStudnetNumber());
				classroomDiscussStaticDto.setCommentNumber(discussStaticDto.getCommentNumber());
				classroomDiscussStaticDto.setRepliesNumber(discussStaticDto.getRepliesNumber());
				classroomDiscussStaticDto.setFlowerNumber(discussStaticDto.getFlowerNumber());

				if (!Util.isEmpty(studentDiscussStaticDtoMap)) {
					DiscussStaticDto studentDiscussStaticDto = studentDiscussStaticDtoMap.get(classroomRecordInfoDto.getReleaseId());
					classroomDiscussStaticDto.setStudentCommentNumber(studentDiscussStaticDto.getCommentNumber());
					classroomDiscussStaticDto.setStudentRepliesNumber(studentDiscussStaticDto.getRepliesNumber());
					classroomDiscussStaticDto.setStudentFlowerNumber(studentDiscussStaticDto.getFlowerNumber());
				}
				list.add(classroomDiscussStaticDto);
			}
		return list;
	}

	@Override
	public List<EnclosureDto> queryStudentHandWriting(StudentActionForm param) {
		// Classroom record id and student id are required; the service returns that student's
		// handwriting across the session.
		ExceptionUtil.checkEmpty(param.getClassroomRecordId(), "课堂记录id不能为空");
		ExceptionUtil.checkEmpty(param.getStudentId(), "学生id不能为空");
		return handWritingBizService.queryAllHandWriting(param.getClassroomRecordId(),param.getStudentId());
	}

	@Override
	public List<EnclosureDto> queryStudentActionHandWriting(StudentActionForm param) {
		// All three ids are required; the action id narrows the handwriting to one activity.
		ExceptionUtil.checkEmpty(param.getClassroomRecordId(), "课堂记录id不能为空");
		ExceptionUtil.checkEmpty(param.getStudentId(), "学生id不能为空");
		ExceptionUtil.checkEmpty(param.getActionId(), "课堂手写活动的id不能为空");
		return handWritingBizService.queryAllHandWriting4ActionByActionId(param.getActionId(),param.getStudentId());
	}

	@Override
	public List<EnclosureDto> queryBoardWritingList(IdParam param) {
		// An empty result becomes an immutable empty list.
		List<EnclosureDto> result = enclosureBizService.queryEnclosure(param.getId(), FromTypeEnum.CLASSROOM_BLACKBOARD_WRITING.intKey());
		if(Util.isEmpty(result)){
			return Collections.EMPTY_LIST;
		}
		// Board writings are returned oldest first by create time.
		return result.stream().sorted(Comparator.comparing(EnclosureDto::getCreateTime)).collect(Collectors.toList());
	}

    @Override
    public List<CorrectRankDto> queryCorrectRank(ClassroomRecordBaseForm form) {
        // Copies the current user into the form so that only that teacher's sessions are searched.
        // Instruct flag -1 takes instructed and non-instructed works alike, unlike getCorrectRank.
        form.setUserId(form.getCurrentUserId());
        List<Long> workIdList = getClassroomInfo(form, 0l,-1);

        List<MatchingeResultDto> matchingeResultDtoList = answerStatisticsService.listResultRate(form.getClassIdList(), form.getSubjectId());
        Map<Long, Double> userIdMap = matchingeResultDtoList.parallelStream().filter(p -> workIdList.contains(p.getWorkId())).filter(p -> p.getObjectiveQuestionNumber() > 0).collect(Collectors.groupingBy(MatchingeResultDto::getCreaterId, Collectors.averagingDouble(p->Double.parseDouble(p.getObjectiveAccuracy()))));
		List<CorrectRankDto> result = new ArrayList<>();
		for (Map.Entry<Long, Double> entry : userIdMap.entrySet()) {
			UserDetailDto userDetailDto = userDetailService.getUserDetailDto(entry.getKey());
            CorrectRankDto correctRankDto = BeanTransferUtil.toObject(userDetailDto, CorrectRankDto.class);
			correctRankDto.setNumber(RateUtil.getHundredRate(entry.getValue() / 100D));
			result.add(correctRankDto);
		}
        result.sort(Comparator.comparing(CorrectRankDto::getNumber).reversed());

        List<CorrectRankDto> collect = result.stream().limit(10L).collect(Collectors.toList());
        return collect;
    }

    /*
	* @MethodName getClassroomInfo
	* @Description 课堂中的活动对应的资源id
	* @Return
	* @Param
	* @Throws
	*/
    private List<Long> getClassroomInfo(ClassroomRecordBaseForm form, long classroomId,int instructFlag) {
        List<Long> workIdList = CollectionUtil.list();
        // Two modes. A non-null form with classroomId 0 collects works over every session the form
        // matches. Otherwise the single session given by classroomId is used, and a session
        // without events yields an immutable empty list.
        if (!Util.isEmpty(form) && classroomId == 0) {
            List<ClassroomSimpleDto> classroomSimpleDtos = classroomRecordBaseService.queryClassroomRecord(form);
            for (ClassroomSimpleDto classroomSimpleDto : classroomSimpleDtos) {
                List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(classroomSimpleDto.getId());
                List<Long> collect = getWorkInstructFlagLongs(classroomRecordInfoDtos, instructFlag);
                workIdList.addAll(collect);
            }
        } else {
            List<ClassroomRecordInfoDto> classroomRecordInfoDtos = classroomRecordInfoBaseService.classroomRecordInfoFindById(classroomId);
            if (Util.isEmpty(classroomRecordInfoDtos)) {
                return Collections.EMPTY_LIST;
            }
            workIdList = getWorkInstructFlagLongs(classroomRecordInfoDtos, instructFlag);
        }
        return workIdList;

    }

	private List<Long> getWorkInstructFlagLongs(List<ClassroomRecordInfoDto> classroomRecordInfoDtos, int instructFlag) {
		// A flag of 0 or more filters by instructFlag, with 1 meaning true and any other
		// non-negative value false. In both paths only subtypes in Constant.subTypeList pass, and
		// the source id becomes the work id, so one work can appear more than once.
		if(instructFlag>=0) {
			boolean b = instructFlag==1;
			return classroomRecordInfoDtos.parallelStream().filter(p -> Constant.subTypeList().contains(p.getSubType())).filter(p -> p.isInstructFlag() == b).map(p->p.getSourceId()).collect(Collectors.toList());
		}
		return classroomRecordInfoDtos.parallelStream().filter(p -> Constant.subTypeList().contains(p.getSubType())).map(p->p.getSourceId()).collect(Collectors.toList());
	}

	/**
	*@Description 教师日历
	*@Param [param]
	*@return java.util.List<com.we.base.classroom.dto.CalendarInfoDto>
	*/
	@Override
	public List<CalendarInfoDto> queryTeacherCalendarInfo(CalendarInfoQueryForm param) {
		// The class id list must be non-empty, which checkDayParam enforces with ExceptionUtil.
		checkDayParam(param);
		List<ClassroomRecordDto> list = classroomRecordBaseService.listClassroomRecord(param);
		if(Util.isEmpty(list)){
			return Collections.EMPTY_LIST;
		}
		// Days are create dates formatted as yyyy-MM-dd with attendance mark false. Duplicates
		// collapse only through CalendarInfoDto's equality, and the strings sort in calendar
		// order.
		return list.stream().map(p->new CalendarInfoDto(DateUtil.Date2String(p.getCreateTime(),new SimpleDateFormat("yyyy-MM-dd")),false)).distinct().sorted(Comparator.comparing(CalendarInfoDto::getDay)).collect(Collectors.toList());
	}

	/**
	 * Shared by both calendar queries.
	 */
	private void checkDayParam(CalendarInfoQueryForm param ) {
		ExceptionUtil.checkEmpty(param.getClassIdList(), "班级id不能为空");
	}

	@Override
	public List<CalendarInfoDto> queryStudentCalendarInfo(CalendarInfoQueryForm param) {
		checkDayParam(param);
		List<ClassroomRecordDto> list = classroomRecordBaseService.listClassroomRecord(param);
		if(Util.isEmpty(list)){
			return Collections.EMPTY_LIST;
		}
		// For a student, each day is marked attended when at least one of that day's sessions has
		// a player record for the student. Example: a day with sessions 11 and 12 and a player
		// record only for 12 is marked true.
		List<Long> classroomRecordIdList = list.stream().map(p->p.getId()).collect(Collectors.toList());
		//参与了classroomRecordIdList中classroomRecordId的部分集合
        List<Long> classroomRecordIdListPart = Collections.EMPTY_LIST;
		// Without player records, the part list stays an immutable empty list and every day is
		// unmarked.
		List<PlayerDto> playerDtos = playerBaseService.queryRecordByClassroomRecordIds(classroomRecordIdList,param.getStudentId());
		if(!Util.isEmpty(playerDtos)){
            classroomRecordIdListPart = playerDtos.stream().map(p -> p.getClassroomRecordId()).collect(Collectors.toList());
        }
		// A new SimpleDateFormat is created per record, so no formatter is shared between threads
		// or calls.
		Map<String, List<ClassroomRecordDto>> map = list.stream().collect(Collectors.groupingBy(p -> DateUtil.Date2String(p.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd"))));
		List<CalendarInfoDto> result = new ArrayList<>();
		CalendarInfoDto calendarInfoDto = null;
		for(Map.Entry<String, List<ClassroomRecordDto>> entry : map.entrySet()) {
			calendarInfoDto = new CalendarInfoDto();
			calendarInfoDto.setDay(entry.getKey());
			for(ClassroomRecordDto classroomRecordDto : entry.getValue()) {
				// The inner loop stops at the first attended session of the day.
				if(classroomRecordIdListPart.contains(classroomRecordDto.getId())){
					calendarInfoDto.setAttendanceMark(true);
					break;
				}
			}
			result.add(calendarInfoDto);
		}
		// Day strings in yyyy-MM-dd sort in calendar order.
		return result.stream().sorted(Comparator.comparing(CalendarInfoDto::getDay)).collect(Collectors.toList());
	}

	/**
	*@Description 查询某堂课出勤学生列表
	*@Param [classroomRecordId]
	*@return java.util.List<java.lang.Long>
	*/
	@Override
	public List<Long> queryAttendanceStudentList(long classroomRecordId) {
	//根据课堂记录id查询出播放器中的信息，根据此信息可以确定考勤
		return playerBaseService.queryOnlineUserIdsByClassroomRecord(classroomRecordId);
	}

	/**
	*@Description 查询该堂课的问题答案
	*@Param [param]
	*@return java.util.List<net.tfedu.work.dto.matching.QuestionAnswerDetailDto>
	*/
	@Override
	public List<QuestionAnswerDetailDto> queryQuestionAnswers(ClassroomWorkAnswerForm param) {
		ExceptionUtil.checkEmpty(param.getReleaseId(),"发布id不能为空");
		ExceptionUtil.checkEmpty(param.getWorkId(),"作业id不能为空");
		ExceptionUtil.checkEmpty(param.getClassroomRecordId(),"课堂记录id不能为空");
		// All three ids are required; if nobody attended, an empty list is returned without
		// calling the statistics service.
		List<Long> attendanceUserIdList = queryAttendanceStudentList(param.getClassroomRecordId());
		if(Util.isEmpty(attendanceUserIdList)){
			return Collections.EMPTY_LIST;
		}
		//根据发布id和作业id返回出勤学生的作答详情
		return answerStatisticsService.queryAnswerDetail(param.getReleaseId(),param.getWorkId(),attendanceUserIdList);
	}


	/*
	* @MethodName getReleaseIdListExceptHandWriting
	* @Description 获取除手写点屏外所有的发布Id
	* @Return
	* @Param
	* @Throws
	*/
	private List<Long> getReleaseIdListExceptHandWriting(List<ClassroomRecordInfoDto> classroomRecordInfoDtos) {
		// Keeps release ids that are set, positive and not from handwriting events.
		return LambdaUtil.filterAndMap(classroomRecordInfoDtos,
				p -> !Util.isEmpty(p.getReleaseId()) && p.getReleaseId() > 0L && p.getSubType() != ObjectTypeEnum.PAPER_PEN_HAND_WRITING.intKey(),
				p -> p.getReleaseId());
	}

	/**
	*@Description 课堂记录设备类型查询
	*@Param [form]
	*@return java.util.List<com.we.base.classroom.dto.ClassroomSimpleDto>
	*/
	@Override
	public List<ClassroomSimpleDto> getDeviceType(ClassroomRecordDeviceTypeForm form) {
		List<ClassroomSimpleDto> classroomSimpleDtos = CollectionUtil.list();
		// A positive id loads that one session and converts it. A null form or a non-positive id
		// converts the form to ClassroomRecordBaseForm and uses it as a query.
		if(!Util.isEmpty(form) && form.getId() > 0l){
			ClassroomRecordDto classroomRecordDto = classroomRecordBaseService.get(form.getId());
			ClassroomSimpleDto classroomSimpleDto = BeanTransferUtil.toObject(classroomRecordDto, ClassroomSimpleDto.class);
			classroomSimpleDtos.add(classroomSimpleDto);
		}else {
			ClassroomRecordBaseForm classroomRecordBaseForm = BeanTransferUtil.toObject(form, ClassroomRecordBaseForm.class);
			classroomSimpleDtos = classroomRecordBaseService.queryClassroomRecord(classroomRecordBaseForm);
		}
		return classroomSimpleDtos;
	}

	/**
	*@Description 学生课堂学习数据
	*@MethodName: getWorkClassroomDetail
	*@Param: [pannelParam]
	*@return: com.we.biz.classroom.dto.WorkClassroomDatailDto
	*@throws
	*/
	@Override
	public WorkClassroomDatailDto getWorkClassroomDetail(StudentStudyPannelParam pannelParam) {
		WorkClassroomDatailDto workClassroomDatailDto = new WorkClassroomDatailDto();
		//1、数据中心
		//每天数据
		List<ClassroomStudentStatisticsDto> shouldArriveStudentStatistics = classroomStudentStatisticsBaseService.queryStudentStatisticsByStudentId(pannelParam.getCurrentUserId(), pannelParam.getBeginTime(), pannelParam.getEndTime());
		int shouldArriveNum = shouldArriveStudentStatistics.size();//应到数
		// Example: 10 rows with 8 attended give number 10 and real number 8.
		List<ClassroomStudentStatisticsDto> arriveStudentStatistic = shouldArriveStudentStatistics.stream().filter(p -> p.isAbsenceMark() == false).collect(Collectors.toList());
		int arriveNum = arriveStudentStatistic.size();//实到数
		//其余数据获取
		Long answerNum = arriveStudentStatistic.parallelStream().collect(Collectors.summingLong(ClassroomStudentStatisticsDto::getQuestionNumber));
		Integer correctNum = arriveStudentStatistic.parallelStream().collect(Collectors.summingInt(ClassroomStudentStatisticsDto::getCorrectNumber));
		// With no answers the rate stays "0.0", so no division by zero occurs.
		String rate = "0.0";
		if (answerNum !=0L){
			// Example: 18 correct of 24 answers gives 18/24 = 0.75 passed to
			// RateUtil.getHundred2UnitRate; the result is turned into a string by concatenation.
			rate = RateUtil.getHundred2UnitRate(correctNum/Double.valueOf(answerNum.toString())) + "";
		}

		Integer praiseNum = arriveStudentStatistic.parallelStream().collect(Collectors.summingInt(ClassroomStudentStatisticsDto::getPraiseNumber));
		//赋值
		workClassroomDatailDto.setNumber(shouldArriveNum);
		workClassroomDatailDto.setRealNumber(arriveNum);
		workClassroomDatailDto.setQuestionSubmitNumber(answerNum);
		workClassroomDatailDto.setRightRate(rate);
		workClassroomDatailDto.setPraiseNumber(praiseNum);
		return workClassroomDatailDto;
	}

}

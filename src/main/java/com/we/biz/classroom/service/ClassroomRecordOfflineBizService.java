/*
 * Imports offline classroom records that arrive as XML. addXmlRecord turns the XML into a RootDTO
 * and passes its classroom element to saveClassroomRecord, which either updates a matching stored
 * record or inserts a new one. It returns the saved record's identifiers together with the
 * uploaded detail entries, which are not yet stored. Those entries are stored later, either one at
 * a time through saveClassroomRecordInfo or in one batch through addBatchClassroomRecordInfo. The
 * class-level @Transactional runs each public call in a Spring transaction.
 */
package com.we.biz.classroom.service;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.base.classroom.param.ClassroomRecordAddParam;
import com.we.base.classroom.param.ClassroomRecordInfoAddParam;
import com.we.base.classroom.param.ClassroomRecordListParam;
import com.we.base.classroom.param.ClassroomRecordUpdateParam;
import com.we.base.classroom.service.IClassroomRecordBaseService;
import com.we.base.classroom.service.IClassroomRecordInfoBaseService;
import com.we.base.common.enums.ModuleTypeEnum;
import com.we.base.release.dto.ReleaseDto;
import com.we.base.release.service.IReleaseBaseService;
import com.we.base.release.service.IReleaseTaskBaseService;
import com.we.base.subject.dto.SubjectDto;
import com.we.base.subject.service.ISubjectBaseService;
import com.we.biz.classroom.dto.RootDTO;
import com.we.biz.classroom.dto.UploadClassroomRecordBizDto;
import com.we.core.common.util.DateUtil;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.util.BeanTransferUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.stream.Collectors;

import net.tfedu.business.matching.service.IAnswerBaseService;
import net.tfedu.problem.service.IScreenshotBizService;
import net.tfedu.work.dto.WorkDto;
import net.tfedu.work.service.IWorkOfflineBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ClassroomRecordOfflineBizService implements IClassroomRecordOfflineBizService {
    @Autowired
    IClassroomRecordBaseService classroomRecordBaseService;
    @Autowired
    IClassroomRecordInfoBaseService classroomRecordInfoBaseService;
    @Autowired
    IScreenshotBizService screenshotBizService;
    @Autowired
    private IReleaseBaseService releaseBaseService;
    @Autowired
    private IAnswerBaseService answerBaseService;
    @Autowired
    private IReleaseTaskBaseService releaseTaskBaseService;

    @Autowired
    private IWorkOfflineBizService workOfflineBizService;

    @Autowired
    private ISubjectBaseService subjectBaseService;


    /**
     * Returns a map with two keys. classroomRecordDto holds the saved record's id, class, subject
     * and creator. classRoomRecordInfoList holds the uploaded detail entries exactly as parsed,
     * still unsaved. When the XML has no classroom element the result is null, not an empty map.
     */
    @Override
    public Map<String, Object> addXmlRecord(String recordXmlData) {
        Map<String,Object> returnMap = new HashMap<>();
        // XStream's default security blocks deserializing arbitrary classes, so only types under
        // the com.we package tree are allowed. The alias setup receives this same instance and
        // must run before fromXML, because fromXML reads with whatever configuration the instance
        // holds at that moment.
        XStream xStream = new XStream(new DomDriver());
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypesByWildcard(new String[]{"com.we.**"});
        XStreamAliasClassroomDto.XStreamAliasClassroomEntity(xStream);
        // The cast throws ClassCastException if the XML root maps to a type other than RootDTO.
        RootDTO rootDTO = (RootDTO) xStream.fromXML(recordXmlData);
        ExceptionUtil.checkEmpty(rootDTO,"上传的课堂记录不能为空");
        UploadClassroomRecordBizDto uploadClassroomRecord = rootDTO.getClassRoom();


        if(!Util.isEmpty(uploadClassroomRecord)){
            ClassroomRecordDto classroomRecordDto = saveClassroomRecord(uploadClassroomRecord);
            List<ClassroomRecordInfoDto> classRoomRecordInfoList = uploadClassroomRecord.getClassRoomRecordInfoList();
            returnMap.put("classroomRecordDto",classroomRecordDto);
            returnMap.put("classRoomRecordInfoList",classRoomRecordInfoList);
        }else {
            return null;
        }
        return returnMap;
    }

    @Override
    public ClassroomRecordDto saveClassroomRecord(UploadClassroomRecordBizDto uploadClassroomRecord) {
        // Created on each call because SimpleDateFormat keeps mutable parsing state and must not
        // be shared between threads.
        SimpleDateFormat FORMAT_DEFAULT_DATE = new SimpleDateFormat("yyyy-MM-dd");

        // A one-element array lets the lambda below replace the result, since a lambda may only
        // capture effectively final locals.
        final ClassroomRecordDto[] classroomRecordBizDto = {new ClassroomRecordDto()};
        uploadClassroomRecord.getClassRoomRecordList().stream().forEach(uploadRecord->{
            String s = DateUtil.Date2String(uploadRecord.getBeginTime(),FORMAT_DEFAULT_DATE);
            SubjectDto subjectDto = subjectBaseService.get(uploadRecord.getSubjectId());
            // Splitting the "yyyy-MM-dd" text gives year, month and day. A month of "03", a day of
            // "07" and a subject named 数学 produce the name "03月07日数学课".
            String[] split = s.split("-");
            uploadRecord.setName(split[1] +"月"+ split[2]+"日" +subjectDto.getName()+  "课");
            DateUtil.Date2String(uploadRecord.getBeginTime());
            DateUtil.Date2String(uploadRecord.getEndTime());
            // Candidate duplicates are records with the same prepare id, class, creator and
            // status. They are then narrowed to those with the same subject and the same formatted
            // begin and end times.
            List<ClassroomRecordDto> classroomRecordDtos1 = classroomRecordBaseService
                    .listClassroomRecord(new ClassroomRecordListParam(uploadRecord.getPrepareId(), uploadRecord.getClassId(), uploadRecord.getCreaterId(), uploadRecord.getStatus(), null, null));
            List<ClassroomRecordDto> classroomRecordDtos = classroomRecordDtos1.stream()
                    .filter(p->p.getSubjectId()==uploadRecord.getSubjectId())
                    .filter(p->DateUtil.Date2String(p.getBeginTime()).equals(DateUtil.Date2String(uploadRecord.getBeginTime())))
                    .filter(p->DateUtil.Date2String(p.getEndTime()).equals(DateUtil.Date2String(uploadRecord.getEndTime())))
                    .collect(Collectors.toList());
            if(!Util.isEmpty(classroomRecordDtos)){
                // Exactly one match counts as a re-upload of the same lesson. If that match has a
                // different prepare or class, the loop finishes without writing anything, and the
                // result keeps whatever an earlier record set.
                if(classroomRecordDtos.size() ==1) {
                    for (ClassroomRecordDto existingRecord : classroomRecordDtos) {
                        if(uploadRecord.getPrepareId() == existingRecord.getPrepareId() && uploadRecord.getClassId() == existingRecord.getClassId() ){//同一备课，同一班级，只能更新
                            //已经存在了，只是进行更新操作
                            ClassroomRecordUpdateParam classroomRecordUpdateParam = BeanTransferUtil.toObject(existingRecord, ClassroomRecordUpdateParam.class);
                            classroomRecordUpdateParam.setName(uploadRecord.getName());
                            classroomRecordUpdateParam.setSubjectId(uploadRecord.getSubjectId());
                            classroomRecordBaseService.updateOne(classroomRecordUpdateParam);
                            //更新课堂记录之后
                            classroomRecordBizDto[0].setId(existingRecord.getId());
                            classroomRecordBizDto[0].setClassId(existingRecord.getClassId());
                            classroomRecordBizDto[0].setSubjectId(existingRecord.getSubjectId());
                            classroomRecordBizDto[0].setCreaterId(existingRecord.getCreaterId());
                            break;
                        }else {
                            continue;
                        }
                    }
                }else {
                    // Two or more matching records make the import ambiguous. The exception stops
                    // processing of every remaining uploaded record.
                    throw ExceptionUtil.bEx("课堂记录已存在，不能在导入！");
                }

            }else {

                // No match was found, so the uploaded record is copied field by field into a new
                // row.
                ClassroomRecordAddParam classroomRecordAddParam = BeanTransferUtil.toObject(uploadRecord, ClassroomRecordAddParam.class);
                ClassroomRecordDto classroomRecordDto = classroomRecordBaseService.addOne(classroomRecordAddParam);
                //        新增课堂记录之后
                classroomRecordBizDto[0].setId(classroomRecordDto.getId());
                classroomRecordBizDto[0].setClassId(classroomRecordDto.getClassId());
                classroomRecordBizDto[0].setSubjectId(classroomRecordDto.getSubjectId());
                classroomRecordBizDto[0].setCreaterId(classroomRecordDto.getCreaterId());
            }

        });
        return classroomRecordBizDto[0];
    }

    @Override
    public boolean saveClassroomRecordInfo(ClassroomRecordDto classroomRecordDto, List<ClassroomRecordInfoDto> classRoomRecordInfoList, List<WorkDto> workDtos) {
        if(!Util.isEmpty(classroomRecordDto) && classRoomRecordInfoList.size()>0){
            classRoomRecordInfoList.stream().forEach(infoDto->{
                if(ModuleTypeEnum.CLASS_TEST.intKey() == infoDto.getModuleType()){
                    // Class-test entries use the work id as sourceId. The release found through
                    // that work id is attached. If several releases are CLASS_TEST releases, the
                    // last one in list order wins.
                    List<ReleaseDto> byWorkId = workOfflineBizService.findByWorkId(infoDto.getSourceId());
                    byWorkId.stream().forEach(releaseDto->{
                        if(ModuleTypeEnum.CLASS_TEST.intKey() == releaseDto.getModuleType()){
                            infoDto.setReleaseId(releaseDto.getId());
                        }
                    });
                }
                // The release id and record id are set on the DTO before the conversion, so both
                // are copied into the add param.
                infoDto.setClassroomRecordId(classroomRecordDto.getId());
                ClassroomRecordInfoAddParam classroomRecordInfoAddParam = BeanTransferUtil.toObject(infoDto, ClassroomRecordInfoAddParam.class);
                // Matches the entry's source id against the supplied works. firstElement() of the
                // Stack gives the first match in stream order, whose name becomes the source name.
                Stack<WorkDto> collect = workDtos.stream().filter(p -> p.getId()==infoDto.getSourceId()).collect(Collectors.toCollection(Stack::new));
                //设置课堂单项记录上前来源Id绑定的资源的名称
                if(!Util.isEmpty(collect)){
                    WorkDto workDto = collect.firstElement();
                    classroomRecordInfoAddParam.setSourceName(workDto.getName());
                }
                classroomRecordInfoBaseService.addOne(classroomRecordInfoAddParam);
            });

        }
        // Returns true even when the record is empty or the list has no entries and nothing is
        // saved.
        return true;
    }

    @Override
    public boolean addBatchClassroomRecordInfo(ClassroomRecordDto classroomRecordDto, List<ClassroomRecordInfoDto> classRoomRecordInfoList) {
        if(!Util.isEmpty(classroomRecordDto) && classRoomRecordInfoList.size()>0){
            classRoomRecordInfoList.forEach(infoDto -> infoDto.setClassroomRecordId(classroomRecordDto.getId()));
            List<ClassroomRecordInfoAddParam> classroomRecordInfoAddParams = BeanTransferUtil.toList(classRoomRecordInfoList, ClassroomRecordInfoAddParam.class);
            classroomRecordInfoBaseService.addBatch(classroomRecordInfoAddParams);
            return true;
        }else {
            return false;
        }

    }
}

/*
 * Imports a classroom whiteboard log upload: the XML is parsed with XStream into a root DTO, and
 * three independent sections are then saved against the given classroom record. Log entries are
 * converted to add parameters, their operation and task type codes are resolved to IDs through a
 * Redis-backed cache, any matching stored entry is replaced, and the entries are inserted in
 * batches of ten. Online users replace the record's stored player list, and blackboard attachments
 * are passed to the enclosure service. The converted log entries are returned, and the list is
 * empty when the XML has none.
 */
package com.we.biz.classroom.service;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.LogDto;
import com.we.base.classroom.dto.LogTasktypeDto;
import com.we.base.classroom.dto.PlayerDto;
import com.we.base.classroom.param.LogAddParam;
import com.we.base.classroom.param.PlayerAddParam;
import com.we.base.classroom.service.ILogBaseService;
import com.we.base.classroom.service.ILogOpertiontypeBaseService;
import com.we.base.classroom.service.ILogTasktypeBaseService;
import com.we.base.classroom.service.IPlayerBaseService;
import com.we.base.enclosure.dto.EnclosureDto;
import com.we.base.enclosure.enums.FromTypeEnum;
import com.we.base.enclosure.param.EnclosureAdd;
import com.we.base.utils.bean.BeanTransferUtil;
import com.we.biz.classroom.service.dto.BlackBoard;
import com.we.biz.classroom.service.dto.LogRootDto;
import com.we.biz.classroom.service.dto.LogXmlDto;
import com.we.biz.classroom.service.dto.OnlineUserXmlDto;
import com.we.biz.classroom.service.dto.UserXmlDto;
import com.we.biz.classroom.service.util.xstream.DateConverter;
import com.we.core.common.util.CollectionUtil;
import com.we.core.common.util.Util;
import com.we.core.redis.IRedisDao;
import com.we.core.redis.util.RedisUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.tfedu.work.form.EnclosureBizAddForm;
import net.tfedu.work.service.IEnclosureBizService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 白板日志
 *
 */
@Service
public class LogBizService implements ILogBizService {

    @Autowired
    ILogBaseService logBaseService;

    @Autowired
    ILogTasktypeBaseService logTasktypeBaseService;

    @Autowired
    ILogOpertiontypeBaseService logOpertiontypeBaseService;

    @Autowired
    IPlayerBaseService playerBaseService;

    @Autowired
    IEnclosureBizService enclosureBizService;

    @Autowired
    IRedisDao redisDao;

    /**
     * 上传日志
     *
     * @param logXmlContent xml字符串
     */
    @Override
    public List<LogAddParam> uploadLog(String logXmlContent, ClassroomRecordDto classroomRecordDto) {

        // A new XStream instance is built on each call; DomDriver parses the whole document in
        // memory.
        XStream xStream = new XStream(new DomDriver());

        // Denies every type first, then re-allows only nulls, primitives, collections, maps,
        // String, Date, EnclosureDto and classes under the classroom dto package, so XML that
        // names any other class fails to deserialize.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypeHierarchy(Map.class);
        xStream.allowTypes(new Class[]{String.class, Date.class, EnclosureDto.class});
        xStream.allowTypesByWildcard(new String[]{"com.we.biz.classroom.service.dto.**"});

        // Dates in the XML go through DateConverter, and the aliases map the element names root,
        // log, user, blackBoard and enclosure to their DTO classes.
        xStream.registerConverter(new DateConverter());
        xStream.alias("root", LogRootDto.class);
        xStream.alias("log", LogXmlDto.class);
        xStream.alias("user", UserXmlDto.class);
        xStream.alias("blackBoard", BlackBoard.class);
        xStream.alias("enclosure", EnclosureDto.class);

        // The cast throws ClassCastException if the top element maps to anything other than
        // LogRootDto.
        LogRootDto logRootDto = (LogRootDto) xStream.fromXML(logXmlContent);

        List<LogAddParam> logs = CollectionUtil.list();

        if (!Util.isEmpty(logRootDto) && !Util.isEmpty(logRootDto.getLogs())) {
            //转换实体类，获取相应数据，过滤已经录入的数据
            logs = filterExistRecord(logRootDto.getLogs(), classroomRecordDto);
            //批量插入新数据
            saveLogBatch(logs, classroomRecordDto);
        }
        //在线学生信息录入
        if (!Util.isEmpty(logRootDto) && !Util.isEmpty(logRootDto.getOnlineUsers())
                && !Util.isEmpty(logRootDto.getOnlineUsers().getUserList())
                ) {

            // Runs even when the log section was empty, because each section is checked and saved
            // on its own.
            savePlayerBatch(logRootDto.getOnlineUsers(), classroomRecordDto);
        }

        //白板保存
        if (!Util.isEmpty(logRootDto) && !Util.isEmpty(logRootDto.getBlackBoard())) {
            blackBoard(logRootDto.getBlackBoard(), classroomRecordDto);
        }

        return logs;
    }

    /**
     * Every log is kept in the result. Each one is converted, given its resolved type IDs and the
     * classroom record ID, and any stored entry that matches it is deleted first, so a re-upload
     * replaces entries instead of duplicating them.
     */
    private List<LogAddParam> filterExistRecord(List<LogXmlDto> logs, ClassroomRecordDto classroomRecordDto) {
        List<LogAddParam> result = new ArrayList<LogAddParam>();
        if (!Util.isEmpty(logs)) {
            logs.stream().forEach(log -> {
                LogAddParam addParam = BeanTransferUtil.toObject(log, LogAddParam.class);
                addParam.setOperationTypeId(getOperationTypeIdByCode(log.getOperationType()));
                addParam.setTaskTypeId(getTaskTypeIdByCode(log.getTaskType()));
                addParam.setClassroomRecordId(classroomRecordDto.getId());
                // The type IDs and record ID are filled in before this call, which queries with
                // the completed parameter.
                existRecord(addParam);
                result.add(addParam);
            });
        }

        return result;
    }

    /**
     * 已经存在的数据
     *
     * @param addParam 参数
     * @return
     */
    private boolean existRecord(LogAddParam addParam) {

        // Looks up a stored log matching the parameter. When one is found it is deleted and true
        // is returned; otherwise nothing changes and false is returned.
        LogDto logDto = logBaseService.queryRecord(addParam);

        if (!Util.isEmpty(logDto)) {
            logBaseService.delete(logDto.getId());
        }

        return !Util.isEmpty(logDto);
    }

    /**
     * 批量保存
     *
     * @param logs     日志集合
     * @param classroomRecordDto 课堂记录
     */
    private void saveLogBatch(List<LogAddParam> logs, ClassroomRecordDto classroomRecordDto) {
        if (Util.isEmpty(logs)) return;

        // Pages through the list ten at a time. With 20 logs, page 1 takes items 0-9 and page 2
        // takes items 10-19. Page 3 starts at 20, which still passes the loop test, but it yields
        // an empty slice and the loop breaks.
        int batchSize = 10;
        List<LogAddParam> batchList = null;
        for (int page = 1; (page - 1) * batchSize <= logs.size(); page++) {
            batchList = logs.stream()
                    .skip((page - 1) * batchSize)
                    .limit(batchSize).collect(Collectors.toList());

            if (Util.isEmpty(batchList)) break;

            logBaseService.addBatch(batchList);
        }
    }

    /**
     * 根据log task type提取id
     *
     * @param taskTypeCode 任务类型编码
     * @return
     */
    private long getTaskTypeIdByCode(String  taskTypeCode) {
        String type = "getTaskTypeIdByCode";
        // The cache key is the method tag plus the code, so the code "draw" gives
        // getTaskTypeIdByCode_draw; a null code becomes the text "null".
        String keyValue = type.concat("_").concat(String.valueOf(taskTypeCode));
        if (RedisUtil.exists(redisDao, type, keyValue)) {
            return Long.parseLong(RedisUtil.get(redisDao, type, keyValue));
        } else {
            LogTasktypeDto dto = logTasktypeBaseService.getByCode(taskTypeCode);
            // An unknown code resolves to 0, and that 0 is cached as well, so later lookups of the
            // same code return 0 without querying the table.
            long result = Util.isEmpty(dto) ? 0 : dto.getId();
            RedisUtil.set(redisDao, type, keyValue, String.valueOf(result));
            return result;
        }
    }

    /**
     * Log 操作类型
     *
     * @param operationTypeCode 操作类型编码
     * @return 操作类型 ID
     */
    private long getOperationTypeIdByCode(String operationTypeCode) {
        String type = "getOperationTypeIdByCode";
        // Uses the same cache scheme as the task type lookup under its own tag; the operation type
        // service also returns LogTasktypeDto.
        String keyValue = type.concat("_").concat(String.valueOf(operationTypeCode));
        if (RedisUtil.exists(redisDao, type, keyValue)) {
            return Long.parseLong(RedisUtil.get(redisDao, type, keyValue));
        } else {
            LogTasktypeDto dto = logOpertiontypeBaseService.getByCode(operationTypeCode);
            long result = Util.isEmpty(dto) ? 0 : dto.getId();
            RedisUtil.set(redisDao, type, keyValue, String.valueOf(result));
            return result;
        }
    }

    /**
     * 根据课堂班级学生id 把数据存入数据库
     */
    private void savePlayerBatch(OnlineUserXmlDto onlineUsers,ClassroomRecordDto classroomRecordDto) {
        // Nothing is deleted or saved without users and a classroom record.
        if(Util.isEmpty(onlineUsers)||Util.isEmpty(onlineUsers.getUserList()))
            return ;
        if(Util.isEmpty(classroomRecordDto))
            return ;

        // All players stored for this classroom record are removed before the uploaded list is
        // written, so the upload replaces the previous attendance.
        List<PlayerDto> playerDtos = playerBaseService.queryRecordByClassroomRecord(classroomRecordDto.getId());
        if(!Util.isEmpty(playerDtos)) {
            List<Long> collect = playerDtos.parallelStream().map(p -> p.getId()).collect(Collectors.toList());
            playerBaseService.delete(collect);
        }

        List<PlayerAddParam> list = new ArrayList<>();
        onlineUsers.getUserList().forEach(user -> {
            PlayerAddParam addParam = new PlayerAddParam();
            addParam.setClassId(onlineUsers.getClassId());
            addParam.setUserId(user.getUserId());
            addParam.setJoinTime(user.getOnlineTime());
            addParam.setClassroomRecordId(classroomRecordDto.getId());

            // Each user is checked against the stored players before being queued.
            if(!existPlayerRecord(addParam)) {
                list.add(addParam);
            }
        });

        // All new players are written in a single batch insert.
        if(!Util.isEmpty(list))
            playerBaseService.addBatch(list);
    }

    private boolean existPlayerRecord(PlayerAddParam addParam) {
        return !Util.isEmpty(playerBaseService.queryRecord(addParam));
    }

    /**
     * 课堂板书保存
     * @param blackBoard
     * @param classroomRecordDto
     */
    private void blackBoard(BlackBoard blackBoard, ClassroomRecordDto classroomRecordDto) {
        //白板内容收集
        if (!Util.isEmpty(blackBoard.getPath())) {

            // Attachments are collected only when the blackboard has a path.
            List<EnclosureDto> enclosureList = blackBoard.getEnclosureList();

            EnclosureBizAddForm enclosureBizAddForm = new EnclosureBizAddForm();
            // The classroom record ID goes into the exercise ID field, tagged with the
            // blackboard-writing source type.
            enclosureBizAddForm.setExerciseId(classroomRecordDto.getId());
            enclosureBizAddForm.setFromType(FromTypeEnum.CLASSROOM_BLACKBOARD_WRITING.intKey());
            enclosureBizAddForm.setFileType(1);
            List<EnclosureAdd> workEnclosureList = CollectionUtil.list();
            for (EnclosureDto enclosureDto : enclosureList) {
                // Attachments with the bbw extension are skipped. The rest all share the
                // blackboard's page number and the fixed name 课堂板书, and each keeps its own order
                // number.
                if(suffix(enclosureDto.getPath(),"bbw"))
                    continue;

                EnclosureAdd enclosureAdd = new EnclosureAdd();
                enclosureAdd.setPath(enclosureDto.getPath());
                enclosureAdd.setPageNumber(blackBoard.getPageNumber());
                enclosureAdd.setOrderNumber(enclosureDto.getOrderNumber());
                enclosureAdd.setName("课堂板书");
                workEnclosureList.add(enclosureAdd);
            }

            enclosureBizAddForm.setWorkEnclosure(workEnclosureList);
            // The form is submitted with an empty list even when every attachment was skipped.
            enclosureBizService.setWorkAudioAttachment(enclosureBizAddForm);
        }
    }

    private boolean suffix(String path, String suffix) {
        // Takes the text after the last dot. With no dot, lastIndexOf gives -1 and the whole path
        // is compared, so both "a.bbw" and a bare "bbw" match; the comparison is case-sensitive.
        String suffixName = path.substring(path.lastIndexOf(".") + 1);
        if(suffixName.equals(suffix)) return true;
        return false;
    }
}

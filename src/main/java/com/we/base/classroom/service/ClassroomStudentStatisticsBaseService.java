/*
 * Stores and queries per-student classroom statistics in classroom_student_statistics. Batch
 * inserts stamp a creation time, deletes clear one record's rows, and reads either list one
 * student's rows in a creation time window or rank students by average correct rate over records
 * chosen by the record filter.
 */
package com.we.base.classroom.service;

import com.we.base.classroom.dto.ClassroomStudentStatisticsDto;
import com.we.base.classroom.param.ClassroomRecordBaseForm;
import com.we.base.classroom.param.ClassroomStudentStatisticsAddParam;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.stereotype.Service;

/**
 * 学生课堂统计（表 classroom_student_statistics）
 */
@Service
public class ClassroomStudentStatisticsBaseService extends JdbcBaseService implements IClassroomStudentStatisticsBaseService {

    public ClassroomStudentStatisticsBaseService() {
        super("classroom_student_statistics");
    }

    @Override
    public void addBatch(List<ClassroomStudentStatisticsAddParam> list) {
        // One Date serves the whole batch, so every row gets the same creation time; the caller's
        // list items are changed in place.
        Date now = new Date();
        list.forEach(p -> p.setCreateTime(now));
        insertBatch(list);
    }

    @Override
    public void deleteByClassroomId(long classroomRecordId) {
        // Deletes every statistics row of the record in one statement; a record with no rows
        // changes nothing.
        jdbc.update("delete from classroom_student_statistics where classroom_record_id = :id", new MapSqlParameterSource("id", classroomRecordId));
    }

    @Override
    public List<ClassroomStudentStatisticsDto> queryStudentStatisticsByStudentId(long studentId, Date beginTime, Date endTime) {
        StringBuilder sql = new StringBuilder("where student_id = :studentId");
        MapSqlParameterSource params = new MapSqlParameterSource("studentId", studentId);
        where(sql, params, "create_time >= :beginTime", beginTime);
        where(sql, params, "create_time <= :endTime", endTime);
        // Rows come back oldest first by creation time.
        return list(sql + " order by create_time", params, ClassroomStudentStatisticsDto.class);
    }

    @Override
    public List<Map<String, Object>> queryCorrectRank(ClassroomRecordBaseForm form, int number) {
        // The limit is bound first, and the same parameter source is then handed to the record
        // filter builder.
        MapSqlParameterSource params = new MapSqlParameterSource("number", number);
        // Averages correct_rate per student over the filtered records, sorts by that average
        // descending and then by student id, and keeps the first number rows; e.g. averages 0.9,
        // 0.8, 0.8 for students 3, 1, 2 with number 2 give 3, then 1.
        return jdbc.query("select student_id, avg(correct_rate) from classroom_student_statistics"
                + " where classroom_record_id in (select id from classroom_record " + ClassroomRecordBaseService.formFilter(form, params) + ")"
                + " group by student_id order by 2 desc, 1 limit :number", params, (rs, i) -> {
            // Each row becomes a map keyed studentId and correctRate, read by column position.
            Map<String, Object> map = new HashMap<>();
            map.put("studentId", rs.getLong(1));
            map.put("correctRate", rs.getDouble(2));
            return map;
        });
    }
}

/*
 * Runs an offline lesson export through import and storage, and checks the result through the
 * record business service. The XML holds one lesson and two actions. The lesson is stored, then
 * the actions are linked to work items and saved, and a repeated import is compared with the
 * stored rows. The single test depends on its own order, because the re-import and batch checks
 * read rows that earlier steps wrote.
 */
package com.we.biz.classroom.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.we.base.classroom.dto.ClassroomRecordDto;
import com.we.base.classroom.dto.ClassroomRecordInfoDto;
import com.we.biz.classroom.ClassroomTestBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.tfedu.work.dto.WorkDto;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ClassroomRecordOfflineBizServiceTest extends ClassroomTestBase {

    /**
     * Only the first action's sourceId, 51, matches the WorkDto built below. The second action,
     * 56, matches nothing, which gives the second expected row with no release and no name.
     */
    private static final String XML = "<root><classRoom><classRoomRecordList><classRoomRecord><prepareId>2</prepareId><classId>11</classId>"
            + "<subjectId>2</subjectId><createrId>101</createrId><status>2</status><beginTime>2026-03-05 14:00:00</beginTime>"
            + "<endTime>2026-03-05 14:40:00</endTime></classRoomRecord></classRoomRecordList><classRoomRecordInfoList>"
            + "<classRoomRecordInfo><moduleType>2</moduleType><subType>113</subType><sourceId>51</sourceId><beginTime>2026-03-05 14:05:00</beginTime></classRoomRecordInfo>"
            + "<classRoomRecordInfo><moduleType>5</moduleType><subType>301</subType><sourceId>56</sourceId><beginTime>2026-03-05 14:10:00</beginTime></classRoomRecordInfo>"
            + "</classRoomRecordInfoList></classRoom></root>";

    @Autowired
    private IClassroomRecordOfflineBizService offline;

    @Autowired
    private IClassroomRecordBizService biz;

    @Test
    @SuppressWarnings("unchecked")
    void importOfflineLessonAndItsActions() {
        Map<String, Object> imported = offline.addXmlRecord(XML);
        // The two map keys are cased differently (classroomRecordDto, classRoomRecordInfoList). A
        // wrong key gives null, the cast lets it through, and the failure only shows later as a
        // NullPointerException.
        ClassroomRecordDto lesson = (ClassroomRecordDto) imported.get("classroomRecordDto");
        List<ClassroomRecordInfoDto> infos = (List<ClassroomRecordInfoDto>) imported.get("classRoomRecordInfoList");
        // The expected name repeats the month and day of the record's beginTime. Reading the
        // lesson back by its stored id also proves the row was written.
        assertEquals("03月05日数学课", biz.getSpecifyClassroomRecord(id(lesson.getId())).getName());
        // One entry for each classRoomRecordInfo element.
        assertEquals(2, infos.size());

        WorkDto work = new WorkDto();
        work.setId(51);
        work.setName("随堂练习");
        assertTrue(offline.saveClassroomRecordInfo(lesson, infos, Collections.singletonList(work)));
        // Trace: action 51 gets the work's name and release id 61, which the test never sets
        // itself. Action 56 has no matching work, so its release id stays 0 and its name null.
        assertEquals(Arrays.asList("51:61:随堂练习", "56:0:null"),
                map(biz.findClassroomRecordInfo(lesson.getId()), p -> p.getSourceId() + ":" + p.getReleaseId() + ":" + p.getSourceName()));

        Map<String, Object> again = offline.addXmlRecord(XML);
        // Importing identical XML again resolves to the stored lesson instead of making a new one.
        assertEquals(lesson.getId(), ((ClassroomRecordDto) again.get("classroomRecordDto")).getId());
        // teacher 101: lesson 903 and the imported one, not a second copy
        assertEquals(2, biz.findClassroomRecordByCreaterIds(Collections.singletonList(101L)).size());

        // the re-import's actions carry no lesson id: the batch puts them under the lesson
        assertTrue(offline.addBatchClassroomRecordInfo(lesson, (List<ClassroomRecordInfoDto>) again.get("classRoomRecordInfoList")));
        // Four rows: the two saved earlier plus the two from the re-import. Adding actions in a
        // batch keeps duplicates, while the lesson import does not.
        assertEquals(4, biz.findClassroomRecordInfo(lesson.getId()).size());
        // XML with no classRoom element gives null instead of a map.
        assertNull(offline.addXmlRecord("<root></root>"));
    }
}

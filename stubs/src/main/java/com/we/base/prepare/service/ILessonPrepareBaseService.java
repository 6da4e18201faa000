// Stand-in for the lesson-prepare module's (we-base-prepare) ILessonPrepareBaseService.
package com.we.base.prepare.service;

import com.we.base.prepare.dto.LessonPrepareDto;
import com.we.core.db.page.Page;

import java.util.List;

public interface ILessonPrepareBaseService {

    List<LessonPrepareDto> list(List<Long> ids, Page page);
}

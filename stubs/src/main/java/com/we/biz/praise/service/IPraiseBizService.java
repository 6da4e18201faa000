// Stand-in for the praise module's (we-biz-praise) IPraiseBizService.
package com.we.biz.praise.service;

import com.we.base.praise.dto.ClassroomPraiseDetailDto;
import com.we.base.praise.dto.PraiseDto;
import com.we.base.praise.param.PraiseListParam;

import java.util.List;

public interface IPraiseBizService {

    List<PraiseDto> list(PraiseListParam param);

    List<ClassroomPraiseDetailDto> listFindPraiseByTeachers(List<Long> teacherIds);
}

/*
 * Turns lists of user, class and lesson-prepare ids into maps keyed by id. Each helper fetches the
 * matching DTOs from its injected service and indexes them by their id. For classes and prepares,
 * the request asks for a single page sized to the number of ids, so one call can return every
 * requested row.
 */
package com.we.biz.classroom.service;

import com.we.base.classes.dto.ClassDto;
import com.we.base.classes.service.IClassBaseService;
import com.we.base.prepare.dto.LessonPrepareDto;
import com.we.base.prepare.service.ILessonPrepareBaseService;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.db.page.Page;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

public class DetailDtoMap {
  @Autowired
  private IClassBaseService classBaseService;

  @Autowired
  private IUserDetailService userDetailService;

  @Autowired
  private ILessonPrepareBaseService lessonPrepareBaseService;





  private Map<Long,UserDetailDto> getLongUserDetailDtoMap(List<Long> userIds){
    List<UserDetailDto> userDetailDtos = userDetailService.getUserDetailDtos(userIds);
    // Collectors.toMap throws IllegalStateException if two returned users share a user id, so the
    // service must return each user at most once.
    return userDetailDtos.stream().collect(Collectors.toMap(p->p.getUserId(),p->p));
  }

  private  Map<Long, ClassDto> getLongClassDetailDtoMap(List<Long> classIds){
    Page page = new Page();
    page.setCurrentPage(1);
    // Page 1 with a page size equal to the id count lets all requested classes fit on one page,
    // for example 5 ids give page 1 of size 5.
    page.setPageSize(classIds.size());
    List<ClassDto> list = classBaseService.list(classIds, page);
    return list.stream().collect(Collectors.toMap(p->p.getId(),p->p));
  }

  private Map<Long,LessonPrepareDto> getLongPrepareDetailDtoMap(List<Long> prepareIds){
    Page page = new Page();
    page.setCurrentPage(1);
    page.setPageSize(prepareIds.size());
    List<LessonPrepareDto> list = lessonPrepareBaseService.list(prepareIds, page);
    // A duplicate prepare id in the returned list makes toMap throw instead of keeping one entry.
    Map<Long, LessonPrepareDto> collect = list.stream().collect(Collectors.toMap(p -> p.getId(), p -> p));
    return collect;
  }


}

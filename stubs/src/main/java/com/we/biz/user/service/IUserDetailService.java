// Stand-in for the user module's (we-biz-user) IUserDetailService.
package com.we.biz.user.service;

import com.we.base.user.dto.UserDetailDto;

import java.util.List;

public interface IUserDetailService {

    UserDetailDto getUserDetailDto(long userId);

    List<UserDetailDto> getUserDetailDtos(List<Long> userIds);
}

// Stand-in for the user module's (we-biz-user) IUserClassService.
package com.we.biz.user.service;

import java.util.List;

public interface IUserClassService {

    List<Long> list4Student(long classId);
}

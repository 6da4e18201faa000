// Stand-in for the subject module's (we-base-subject) ISubjectBaseService.
package com.we.base.subject.service;

import com.we.base.subject.dto.SubjectDto;

public interface ISubjectBaseService {

    SubjectDto get(long id);
}

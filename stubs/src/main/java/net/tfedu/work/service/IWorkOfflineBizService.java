// Stand-in for the work module's (net.tfedu work) IWorkOfflineBizService.
package net.tfedu.work.service;

import com.we.base.release.dto.ReleaseDto;

import java.util.List;

public interface IWorkOfflineBizService {

    List<ReleaseDto> findByWorkId(long workId);
}

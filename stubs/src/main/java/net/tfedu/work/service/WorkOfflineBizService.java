// Stand-in for the work module's (net.tfedu work) WorkOfflineBizService, over the table work_release.
package net.tfedu.work.service;

import com.we.base.release.dto.ReleaseDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class WorkOfflineBizService implements IWorkOfflineBizService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<ReleaseDto> findByWorkId(long workId) {
        return jdbc.query("select * from work_release where work_id = :workId order by id", new MapSqlParameterSource("workId", workId),
                BeanPropertyRowMapper.newInstance(ReleaseDto.class));
    }
}

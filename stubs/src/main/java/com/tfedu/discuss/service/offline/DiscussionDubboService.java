// Stand-in for the discussion module's (com.tfedu discuss) DiscussionDubboService, over the tables discuss_*.
package com.tfedu.discuss.service.offline;

import com.tfedu.discuss.service.dto.CommentDto;
import com.tfedu.discuss.service.dto.FlowerDto;
import com.tfedu.discuss.service.dto.RepliesDto;
import com.tfedu.discuss.service.dto.VoteResultSimpleDto;
import com.we.core.common.util.Util;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class DiscussionDubboService implements IDiscussionDubboService {

    @Autowired
    private NamedParameterJdbcTemplate jdbc;

    @Override
    public List<RepliesDto> list4Replies(List<Long> releaseIds) {
        return in("select * from discuss_replies where release_id in (:ids) order by id", releaseIds, RepliesDto.class);
    }

    @Override
    public List<CommentDto> list4Comment(List<Long> replyIds) {
        return in("select * from discuss_comment where source_id in (:ids) order by id", replyIds, CommentDto.class);
    }

    @Override
    public List<FlowerDto> list4Flower(List<Long> sourceIds) {
        return in("select * from discuss_flower where source_id in (:ids) order by id", sourceIds, FlowerDto.class);
    }

    @Override
    public List<VoteResultSimpleDto> queryStudentVoteResult(long sourceId, long studentId) {
        return jdbc.query("select * from discuss_vote_result where source_id = :sourceId and student_id = :studentId order by id",
                new MapSqlParameterSource("sourceId", sourceId).addValue("studentId", studentId),
                BeanPropertyRowMapper.newInstance(VoteResultSimpleDto.class));
    }

    private <T> List<T> in(String sql, List<Long> ids, Class<T> type) {
        if (Util.isEmpty(ids)) {
            return Collections.emptyList();
        }
        return jdbc.query(sql, new MapSqlParameterSource("ids", ids), BeanPropertyRowMapper.newInstance(type));
    }
}

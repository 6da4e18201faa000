// Stand-in for the discussion module's (com.tfedu discuss) IDiscussionDubboService.
package com.tfedu.discuss.service.offline;

import com.tfedu.discuss.service.dto.CommentDto;
import com.tfedu.discuss.service.dto.FlowerDto;
import com.tfedu.discuss.service.dto.RepliesDto;
import com.tfedu.discuss.service.dto.VoteResultSimpleDto;

import java.util.List;

public interface IDiscussionDubboService {

    List<RepliesDto> list4Replies(List<Long> releaseIds);

    List<CommentDto> list4Comment(List<Long> replyIds);

    List<FlowerDto> list4Flower(List<Long> sourceIds);

    List<VoteResultSimpleDto> queryStudentVoteResult(long sourceId, long studentId);
}

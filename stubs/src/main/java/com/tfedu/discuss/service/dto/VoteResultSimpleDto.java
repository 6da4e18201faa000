// Stand-in for the discussion module's (com.tfedu discuss) VoteResultSimpleDto.
package com.tfedu.discuss.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class VoteResultSimpleDto implements Serializable {

    private long sourceId;

    private long studentId;

    private int voteOptionSort;
}

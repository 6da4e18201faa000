// Stand-in for the discussion module's (com.tfedu discuss) RepliesDto, one reply.
package com.tfedu.discuss.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class RepliesDto implements Serializable {

    private long id;

    private long releaseId;

    private long studentId;

    private int commentCount;

    private int flowerCount;
}

// Stand-in for the discussion module's (com.tfedu discuss) CommentDto.
package com.tfedu.discuss.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommentDto implements Serializable {

    private long id;

    private long sourceId;

    private long createrId;
}

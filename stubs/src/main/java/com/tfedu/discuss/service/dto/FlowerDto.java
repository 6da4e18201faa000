// Stand-in for the discussion module's (com.tfedu discuss) FlowerDto.
package com.tfedu.discuss.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class FlowerDto implements Serializable {

    private long id;

    private long sourceId;

    private long userId;
}

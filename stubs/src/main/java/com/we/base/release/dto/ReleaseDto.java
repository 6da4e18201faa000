// Stand-in for the release module's (we-base-release) ReleaseDto.
package com.we.base.release.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReleaseDto implements Serializable {

    private long id;

    private long workId;

    private int moduleType;
}

// Stand-in for the maker's common types (we-base-common): IdParam.
package com.we.base.common.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class IdParam implements Serializable {

    private long id;
}

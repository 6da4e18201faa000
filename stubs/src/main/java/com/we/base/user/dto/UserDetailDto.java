// Stand-in for the user module's (we-base-user) UserDetailDto.
package com.we.base.user.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserDetailDto implements Serializable {

    private long userId;

    private String name;

    private String fullName;

    private String avatar;
}

// Stand-in for the work module's (net.tfedu work) WorkDto.
package net.tfedu.work.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkDto implements Serializable {

    private long id;

    private String name;
}

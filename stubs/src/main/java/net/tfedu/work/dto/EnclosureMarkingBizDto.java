// Stand-in for the work module's (net.tfedu work) EnclosureMarkingBizDto, a marked answer image.
package net.tfedu.work.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class EnclosureMarkingBizDto implements Serializable {

    private long id;

    private String path;

    private int pageNumber;
}

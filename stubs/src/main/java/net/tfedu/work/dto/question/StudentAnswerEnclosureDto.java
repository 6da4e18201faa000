// Stand-in for the work module's (net.tfedu work) StudentAnswerEnclosureDto.
package net.tfedu.work.dto.question;

import net.tfedu.work.dto.EnclosureMarkingBizDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StudentAnswerEnclosureDto implements Serializable {

    private long userId;

    private String fullName;

    private String avatar;

    private List<EnclosureMarkingBizDto> enclosureMarkingList;
}

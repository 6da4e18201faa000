// Stand-in for the work module's (net.tfedu work) QuestionDto.
package net.tfedu.work.dto.question;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class QuestionDto implements Serializable {

    private long id;

    private String typeName;

    private int orderNumber;

    private List<QuestionOptionDto> optionList;
}

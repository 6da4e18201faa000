// Stand-in for the work module's (net.tfedu work) QuestionOptionDto.
package net.tfedu.work.dto.question;

import java.io.Serializable;

import lombok.Data;

@Data
public class QuestionOptionDto implements Serializable {

    private String optionVal;

    private int correctFlag;
}

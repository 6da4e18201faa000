// Stand-in for the work module's (net.tfedu work) StudentAnswerDto, one student's answer to a question.
package net.tfedu.work.dto.question;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentAnswerDto implements Serializable {

    private long createrId;

    private String answer;

    private int correct;
}

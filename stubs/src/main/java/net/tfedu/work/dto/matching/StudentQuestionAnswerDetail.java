// Stand-in for the work module's (net.tfedu work) StudentQuestionAnswerDetail.
package net.tfedu.work.dto.matching;

import net.tfedu.work.dto.question.QuestionDto;
import net.tfedu.work.dto.question.StudentAnswerDto;

import java.io.Serializable;

import lombok.Data;

@Data
public class StudentQuestionAnswerDetail implements Serializable {

    private QuestionDto question;

    private StudentAnswerDto studentAnswer;
}

// Stand-in for the work module's (net.tfedu work) QuestionAnswerDetailDto.
package net.tfedu.work.dto.matching;

import net.tfedu.work.dto.question.QuestionDto;
import net.tfedu.work.dto.question.StudentAnswerDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class QuestionAnswerDetailDto implements Serializable {

    private QuestionDto question;

    private List<StudentAnswerDto> answerList;
}

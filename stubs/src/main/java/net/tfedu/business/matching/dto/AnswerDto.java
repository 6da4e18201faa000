// Stand-in for the matching module's (net.tfedu business-matching) AnswerDto, one student's answer sheet.
package net.tfedu.business.matching.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class AnswerDto implements Serializable {

    private long id;

    private long releaseId;

    private long workId;

    private long createrId;
}

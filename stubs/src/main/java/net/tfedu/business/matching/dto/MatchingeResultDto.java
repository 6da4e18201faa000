// Stand-in for the matching module's (net.tfedu business-matching) MatchingeResultDto, one answer sheet's result.
package net.tfedu.business.matching.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class MatchingeResultDto implements Serializable {

    private long releaseId;

    private long workId;

    private long createrId;

    private long questionNumber;

    private long objectiveQuestionNumber;

    private String objectiveAccuracy;

    private String usedTime;
}

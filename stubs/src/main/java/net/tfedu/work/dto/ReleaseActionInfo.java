// Stand-in for the work module's (net.tfedu work) ReleaseActionInfo, the answers to one release.
package net.tfedu.work.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ReleaseActionInfo implements Serializable {

    private long releaseId;

    private long questionNumber;

    private long correctNumber;

    private double correctRate;

    private double subjectiveCorrectRate;

    private int subStudentNumber;

    private String typeName;
}

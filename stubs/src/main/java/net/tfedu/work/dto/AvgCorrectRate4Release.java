// Stand-in for the work module's (net.tfedu work) AvgCorrectRate4Release.
package net.tfedu.work.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class AvgCorrectRate4Release implements Serializable {

    private long questionNumber;

    private long correctQuestionNumber;

    private double correctRate;
}

// Stand-in for the work module's (net.tfedu work) EnclosureBizAddForm.
package net.tfedu.work.form;

import com.we.base.enclosure.param.EnclosureAdd;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EnclosureBizAddForm implements Serializable {

    private long exerciseId;

    private int fromType;

    private int fileType;

    private List<EnclosureAdd> workEnclosure;
}
